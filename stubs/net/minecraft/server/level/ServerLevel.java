// Stand-in for Minecraft's ServerLevel: the world's blocks (air where nothing was placed) and the stacks dropped into it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel implements LevelAccessor {
	public final Map<BlockPos, Block> blocks = new HashMap<>();
	public final List<ItemStack> drops = new ArrayList<>();
	public final RandomSource f_46441_;
	private final MinecraftServer server = new MinecraftServer();

	public ServerLevel(long seed) {
		f_46441_ = new RandomSource(seed);
	}

	public BlockState m_8055_(BlockPos pos) {
		return new BlockState(blocks.getOrDefault(pos, Block.AIR));
	}

	/**
	 * Unlike Minecraft, which plays the break effect and puts the block's fluid in its place, this
	 * stub only removes the block.
	 */
	public boolean m_46961_(BlockPos pos, boolean dropBlock) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		blocks.remove(pos);
		if (dropBlock) {
			for (ItemStack drop : Block.m_49874_(state, this, pos, null, null, ItemStack.EMPTY))
				Block.m_49840_(this, pos, drop);
		}
		return true;
	}

	public MinecraftServer m_7654_() {
		return server;
	}
}
