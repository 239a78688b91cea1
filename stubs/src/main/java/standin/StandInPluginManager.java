// Stand-in server: Bukkit's event dispatch. A handler taking P gets event e when P is a supertype of e's class
// and the nearest class at or above each that declares a static getHandlerList() is the same one; handlers run
// by priority, then in registration order (one listener's methods by name).
package standin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

final class StandInPluginManager implements PluginManager {
	private final List<Handler> handlers = new ArrayList<>();

	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final Class<?> type, list;
		final EventHandler spec;

		Handler(Plugin plugin, Listener listener, Method method, Class<?> list) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.type = method.getParameterTypes()[0];
			this.list = list;
			this.spec = method.getAnnotation(EventHandler.class);
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		List<Method> sorted = new ArrayList<>(methods);
		sorted.sort(Comparator.comparing(Method::getName).thenComparing(Method::toString));
		for (Method method : sorted) {
			if (method.getAnnotation(EventHandler.class) == null || method.isBridge() || method.isSynthetic())
				continue;
			Class<?>[] params = method.getParameterTypes();
			if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
				Out.println(plugin.getName() + " attempted to register an invalid EventHandler method signature \"" + method + "\"");
				continue;
			}
			Class<?> list = handlerList(params[0]);
			if (list == null)
				throw new IllegalStateException("Unable to find handler list for event " + params[0].getName() + ". Static getHandlerList method required!");
			method.setAccessible(true);
			handlers.add(new Handler(plugin, listener, method, list));
		}
	}

	private static Class<?> handlerList(Class<?> type) {
		for (Class<?> c = type; c != null && Event.class.isAssignableFrom(c); c = c.getSuperclass())
			try {
				if (Modifier.isStatic(c.getDeclaredMethod("getHandlerList").getModifiers()))
					return c;
			} catch (NoSuchMethodException e) {
				// look further up
			}
		return null;
	}

	/** Runs the handlers; one that throws prints a line, and the others still run. */
	@Override
	public void callEvent(Event event) {
		Class<?> list = handlerList(event.getClass());
		List<Handler> run = new ArrayList<>(handlers);
		run.sort(Comparator.comparing(h -> h.spec.priority()));
		for (Handler h : run) {
			if (h.list != list || !h.type.isInstance(event))
				continue;
			if (h.spec.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
				continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				Out.println("Could not pass event " + event.getEventName() + " to " + h.listener.getClass().getName() + ": " + e.getCause());
			} catch (IllegalAccessException e) {
				Out.println("Could not pass event " + event.getEventName() + " to " + h.listener.getClass().getName() + ": " + e);
			}
		}
	}

	void unregister(Plugin plugin) { handlers.removeIf(h -> h.plugin == plugin); }
}
