/* Stand-in for Minecraft's ProcessorMailbox: runs the tasks it is told one at a time, in order, on its executor. */
package net.minecraft.util.thread;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ProcessorMailbox<T extends Runnable> {

    private final Executor dispatcher;
    private CompletableFuture<Void> last = CompletableFuture.completedFuture(null);

    private ProcessorMailbox(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * The name is ignored here.
     */
    public static ProcessorMailbox<Runnable> m_18751_(Executor dispatcher, String name) {
        return new ProcessorMailbox<>(dispatcher);
    }

    public synchronized void m_6937_(T task) {
        last = last.exceptionally(failure -> null).thenRunAsync(task, dispatcher);
    }
}
