// Stand-in for Forge's MinecraftForge: its event bus, which calls the registered @SubscribeEvent methods with the events posted.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
	public static final EventBus EVENT_BUS = new EventBus();

	public static class EventBus {
		private final List<Object> targets = new ArrayList<>();
		private final List<Method> methods = new ArrayList<>();

		public void register(Object target) {
			for (Method method : target.getClass().getMethods()) {
				if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
					targets.add(target);
					methods.add(method);
				}
			}
		}

		/**
		 * Unlike Forge's bus, this one has no priorities or cancellation and returns nothing,
		 * calling handlers in registration order.
		 */
		public void post(Object event) {
			for (int i = 0; i < methods.size(); i++) {
				if (methods.get(i).getParameterTypes()[0].isInstance(event)) {
					try {
						methods.get(i).invoke(targets.get(i), event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
