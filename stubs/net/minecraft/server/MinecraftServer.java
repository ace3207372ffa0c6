// Stand-in for Minecraft's MinecraftServer: queues tasks for the server thread and runs them on its next tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
	public final Queue<Runnable> tasks = new ArrayDeque<>();

	public void execute(Runnable task) {
		tasks.add(task);
	}

	// Returns how many tasks it ran
	public int tick() {
		int ran = 0;
		for (; !tasks.isEmpty(); ran++)
			tasks.poll().run();
		return ran;
	}
}
