// The example: plays the host's part, as Minecraft and Forge do it. It creates the mod, posts a block break, breaks the block and runs the server's queued tasks.
package example;

import java.util.Map;
import java.util.TreeMap;

import net.mcreator.sketchesveinminer.SketchesveinminerMod;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class Example {
	public static final TagKey PICKAXE = BlockTags.create(new ResourceLocation("minecraft:mineable/pickaxe"));
	public static final TagKey AXE = BlockTags.create(new ResourceLocation("minecraft:mineable/axe"));
	public static final TagKey IRON_ORES = BlockTags.create(new ResourceLocation("minecraft:iron_ores"));
	public static final Block IRON_ORE = new Block("iron_ore", 3, true, "raw_iron", PICKAXE, IRON_ORES);
	public static final Block DEEPSLATE_IRON_ORE = new Block("deepslate_iron_ore", 4.5f, true, "raw_iron", PICKAXE, IRON_ORES);
	public static final Block STONE = new Block("stone", 1.5f, true, "cobblestone", PICKAXE);
	public static final Block OAK_LOG = new Block("oak_log", 2, false, null, AXE, BlockTags.f_13106_, BlockTags.f_13105_);
	public static final Block OAK_LEAVES = new Block("oak_leaves", 0.2f, false, null, BlockTags.f_13035_);

	public static void main(String[] args) {
		new SketchesveinminerMod();
		ServerLevel level = new ServerLevel(1);
		fill(level, IRON_ORE, 0, 0, 0, 1, 1, 0);
		fill(level, DEEPSLATE_IRON_ORE, 2, 0, 0, 3, 0, 0);
		fill(level, STONE, 2, 1, 0, 3, 1, 0);
		fill(level, OAK_LEAVES, 9, 3, -1, 11, 5, 1);
		fill(level, OAK_LOG, 10, 0, 0, 10, 4, 0);

		Player player = new Player();
		player.sneaking = true;
		player.mainHand = new ItemStack("iron_pickaxe", 1, PICKAXE, 250);
		breakBlock(level, player, new BlockPos(0, 0, 0));
		report("Vein", level, player.mainHand);
		player.mainHand = new ItemStack("iron_axe", 1, AXE, 250);
		breakBlock(level, player, new BlockPos(10, 0, 0));
		report("Tree", level, player.mainHand);
	}

	public static void fill(ServerLevel level, Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					level.blocks.put(new BlockPos(x, y, z), block);
	}

	// Returns how many tasks the server ran
	public static int breakBlock(ServerLevel level, Player player, BlockPos pos) {
		MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, player));
		// Unlike Minecraft, where the event can cancel the break and the block drops by the held
		// tool, which it wears, this break goes ahead regardless, drops as for an empty hand and
		// leaves the tool unworn.
		level.m_46961_(pos, !player.m_7500_());
		return level.m_7654_().tick();
	}

	private static void report(String what, ServerLevel level, ItemStack tool) {
		Map<String, Integer> standing = new TreeMap<>();
		Map<String, Integer> dropped = new TreeMap<>();
		level.blocks.values().forEach(block -> standing.merge(block.name, 1, Integer::sum));
		level.drops.forEach(stack -> dropped.merge(stack.item, stack.m_41613_(), Integer::sum));
		level.drops.clear();
		System.out.println(what + ": still standing " + standing + "; dropped " + dropped + "; " + tool.item + " damage " + tool.damage);
	}
}
