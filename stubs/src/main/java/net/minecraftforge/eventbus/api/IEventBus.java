// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public <E> void addListener(Class<E> type, Consumer<E> listener) {
        listeners.add(event -> {
            if (type.isInstance(event)) {
                listener.accept(type.cast(event));
            }
        });
    }

    /** Each static method marked {@link SubscribeEvent} listens to its parameter's type. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                addListener(method.getParameterTypes()[0], event -> invoke(method, event));
            }
        }
    }

    /** True when a listener cancelled the event. */
    public boolean post(Event event) {
        // Calls every listener even after a cancel, where Forge skips those not receiving
        // cancelled events.
        List.copyOf(listeners).forEach(listener -> listener.accept(event));
        return event.isCanceled();
    }

    private static void invoke(Method method, Object event) {
        try {
            method.invoke(null, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
