// Stand-in for Minecraft's Enchantments: Fortune, Silk Touch and Unbreaking.
package net.minecraft.world.item.enchantment;

public class Enchantments {
	public static final Enchantment f_44987_ = new Enchantment();
	public static final Enchantment f_44985_ = new Enchantment();
	public static final Enchantment f_44986_ = new Enchantment();
}
