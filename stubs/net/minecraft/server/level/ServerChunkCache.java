/* Stand-in for Minecraft's ServerChunkCache: the loaded chunks of a level, its generator, and the positions marked changed. */
package net.minecraft.server.level;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {

    public final ChunkMap f_8325_ = new ChunkMap();
    /** The positions marked changed, to be sent to the clients. */
    public final Set<BlockPos> changed = ConcurrentHashMap.newKeySet();

    final Map<ChunkPos, LevelChunk> chunks = new ConcurrentHashMap<>();
    private final ThreadedLevelLightEngine lightEngine = new ThreadedLevelLightEngine();
    private final ServerLevel level;
    private final ChunkGenerator generator;

    ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
        this.level = level;
        this.generator = generator;
    }

    public LevelChunk m_62227_(int x, int z, boolean load) {
        return load ? (LevelChunk) m_7587_(x, z, ChunkStatus.f_62326_, true) : m_7131_(x, z);
    }

    public LevelChunk m_7131_(int x, int z) {
        // Any thread gets the chunk here; Minecraft's cache returns null when called off the
        // server thread.
        return chunks.get(new ChunkPos(x, z));
    }

    /**
     * A loaded chunk as it is. A chunk that is not loaded is loaded when asked for at the full status;
     * asked for at an earlier one, it is handed out without being kept.
     */
    public ChunkAccess m_7587_(int x, int z, ChunkStatus status, boolean load) {
        LevelChunk chunk = m_7131_(x, z);
        if (chunk == null && load) {
            chunk = new LevelChunk(level, new ChunkPos(x, z));
            if (status == ChunkStatus.f_62326_) {
                chunks.put(chunk.getPos(), chunk);
            }
        }
        return chunk;
    }

    public ChunkGenerator m_8481_() {
        return generator;
    }

    public ThreadedLevelLightEngine m_7827_() {
        return lightEngine;
    }

    public void m_8450_(BlockPos pos) {
        changed.add(pos);
    }
}
