/*
 * Registers its instance on Forge's event bus when created, so each BreakEvent, posted before the
 * block goes, passes its world, player and position to BuiltinveinminerProcedure.execute.
 */
package net.mcreator.sketchesveinminer;

import net.mcreator.sketchesveinminer.procedures.BuiltinveinminerProcedure;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("sketchesveinminer")
public class SketchesveinminerMod {

	public SketchesveinminerMod() {
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void onBlockBreak(BlockEvent.BreakEvent event) {
		BuiltinveinminerProcedure.execute(event.getLevel(), event.getPlayer(), event.getPos());
	}
}
