// Stand-in for Minecraft's BlockState: the block standing at a place.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {

	public Block m_60734_() {
		return block;
	}

	/**
	 * Cave and void air aren't air here, unlike Minecraft.
	 */
	public boolean m_60795_() {
		return block == Block.AIR;
	}

	public float m_60800_(LevelAccessor level, BlockPos pos) {
		return block.hardness;
	}

	public boolean m_60834_() {
		return block.requiresTool;
	}

	public boolean m_204336_(TagKey tag) {
		return block.tags.contains(tag);
	}
}
