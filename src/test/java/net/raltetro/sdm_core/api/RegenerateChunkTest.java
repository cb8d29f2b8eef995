/*
 * Tests ChunkGenerationHelper.regenerateChunk, which rebuilds the chunks around a point from a
 * generator. Each test starts from the stone-and-grass overworld with chunk (0,0) loaded and stone
 * at PLACED, high above the height-4 terrain, plus a nether level whose generator lays netherrack
 * to height 8. The cases check which chunks in the radius are rebuilt and which generator is used:
 * the level's own, another dimension's, or one given in GenerationProperties. They also check that
 * generation stages run in the order given.
 */
package net.raltetro.sdm_core.api;

import static net.raltetro.sdm_core.TestWorld.GRASS;
import static net.raltetro.sdm_core.TestWorld.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.phys.Vec3;
import net.raltetro.sdm_core.TestWorld;
import net.raltetro.sdm_core.generation.GenerationProperties;
import net.raltetro.sdm_core.generation.GenerationProperty;
import org.junit.jupiter.api.Test;

class RegenerateChunkTest {

    private static final Block NETHERRACK = new Block(true);
    private static final BlockPos PLACED = new BlockPos(3, 10, 3);
    private static final Vec3 CENTRE = new Vec3(8, 2, 8);

    private final TestWorld world = new TestWorld();
    private final ServerLevel level = world.level;
    private final ChunkGenerator netherGenerator = new ChunkGenerator(NETHERRACK, NETHERRACK, 8);

    RegenerateChunkTest() {
        // The nether level is not kept in a field; a regeneration by dimension name is expected to
        // reach it through the shared server.
        world.level("the_nether", netherGenerator);
        ChunkHelper.getChunkAndLoad(level, new ChunkPos(0, 0));
        level.m_46597_(PLACED, STONE.m_49966_());
    }

    /**
     * Checks one column: block from y 0 to height-2, surface at height-1, and m_60795_ true at
     * height. With STONE, GRASS and 4, that means stone at y 0 to 2, grass at y 3, and y 4 tested.
     */
    private void assertTerrain(Block block, Block surface, int height, int x, int z) {
        for (int y = 0; y < height - 1; y++) {
            assertSame(block.m_49966_(), level.m_8055_(new BlockPos(x, y, z)));
        }
        assertSame(surface.m_49966_(), level.m_8055_(new BlockPos(x, height - 1, z)));
        assertTrue(level.m_8055_(new BlockPos(x, height, z)).m_60795_());
    }

    @Test
    void loadedChunksAroundThePositionGetTheLevelsTerrainBack() {
        ChunkHelper.getChunkAndLoad(level, new ChunkPos(1, 0));
        // Chunk (0,1) is loaded and flagged oldNoiseGeneration. With the final argument true, it
        // is expected to be left alone: the stone at inOldChunk (z 20 lies in chunk 1) stays, and
        // no terrain appears at its floor.
        level.m_7726_().m_62227_(0, 1, true).oldNoiseGeneration = true;
        BlockPos inOldChunk = new BlockPos(5, 10, 20);
        // (-5,10,5) lies in chunk (-1,0), which is never loaded, so it too is expected to keep its
        // stone and get no terrain.
        BlockPos inUnloadedChunk = new BlockPos(-5, 10, 5);
        level.m_46597_(inOldChunk, STONE.m_49966_());
        level.m_46597_(inUnloadedChunk, STONE.m_49966_());

        String log = TestWorld.log(() -> ChunkGenerationHelper.regenerateChunk(level, CENTRE, 1, true));

        assertTrue(level.m_8055_(PLACED).m_60795_());
        assertTerrain(STONE, GRASS, 4, 5, 5);
        assertTerrain(STONE, GRASS, 4, 31, 15);
        assertSame(STONE.m_49966_(), level.m_8055_(inOldChunk));
        assertTrue(level.m_8055_(new BlockPos(5, 0, 20)).m_60795_());
        assertSame(STONE.m_49966_(), level.m_8055_(inUnloadedChunk));
        assertTrue(level.m_8055_(new BlockPos(-5, 0, 5)).m_60795_());
        // Only (0,0) and (1,0) are rebuilt, and every position of each is expected to be marked
        // changed. That is 16 by 16 columns over the 16-high build range: 4096 per chunk, 8192 in
        // all.
        assertEquals(2 * 16 * 16 * 16, level.m_7726_().changed.size());
        assertTrue(level.m_7726_().changed.contains(PLACED));
        assertFalse(level.m_7726_().changed.contains(inOldChunk));
        // Radius 1 spans a 3 by 3 square, so 9 chunks are reported even though only two were
        // rebuilt; the time per chunk is printed with two decimals.
        assertTrue(log.matches("(?s).*9 chunks have been reset\\. This took \\d+ ms for 9 chunks, or \\d+\\.\\d\\d ms per chunk\\R"), log);
    }

    @Test
    void anotherDimensionsGeneratorIsUsedWhenItsLevelExists() {
        level.m_7726_().m_62227_(0, 1, true).oldNoiseGeneration = true;

        // There is no level for the_end, so this call is expected to change nothing, and the stone
        // at PLACED stays.
        ChunkGenerationHelper.regenerateChunk(level, new ResourceLocation("minecraft", "the_end"), CENTRE, 1, false);
        assertSame(STONE.m_49966_(), level.m_8055_(PLACED));

        ChunkGenerationHelper.regenerateChunk(level, new ResourceLocation("minecraft", "the_nether"), CENTRE, 1, false);
        // Unlike the first test, the flagged chunk (0,1), which holds column (5,20), is expected
        // to be rebuilt here, with the final argument false.
        assertTerrain(NETHERRACK, NETHERRACK, 8, 5, 5);
        assertTerrain(NETHERRACK, NETHERRACK, 8, 5, 20);
    }

    @Test
    void generatorComesFromThePropertiesOrElseFromTheLevel() {
        // A chunkGenerator property overrides the level's own generator. Empty properties fall
        // back to the level's generator, whose stone and grass then overwrite the netherrack from
        // the first call; radius 0 touches chunk (0,0) alone.
        GenerationProperties nether = new GenerationProperties().addProperty(GenerationProperty.create("chunkGenerator", netherGenerator));
        ChunkGenerationHelper.regenerateChunk(level, CENTRE, 0, false, nether);
        assertTerrain(NETHERRACK, NETHERRACK, 8, 5, 5);

        ChunkGenerationHelper.regenerateChunk(level, CENTRE, 0, false, new GenerationProperties());
        assertTerrain(STONE, GRASS, 4, 5, 5);
    }

    @Test
    void stagesRunInTheOrderGiven() {
        // With f_62319_ before f_62318_, the top stays stone. Only f_62318_ then f_62319_ gives
        // the grass surface, which shows that the list order is kept as given.
        ChunkGenerationHelper.regenerateChunk(level, CENTRE, 0, false, ImmutableList.of(ChunkStatus.f_62319_, ChunkStatus.f_62318_), new GenerationProperties());
        assertTerrain(STONE, STONE, 4, 5, 5);

        ChunkGenerationHelper.regenerateChunk(level, CENTRE, 0, false, ImmutableList.of(ChunkStatus.f_62318_, ChunkStatus.f_62319_), new GenerationProperties());
        assertTerrain(STONE, GRASS, 4, 5, 5);
    }
}
