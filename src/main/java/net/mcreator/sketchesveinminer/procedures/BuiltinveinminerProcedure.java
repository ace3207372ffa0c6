/*
 * Finds and breaks a group of blocks linked to the one a player targets, for ores, wood and
 * leaves. execute checks the player and the target, then picks one of three breadth-first
 * searches: a wood search widened through nearby leaves and further matching wood, a six-neighbour
 * search for leaves, or the same search for everything else. The found positions, minus the target
 * itself, go to breakBlocksWithEnchantments. That method submits them in batches of
 * BLOCKS_PER_TICK to world.m_7654_(), where each position is re-read and broken with drops and
 * tool damage. The searches share only the MAX_BLOCKS and MAX_DISTANCE limits, which are passed
 * down as arguments.
 */
package net.mcreator.sketchesveinminer.procedures;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BuiltinveinminerProcedure {

	/**
	 * Upper bound on the positions a search returns, target included; findCompleteTree splits it
	 * across its passes by subtracting what earlier passes found.
	 */
	private static final int MAX_BLOCKS = 500;
	/**
	 * Per-axis limit measured from the start position in the six-neighbour searches, so they stay
	 * inside a cube reaching 64 blocks either side.
	 */
	private static final int MAX_DISTANCE = 64;
	/**
	 * At most 499 positions reach the breaker once the target is removed, which makes 42 tasks: 41
	 * of 12 and a last one of 7.
	 */
	private static final int BLOCKS_PER_TICK = 12;

	/**
	 * Returns without effect on null arguments, a non-Player entity, a false player.m_6144_(), or
	 * a target that fails the ore, wood and leaf tests. The held item is read once and passed to
	 * every batch.
	 */
	public static void execute(LevelAccessor world, Entity entity, BlockPos targetPos) {
		if (entity == null || world == null || targetPos == null)
			return;

		if (!(entity instanceof Player player))
			return;

		ItemStack heldItem = player.m_21205_();

		if (!player.m_6144_())
			return;

		if (!isVeinMineable(world, targetPos))
			return;

		BlockState targetState = world.m_8055_(targetPos);
		String targetName = targetState.m_60734_().m_7705_().toLowerCase();

		Set<BlockPos> allBlocksToBreak;

		// The order matters: a block that passes both the wood and leaf tests takes the tree
		// search.
		if (isWood(targetState, targetName)) {
			allBlocksToBreak = findCompleteTree(world, targetPos, targetState, MAX_BLOCKS, MAX_DISTANCE);
		} else if (isLeaves(targetState, targetName)) {
			allBlocksToBreak = findLeafCluster(world, targetPos, targetState, MAX_BLOCKS, MAX_DISTANCE);
		} else {
			allBlocksToBreak = findConnectedBlocks(world, targetPos, targetState, MAX_BLOCKS, MAX_DISTANCE);
		}

		// The block the player broke is handled by the normal break logic
		allBlocksToBreak.remove(targetPos);
		// Copied into a list so the breaker can cut it into index ranges with subList.
		List<BlockPos> blocksList = new ArrayList<>(allBlocksToBreak);

		// Breaking happens only on a ServerLevel; on any other LevelAccessor the search runs and
		// its result is dropped.
		if (world instanceof ServerLevel serverLevel && !blocksList.isEmpty()) {
			breakBlocksWithEnchantments(serverLevel, player, blocksList, heldItem, targetState);
		}
	}

	// Splits the blocks into batches and queues each batch as a task on the server thread
	private static void breakBlocksWithEnchantments(ServerLevel world, Player player, List<BlockPos> blocks, ItemStack tool, BlockState originalState) {
		int totalBlocks = blocks.size();

		for (int i = 0; i < totalBlocks; i += BLOCKS_PER_TICK) {
			// Example: 30 positions give the ranges [0,12), [12,24) and [24,30).
			int end = Math.min(i + BLOCKS_PER_TICK, totalBlocks);
			// subList is a view of blocks, and blocks is not changed after this point, so each
			// queued view still holds its positions when the task runs.
			List<BlockPos> batch = blocks.subList(i, end);

			// Each batch is submitted as its own task; states are read again when it runs, so
			// changes made in between are seen.
			world.m_7654_().execute(() -> breakBlockBatchWithEnchantments(world, player, tool, batch, originalState));
		}
	}

	private static void breakBlockBatchWithEnchantments(ServerLevel world, Player player, ItemStack tool, List<BlockPos> batch, BlockState originalState) {
		for (BlockPos pos : batch) {
			mineBlockWithEnchantments(world, player, pos, tool, originalState);
		}
	}

	private static boolean mineBlockWithEnchantments(ServerLevel world, Player player, BlockPos pos, ItemStack tool, BlockState originalState) {
		// The state is read again because the world may have changed since the search; a state
		// where m_60795_() is true, or where m_60800_ is negative, is skipped.
		BlockState state = world.m_8055_(pos);

		if (state.m_60795_() || state.m_60800_(world, pos) < 0)
			return false;

		String blockName = state.m_60734_().m_7705_().toLowerCase();
		boolean isLeafBlock = isLeaves(state, blockName);

		// Leaves are never refused here. Any other block is refused only when the grouped test
		// holds, tool.m_41735_(state) is false and player.m_7500_() is false. The grouped test
		// fails only when tool.m_41619_() is true and state.m_60834_() is false.
		if (!isLeafBlock && (!tool.m_41619_() || state.m_60834_()) && !tool.m_41735_(state) && !player.m_7500_()) {
			return false;
		}

		return breakBlockProperly(world, player, pos, tool, state);
	}

	private static boolean breakBlockProperly(ServerLevel world, Player player, BlockPos pos, ItemStack tool, BlockState state) {
		// When player.m_7500_() is true, the block is removed with false as the flag, and there
		// are no drops and no tool damage.
		if (player.m_7500_()) {
			world.m_46961_(pos, false);
			return true;
		}

		try {
			// Both levels are read before the block is removed.
			int silkTouchLevel = EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool);
			int unbreakingLevel = EnchantmentHelper.m_44843_(Enchantments.f_44986_, tool);

			// If removal reports false, nothing drops and the tool is not damaged.
			if (!world.m_46961_(pos, false)) {
				return false;
			}

			// Drops are computed from the state captured before removal, since the position is
			// already empty at this point.
			List<ItemStack> drops = Block.m_49874_(state, world, pos, null, player, tool);

			// A positive silkTouchLevel replaces the computed drops with exactly one item of the
			// block itself.
			if (silkTouchLevel > 0) {
				drops.clear();
				drops.add(new ItemStack(state.m_60734_()));
			}

			for (ItemStack drop : drops) {
				Block.m_49840_(world, pos, drop);
			}

			// Costs one point per block, and only when tool.m_41619_() is false, tool.m_41763_()
			// is true and the shouldDamageTool roll passes.
			if (!tool.m_41619_() && tool.m_41763_() && shouldDamageTool(unbreakingLevel, world.f_46441_)) {
				tool.m_41622_(1, player, p -> p.m_21190_(p.m_7655_()));
			}

			return true;
		} catch (Exception e) {
			// Any exception falls back to removal with true and returns false, so one failing
			// block does not stop the rest of its batch.
			world.m_46961_(pos, true);
			return false;
		}
	}

	// With Unbreaking, the tool only takes damage with a chance of 1 / (level + 1)
	private static boolean shouldDamageTool(int unbreakingLevel, RandomSource random) {
		// Example: level 3 gives 1/4, so damage happens when the float is below 0.25; at level 0
		// or below, damage always happens and no random number is drawn.
		return unbreakingLevel <= 0 || random.m_188501_() < (1.0f / (unbreakingLevel + 1));
	}

	/**
	 * Runs four passes, each capped by what the earlier passes left of maxBlocks: matching wood
	 * touching the start, leaves near that wood, matching wood near anything found, then leaves
	 * near that new wood. Example: a 480-block trunk leaves 20 for the first leaf pass.
	 */
	private static Set<BlockPos> findCompleteTree(LevelAccessor world, BlockPos startPos, BlockState targetState, int maxBlocks, int maxDistance) {
		Set<BlockPos> allTreeBlocks = new HashSet<>();

		Set<BlockPos> mainTrunk = findConnectedWood(world, startPos, targetState, maxBlocks, maxDistance);
		allTreeBlocks.addAll(mainTrunk);

		Set<BlockPos> allLeaves = findLeavesConnectedToWood(world, mainTrunk, targetState, maxBlocks - allTreeBlocks.size(), maxDistance);
		allTreeBlocks.addAll(allLeaves);

		Set<BlockPos> isolatedWood = findIsolatedWoodConnectedViaLeaves(world, allTreeBlocks, targetState, maxBlocks - allTreeBlocks.size(), maxDistance);
		allTreeBlocks.addAll(isolatedWood);

		Set<BlockPos> moreLeaves = findLeavesConnectedToWood(world, isolatedWood, targetState, maxBlocks - allTreeBlocks.size(), maxDistance);
		allTreeBlocks.addAll(moreLeaves);

		return allTreeBlocks;
	}

	/**
	 * Breadth-first flood over the six face neighbours that accepts only wood of the same block as
	 * the target. Each position is added to foundWood when queued, so none is queued twice.
	 */
	private static Set<BlockPos> findConnectedWood(LevelAccessor world, BlockPos startPos, BlockState targetState, int maxBlocks, int maxDistance) {
		Set<BlockPos> foundWood = new HashSet<>();
		Queue<BlockPos> toCheck = new LinkedList<>();

		toCheck.add(startPos);
		foundWood.add(startPos);

		while (!toCheck.isEmpty() && foundWood.size() < maxBlocks) {
			BlockPos current = toCheck.poll();

			for (Direction direction : Direction.values()) {
				if (foundWood.size() >= maxBlocks)
					break;

				BlockPos neighbor = current.m_121945_(direction);

				if (Math.abs(neighbor.m_123341_() - startPos.m_123341_()) > maxDistance
						|| Math.abs(neighbor.m_123342_() - startPos.m_123342_()) > maxDistance
						|| Math.abs(neighbor.m_123343_() - startPos.m_123343_()) > maxDistance) {
					continue;
				}

				if (!foundWood.contains(neighbor)) {
					BlockState neighborState = world.m_8055_(neighbor);
					String neighborName = neighborState.m_60734_().m_7705_().toLowerCase();

					if (isWood(neighborState, neighborName) && blocksMatch(targetState, neighborState)) {
						foundWood.add(neighbor);
						toCheck.add(neighbor);
					}
				}
			}
		}

		return foundWood;
	}

	/**
	 * Spreads breadth-first from every wood position through leaves. It scans a 5x5x5 cube around
	 * each dequeued position, so leaves up to two blocks apart per axis still join. Leaves need
	 * not match the target. checked is seeded with the wood, so wood is never returned and no
	 * position is read twice.
	 */
	private static Set<BlockPos> findLeavesConnectedToWood(LevelAccessor world, Set<BlockPos> woodBlocks, BlockState targetState, int maxBlocks, int maxDistance) {
		Set<BlockPos> foundLeaves = new HashSet<>();
		Queue<BlockPos> toCheck = new LinkedList<>(woodBlocks);
		Set<BlockPos> checked = new HashSet<>(woodBlocks);

		while (!toCheck.isEmpty() && foundLeaves.size() < maxBlocks) {
			BlockPos current = toCheck.poll();

			for (int x = -2; x <= 2; x++) {
				for (int y = -2; y <= 2; y++) {
					for (int z = -2; z <= 2; z++) {
						if (foundLeaves.size() >= maxBlocks)
							break;

						BlockPos neighbor = current.m_7918_(x, y, z);

						if (Math.abs(neighbor.m_123341_() - current.m_123341_()) > maxDistance
								|| Math.abs(neighbor.m_123342_() - current.m_123342_()) > maxDistance
								|| Math.abs(neighbor.m_123343_() - current.m_123343_()) > maxDistance) {
							continue;
						}

						if (!checked.contains(neighbor)) {
							checked.add(neighbor);
							BlockState neighborState = world.m_8055_(neighbor);
							String neighborName = neighborState.m_60734_().m_7705_().toLowerCase();

							if (isLeaves(neighborState, neighborName)) {
								foundLeaves.add(neighbor);
								toCheck.add(neighbor);
							}
						}
					}
				}
			}
		}

		return foundLeaves;
	}

	/**
	 * Scans an 11x11x11 cube around every position in existingTree in one pass and keeps matching
	 * wood; wood it finds is not scanned from in turn. checked starts as the tree, so known blocks
	 * are never re-read.
	 */
	private static Set<BlockPos> findIsolatedWoodConnectedViaLeaves(LevelAccessor world, Set<BlockPos> existingTree, BlockState targetState, int maxBlocks, int maxDistance) {
		Set<BlockPos> isolatedWood = new HashSet<>();
		Set<BlockPos> checked = new HashSet<>(existingTree);

		for (BlockPos treeBlock : existingTree) {
			if (isolatedWood.size() >= maxBlocks)
				break;

			for (int x = -5; x <= 5; x++) {
				for (int y = -5; y <= 5; y++) {
					for (int z = -5; z <= 5; z++) {
						if (isolatedWood.size() >= maxBlocks)
							break;

						BlockPos checkPos = treeBlock.m_7918_(x, y, z);

						if (checked.contains(checkPos))
							continue;

						if (Math.abs(checkPos.m_123341_() - treeBlock.m_123341_()) > maxDistance
								|| Math.abs(checkPos.m_123342_() - treeBlock.m_123342_()) > maxDistance
								|| Math.abs(checkPos.m_123343_() - treeBlock.m_123343_()) > maxDistance) {
							continue;
						}

						checked.add(checkPos);
						BlockState checkState = world.m_8055_(checkPos);
						String checkName = checkState.m_60734_().m_7705_().toLowerCase();

						if (isWood(checkState, checkName) && blocksMatch(targetState, checkState)) {
							isolatedWood.add(checkPos);
						}
					}
				}
			}
		}

		return isolatedWood;
	}

	/**
	 * Also applied to every neighbour in findConnectedBlocks.
	 */
	public static boolean isVeinMineable(LevelAccessor world, BlockPos pos) {
		BlockState state = world.m_8055_(pos);
		String blockName = state.m_60734_().m_7705_().toLowerCase();

		return isOre(state, blockName) || isWood(state, blockName) || isLeaves(state, blockName);
	}

	private static boolean isOre(BlockState state, String blockName) {
		// Tag checks come first, then a fallback on the lowercased name, so any name containing
		// "_ore" counts even without a tag.
		return state.m_204336_(BlockTags.create(new ResourceLocation("forge:ores"))) ||
				state.m_204336_(BlockTags.create(new ResourceLocation("minecraft:iron_ores"))) ||
				state.m_204336_(BlockTags.create(new ResourceLocation("minecraft:gold_ores"))) ||
				state.m_204336_(BlockTags.create(new ResourceLocation("minecraft:coal_ores"))) ||
				state.m_204336_(BlockTags.create(new ResourceLocation("minecraft:copper_ores"))) ||
				state.m_204336_(BlockTags.create(new ResourceLocation("minecraft:diamond_ores"))) ||
				state.m_204336_(BlockTags.create(new ResourceLocation("minecraft:emerald_ores"))) ||
				state.m_204336_(BlockTags.create(new ResourceLocation("minecraft:lapis_ores"))) ||
				state.m_204336_(BlockTags.create(new ResourceLocation("minecraft:redstone_ores"))) ||
				blockName.contains("_ore");
	}

	private static boolean isWood(BlockState state, String blockName) {
		// Besides the two tags, any name containing "log", "_wood" or "stem" counts.
		return state.m_204336_(BlockTags.f_13106_) ||
				state.m_204336_(BlockTags.f_13105_) ||
				blockName.contains("_log") ||
				blockName.contains("_wood") ||
				blockName.contains("log") ||
				blockName.contains("stem");
	}

	private static boolean isLeaves(BlockState state, String blockName) {
		return state.m_204336_(BlockTags.f_13035_) ||
				blockName.contains("_leaves") ||
				blockName.contains("_leaf");
	}

	/**
	 * The same six-neighbour flood as findConnectedWood, except that a neighbour joins when it
	 * passes blocksMatch and isVeinMineable. Ore variants that share a base name are therefore
	 * gathered together.
	 */
	private static Set<BlockPos> findConnectedBlocks(LevelAccessor world, BlockPos startPos, BlockState targetState, int maxBlocks, int maxDistance) {
		Set<BlockPos> foundBlocks = new HashSet<>();
		Queue<BlockPos> toCheck = new LinkedList<>();

		toCheck.add(startPos);
		foundBlocks.add(startPos);

		while (!toCheck.isEmpty() && foundBlocks.size() < maxBlocks) {
			BlockPos current = toCheck.poll();

			for (Direction direction : Direction.values()) {
				if (foundBlocks.size() >= maxBlocks)
					break;

				BlockPos neighbor = current.m_121945_(direction);

				if (Math.abs(neighbor.m_123341_() - startPos.m_123341_()) > maxDistance
						|| Math.abs(neighbor.m_123342_() - startPos.m_123342_()) > maxDistance
						|| Math.abs(neighbor.m_123343_() - startPos.m_123343_()) > maxDistance) {
					continue;
				}

				if (!foundBlocks.contains(neighbor)) {
					BlockState neighborState = world.m_8055_(neighbor);

					if (blocksMatch(targetState, neighborState) && isVeinMineable(world, neighbor)) {
						foundBlocks.add(neighbor);
						toCheck.add(neighbor);
					}
				}
			}
		}

		return foundBlocks;
	}

	private static Set<BlockPos> findLeafCluster(LevelAccessor world, BlockPos startPos, BlockState targetState, int maxBlocks, int maxDistance) {
		// Leaves use the plain flood, so only the same leaf block, joined face to face, is
		// gathered.
		return findConnectedBlocks(world, startPos, targetState, maxBlocks, maxDistance);
	}

	// Ores match by base name, so deepslate and nether variants count as the same ore
	private static boolean blocksMatch(BlockState state1, BlockState state2) {
		String name1 = state1.m_60734_().m_7705_().toLowerCase();
		String name2 = state2.m_60734_().m_7705_().toLowerCase();

		if (isOre(state1, name1) && isOre(state2, name2)) {
			// Example: two names that differ only by a "deepslate_" piece reduce to the same
			// string and match.
			return getBaseOreName(name1).equals(getBaseOreName(name2));
		}

		// Every other pair, including an ore beside a non-ore, matches only by identical Block, so
		// different states of one block still match.
		return state1.m_60734_() == state2.m_60734_();
	}

	private static String getBaseOreName(String oreName) {
		// Only one prefix kind is stripped: a name containing "deepslate_" loses every occurrence
		// of it, and any "nether_" in it is left as is.
		if (oreName.contains("deepslate_")) {
			return oreName.replace("deepslate_", "");
		} else if (oreName.contains("nether_")) {
			return oreName.replace("nether_", "");
		}
		return oreName;
	}

	public static boolean shouldVeinMine(Player player) {
		// Applies the same m_6144_ test that execute uses, and gives false for a null player.
		return player != null && player.m_6144_();
	}
}
