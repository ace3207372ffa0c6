/*
 * Checks the mod's vein mining by building small worlds with fill and breaking one block through
 * Example.breakBlock as a player would. Each test then counts the blocks still standing, the items
 * dropped and the tool's damage. The mod is created once for the class, and each test gets a fresh
 * level seeded with 1 and a sneaking player.
 */
package net.mcreator.sketchesveinminer;

import static example.Example.*;
import static net.mcreator.sketchesveinminer.procedures.BuiltinveinminerProcedure.isVeinMineable;
import static net.mcreator.sketchesveinminer.procedures.BuiltinveinminerProcedure.shouldVeinMine;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;

class SketchesveinminerModTest {
	static final Block BIRCH_LOG = new Block("birch_log", 2, false, null, AXE, BlockTags.f_13106_, BlockTags.f_13105_);
	/**
	 * Has only the leaves tag, like OAK_LEAVES, yet bareHandClearsTheLeafCluster places it
	 * touching oak leaves and expects it to stay.
	 */
	static final Block BIRCH_LEAVES = new Block("birch_leaves", 0.2f, false, null, BlockTags.f_13035_);
	static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

	ServerLevel level = new ServerLevel(1);
	Player player = new Player();

	@BeforeAll
	static void createMod() {
		new SketchesveinminerMod();
	}

	@BeforeEach
	void sneak() {
		player.sneaking = true;
	}

	static ItemStack pickaxe(Enchantment... enchantments) {
		ItemStack pickaxe = new ItemStack("iron_pickaxe", 1, PICKAXE, 250);
		for (Enchantment enchantment : enchantments)
			pickaxe.enchantments.put(enchantment, 3);
		return pickaxe;
	}

	static ItemStack axe() {
		return new ItemStack("iron_axe", 1, AXE, 250);
	}

	long standing(Block block) {
		return level.blocks.values().stream().filter(b -> b == block).count();
	}

	int dropped(String item) {
		return level.drops.stream().filter(stack -> stack.item.equals(item)).mapToInt(ItemStack::m_41613_).sum();
	}

	// A vein of three iron ores under three deepslate iron ores, stone beside it and an iron ore apart; the player breaks the origin
	void breakVein(ItemStack tool) {
		level = new ServerLevel(1);
		fill(level, IRON_ORE, 0, 0, 0, 2, 0, 0);
		fill(level, DEEPSLATE_IRON_ORE, 0, 1, 0, 2, 1, 0);
		fill(level, STONE, 3, 0, 0, 3, 1, 0);
		fill(level, IRON_ORE, 5, 0, 0, 5, 0, 0);
		player.mainHand = tool;
		breakBlock(level, player, ORIGIN);
	}

	@Test
	void pickaxeBreaksTheWholeVein() {
		breakVein(pickaxe());
		assertEquals(1, standing(IRON_ORE));
		assertEquals(0, standing(DEEPSLATE_IRON_ORE));
		assertEquals(2, standing(STONE));
		// One raw iron comes from the host's break of the origin, which drops as for an empty
		// hand, and one from each ore the mod breaks; each of those five adds one wear.
		assertEquals(6, dropped("raw_iron"));
		assertEquals(5, player.mainHand.damage);
	}

	@Test
	void axeFellsTheTreeWithItsLeaves() {
		fill(level, OAK_LEAVES, -1, 3, -1, 1, 5, 1);
		fill(level, OAK_LOG, 0, 0, 0, 0, 4, 0);
		// This log touches only the leaf at (1, 4, 0), not the trunk, yet it is expected to fall
		// too.
		fill(level, OAK_LOG, 2, 4, 0, 2, 4, 0);
		fill(level, BIRCH_LOG, 0, 0, 2, 0, 1, 2);
		player.mainHand = axe();
		breakBlock(level, player, ORIGIN);
		assertEquals(0, standing(OAK_LOG));
		assertEquals(0, standing(OAK_LEAVES));
		assertEquals(2, standing(BIRCH_LOG));
	}

