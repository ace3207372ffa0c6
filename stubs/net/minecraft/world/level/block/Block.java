// Stand-in for Minecraft's Block: a name, its tags, a hardness (below 0: unbreakable), whether it drops only for its tool, and the item it drops.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	public static final Block AIR = new Block("air", 0, false, null);

	public final String name;
	public final float hardness;
	public final boolean requiresTool;
	public final String drop;
	public final Set<TagKey> tags;

	// drop is null where the block drops itself
	public Block(String name, float hardness, boolean requiresTool, String drop, TagKey... tags) {
		this.name = name;
		this.hardness = hardness;
		this.requiresTool = requiresTool;
		this.drop = drop == null ? name : drop;
		this.tags = Set.of(tags);
	}

	public String m_7705_() {
		return "block.minecraft." + name;
	}

	// As the block's loot table does with the tool: Silk Touch drops the block itself, Fortune raises the count that an ore drops
	public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, Object blockEntity, Entity entity, ItemStack tool) {
		List<ItemStack> drops = new ArrayList<>();
		if (state.m_60795_())
			return drops;
		Block block = state.m_60734_();
		int fortune = EnchantmentHelper.m_44843_(Enchantments.f_44987_, tool);
		// Leaves drop themselves here on every break, unlike Minecraft, where they need shears or
		// Silk Touch.
		if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0 || block.drop.equals(block.name))
			drops.add(new ItemStack(block));
		else
			drops.add(new ItemStack(block.drop, fortune > 0 ? Math.max(1, level.f_46441_.m_188503_(fortune + 2)) : 1, null, 0));
		return drops;
	}

	public static void m_49840_(ServerLevel level, BlockPos pos, ItemStack stack) {
		level.drops.add(stack);
	}
}
