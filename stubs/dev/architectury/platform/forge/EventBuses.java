/* Stand-in for Architectury's EventBuses: keeps each mod's event bus under its mod id. */
package dev.architectury.platform.forge;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.eventbus.api.IEventBus;

public final class EventBuses {

    private static final Map<String, IEventBus> EVENT_BUSES = new ConcurrentHashMap<>();

    /**
     * Architectury also runs onRegistered callbacks here; this stub has none.
     */
    public static void registerModEventBus(String modId, IEventBus bus) {
        if (EVENT_BUSES.putIfAbsent(modId, bus) != null) {
            throw new IllegalStateException("An event bus is already registered for " + modId);
        }
    }

    public static Optional<IEventBus> getModEventBus(String modId) {
        return Optional.ofNullable(EVENT_BUSES.get(modId));
    }
}
