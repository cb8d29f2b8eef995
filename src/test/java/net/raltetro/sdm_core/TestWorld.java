/*
 * Builds a new server and overworld for each test that makes one, and shares two block constants
 * among the tests. It also captures System.err while an action runs, so a test can read what the
 * mod logged.
 */
package net.raltetro.sdm_core;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** A server with an overworld of stone under grass up to height 4, build height 0 to 16. */
public class TestWorld {

    /**
     * The two blocks are built alike but are separate objects, which lets assertSame on their
     * m_49966_ states tell stone from grass.
     */
    public static final Block STONE = new Block(true);
    public static final Block GRASS = new Block(true);

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = level("overworld", new ChunkGenerator(STONE, GRASS, 4));

    /**
     * Each call makes another level on this world's server with build height 0 to 16, so a test
     * can add more dimensions.
     */
    public ServerLevel level(String dimension, ChunkGenerator generator) {
        return new ServerLevel(server, new ResourceLocation("minecraft", dimension), generator, 0, 16);
    }

    /** What the mod logs while the action runs. */
    public static String log(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream flushes on every write, so out holds the whole log as soon as the action
        // returns.
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }
}