	@Test
	void bareHandClearsTheLeafCluster() {
		fill(level, OAK_LEAVES, 0, 0, 0, 2, 1, 2);
		fill(level, BIRCH_LEAVES, 3, 0, 0, 3, 0, 0);
		breakBlock(level, player, ORIGIN);
		assertEquals(0, standing(OAK_LEAVES));
		assertEquals(1, standing(BIRCH_LEAVES));
	}

	@Test
	void enchantmentsApplyToTheVein() {
		// With Silk Touch the mod's five breaks drop the ores themselves, two iron and three
		// deepslate, while the host's break still gives one raw iron.
		breakVein(pickaxe(Enchantments.f_44985_));
		assertEquals(2, dropped("iron_ore"));
		assertEquals(3, dropped("deepslate_iron_ore"));
		assertEquals(1, dropped("raw_iron"));
		breakVein(pickaxe(Enchantments.f_44987_));
		// Under Fortune III the stub drops max(1, nextInt(5)) per ore, so 1 to 4, and beating 6
		// needs at least one roll above 1.
		assertTrue(dropped("raw_iron") > 6);
		// The host's own break drops 1, and Fortune III at most 4 for each of the five ores the mod breaks
		assertTrue(dropped("raw_iron") <= 1 + 5 * 4);
		breakVein(pickaxe(Enchantments.f_44986_));
		assertTrue(player.mainHand.damage < 5);
	}

	@Test
	void creativeBreaksTheVeinWithoutDropsOrDamage() {
		player.creative = true;
		breakVein(pickaxe());
		// Only the iron ore apart at x 5 stays, and even the host's break drops nothing, since
		// Example passes !creative.
		assertEquals(1, standing(IRON_ORE) + standing(DEEPSLATE_IRON_ORE));
		assertTrue(level.drops.isEmpty());
		assertEquals(0, player.mainHand.damage);
	}

	@Test
	void nothingExtraBreaksOutsideTheRules() {
		assertTrue(shouldVeinMine(player));
		breakVein(axe());
		// That ore still counts as vein-mineable, yet with the axe six of the seven ores stay,
		// because only the host broke the origin.
		assertTrue(isVeinMineable(level, new BlockPos(1, 0, 0)));
		assertEquals(6, standing(IRON_ORE) + standing(DEEPSLATE_IRON_ORE));

		player.sneaking = false;
		assertFalse(shouldVeinMine(player));
		breakVein(pickaxe());
		assertEquals(6, standing(IRON_ORE) + standing(DEEPSLATE_IRON_ORE));

		player.sneaking = true;
		breakVein(ItemStack.EMPTY);
		assertEquals(6, standing(IRON_ORE) + standing(DEEPSLATE_IRON_ORE));

		level = new ServerLevel(1);
		fill(level, STONE, 0, 0, 0, 2, 0, 0);
		assertFalse(isVeinMineable(level, ORIGIN));
		breakBlock(level, player, ORIGIN);
		assertEquals(2, standing(STONE));
	}

	@Test
	void atMost500BlocksBreakInBatchesOf12() {
		fill(level, IRON_ORE, 0, 0, 0, 7, 7, 7);
		// Its 1561 durability outlasts the mod's 499 wears, which would break the 250-durability
		// iron pickaxe partway.
		player.mainHand = new ItemStack("diamond_pickaxe", 1, PICKAXE, 1561);
		// Twelve left means 500 broken; without the host's origin, the mod breaks 499 in tasks of
		// at most 12, so 41 take 492 and a 42nd takes the last 7.
		assertEquals(42, breakBlock(level, player, ORIGIN));
		assertEquals(512 - 500, standing(IRON_ORE));

		// A tree's trunk and leaves share the cap
		level = new ServerLevel(1);
		fill(level, OAK_LOG, 0, 0, 0, 0, 7, 0);
		fill(level, OAK_LEAVES, -4, 8, -4, 3, 15, 3);
		player.mainHand = ItemStack.EMPTY;
		breakBlock(level, player, ORIGIN);
		// 8 logs and 512 leaves make 520; 500 broken across logs and leaves leaves 20.
		assertEquals(8 + 512 - 500, standing(OAK_LOG) + standing(OAK_LEAVES));
	}
}
