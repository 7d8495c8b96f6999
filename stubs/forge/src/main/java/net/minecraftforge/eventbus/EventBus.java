// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus {
	private record Listener(Class<?> type, Consumer<Event> call) {}
	final List<Listener> listeners = new ArrayList<>();

	public void register(Object target) {
		boolean statics = target instanceof Class<?>;
		for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods())
			if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics && m.getParameterCount() == 1) listeners.add(new Listener(m.getParameterTypes()[0], e -> invoke(m, statics ? null : target, e)));
	}

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) { listeners.add(new Listener(null, (Consumer<Event>) listener)); }

	public boolean post(Event event) {
		for (Listener l : new ArrayList<>(listeners)) {
			// Later listeners never see a canceled event, while Forge still passes it to listeners
			// marked to receive canceled events; there are no priorities either, only registration
			// order.
			if (event.isCanceled()) break;
			if (l.type == null) offer(l.call, event);
			else if (l.type.isInstance(event)) l.call.accept(event);
		}
		return event.isCanceled();
	}

	// A lambda keeps no event type at run time: a cast failing in its own (hidden) frame means it takes another type.
	private static void offer(Consumer<Event> listener, Event event) {
		try {
			listener.accept(event);
		} catch (ClassCastException e) {
			String top = e.getStackTrace()[0].getClassName();
			if (!top.equals(EventBus.class.getName()) && !top.contains("$$Lambda")) throw e;
		}
	}

	private static void invoke(Method m, Object target, Event event) {
		try {
			m.invoke(target, event);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
