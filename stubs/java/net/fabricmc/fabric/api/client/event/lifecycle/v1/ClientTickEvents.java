// Stand-in for Fabric API: client tick events; the game calls END_CLIENT_TICK's invoker at the end of each tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(callbacks -> minecraft -> {
        for (EndTick callback : callbacks) {
            callback.onEndTick(minecraft);
        }
    });

    private ClientTickEvents() {
    }

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(Minecraft minecraft);
    }
}
