/* Stand-in for Minecraft's ChunkStatus: the generation stages; noise and surface have work here, the others none. */
package net.minecraft.world.level.chunk;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.mojang.datafixers.util.Either;

import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ThreadedLevelLightEngine;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ChunkStatus {

    /**
     * Stages given this do nothing here, unlike Minecraft's biomes, carvers, features and
     * initialize_light stages.
     */
    private static final BiConsumer<ChunkGenerator, ChunkAccess> NO_WORK = (generator, chunk) -> {
    };
    private static final ChunkStatus EMPTY = new ChunkStatus("empty", null, 0, NO_WORK);
    /**
     * Minecraft puts structure_starts and structure_references between empty and biomes.
     */
    public static final ChunkStatus f_62317_ = new ChunkStatus("biomes", EMPTY, 0, NO_WORK);
    public static final ChunkStatus f_62318_ = new ChunkStatus("noise", f_62317_, 8, ChunkGenerator::fillFromNoise);
    public static final ChunkStatus f_62319_ = new ChunkStatus("surface", f_62318_, 0, ChunkGenerator::buildSurface);
    public static final ChunkStatus f_62320_ = new ChunkStatus("carvers", f_62319_, 8, NO_WORK);
    public static final ChunkStatus f_62322_ = new ChunkStatus("features", f_62320_, 8, NO_WORK);
    public static final ChunkStatus f_279614_ = new ChunkStatus("initialize_light", f_62322_, 1, NO_WORK);
    /**
     * Minecraft puts light and spawn between initialize_light and full.
     */
    public static final ChunkStatus f_62326_ = new ChunkStatus("full", f_279614_, 0, NO_WORK);
    public static final EnumSet<Heightmap.Types> f_62328_ = EnumSet.allOf(Heightmap.Types.class);

    private final String name;
    private final ChunkStatus parent;
    private final int range;
    private final BiConsumer<ChunkGenerator, ChunkAccess> work;

    private ChunkStatus(String name, ChunkStatus parent, int range, BiConsumer<ChunkGenerator, ChunkAccess> work) {
        this.name = name;
        this.parent = parent;
        this.range = range;
        this.work = work;
    }

    public ChunkStatus m_62482_() {
        return parent;
    }

    public int m_62488_() {
        return range;
    }

    /** Runs this stage on the centre chunk of the list; the full stage hands the chunk to the given function. */
    public CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>> m_280308_(Executor executor, ServerLevel level, ChunkGenerator generator,
            StructureTemplateManager templateManager, ThreadedLevelLightEngine lightEngine,
            Function<ChunkAccess, CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>>> toFullChunk, List<ChunkAccess> chunks) {
        ChunkAccess chunk = chunks.get(chunks.size() / 2);
        if (this == f_62326_) {
            return toFullChunk.apply(chunk);
        }
        return CompletableFuture.supplyAsync(() -> {
            // Records no stage on the chunk, unlike Minecraft, which sets it after the work.
            work.accept(generator, chunk);
            return Either.left(chunk);
        }, executor);
    }

    @Override
    public String toString() {
        return name;
    }
}
