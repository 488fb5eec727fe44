// Stand-in for Fabric API: an event holding its callbacks in order, called through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> callbacks = new CopyOnWriteArrayList<>();
    private final T invoker;

    /** The invoker is made once from the live list of callbacks. */
    public Event(Function<List<T>, T> invokerFactory) {
        invoker = invokerFactory.apply(callbacks);
    }

    public void register(T callback) {
        callbacks.add(callback);
    }

    public T invoker() {
        return invoker;
    }
}
