/* Stand-in for Minecraft's server: its levels and players; the thread that creates it stands for the server thread. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {

    /**
     * A list keeps two levels of one dimension; Minecraft's server keeps one per dimension.
     */
    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Thread serverThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** Runs the task on the server thread; another thread hands it over and waits for it. */
    public void m_18707_(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
        } else {
            CompletableFuture.runAsync(task, tasks::add).join();
        }
    }

    /** Runs the tasks handed to the server thread until the condition holds. */
    public void m_18701_(BooleanSupplier done) {
        while (!done.getAsBoolean()) {
            Runnable task = tasks.poll();
            if (task != null) {
                task.run();
            } else {
                LockSupport.parkNanos(1_000_000L);
            }
        }
    }
}
