// Stand-in for Minecraft's Block: a name, its tags, a hardness (below 0: unbreakable) and the item it drops.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	public static final Block AIR = new Block("air", 0, null);

	public final String name;
	public final float hardness;
	public final String drop;
	public final Set<TagKey> tags;

	// drop is null where the block drops itself
	public Block(String name, float hardness, String drop, TagKey... tags) {
		this.name = name;
		this.hardness = hardness;
		this.drop = drop == null ? name : drop;
		this.tags = Set.of(tags);
	}

	public String m_7705_() {
		return "block.minecraft." + name;
	}

	public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, Object blockEntity, Entity entity, ItemStack tool) {
		List<ItemStack> drops = new ArrayList<>();
		if (!state.m_60795_())
			drops.add(new ItemStack(state.m_60734_().drop, 1, null, 0));
		return drops;
	}

	public static void m_49840_(ServerLevel level, BlockPos pos, ItemStack stack) {
		level.drops.add(stack);
	}
}
