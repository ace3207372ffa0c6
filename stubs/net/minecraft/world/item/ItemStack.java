// Stand-in for Minecraft's ItemStack: an item (a block, or a tool correct for the blocks of one tag), a count, a damage and enchantment levels.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack("air", 0, null, 0);

	public final String item;
	public final TagKey correctFor;
	public final int maxDamage;
	public int count;
	public int damage;
	public final Map<Enchantment, Integer> enchantments = new HashMap<>();

	public ItemStack(String item, int count, TagKey correctFor, int maxDamage) {
		this.item = item;
		this.count = count;
		this.correctFor = correctFor;
		this.maxDamage = maxDamage;
	}

	public ItemStack(Block block) {
		this(block.name, 1, null, 0);
	}

	public boolean m_41619_() {
		return count <= 0;
	}

	/**
	 * Checks only the tag, not the tool's tier as Minecraft does.
	 */
	public boolean m_41735_(BlockState state) {
		return correctFor != null && state.m_204336_(correctFor);
	}

	public boolean m_41763_() {
		return maxDamage > 0;
	}

	public int m_41613_() {
		return count;
	}

	/**
	 * Unlike Minecraft, applies no Unbreaking and spares no creative player.
	 */
	public <T extends Entity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (!m_41763_())
			return;
		damage += amount;
		if (damage >= maxDamage) {
			count = 0;
			onBroken.accept(entity);
		}
	}
}
