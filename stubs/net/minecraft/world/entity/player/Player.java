// Stand-in for Minecraft's Player: the stack in the main hand, sneaking, creative mode, and the hand whose tool broke.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
	public ItemStack mainHand = ItemStack.EMPTY;
	public boolean sneaking;
	public boolean creative;
	public InteractionHand brokenHand;

	public ItemStack m_21205_() {
		return mainHand;
	}

	public boolean m_6144_() {
		return sneaking;
	}

	public boolean m_7500_() {
		return creative;
	}

	/**
	 * Always MAIN_HAND here, unlike Minecraft's hand in use.
	 */
	public InteractionHand m_7655_() {
		return InteractionHand.MAIN_HAND;
	}

	public void m_21190_(InteractionHand hand) {
		brokenHand = hand;
	}
}
