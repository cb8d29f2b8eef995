/* Stand-in for Minecraft's server: its levels and players; the caller stands for the server thread. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {

    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);

    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public void m_18707_(Runnable task) {
        task.run();
    }

    /** Waits until the condition holds. */
    public void m_18701_(BooleanSupplier done) {
        while (!done.getAsBoolean()) {
            LockSupport.parkNanos(1_000_000L);
        }
    }
}
