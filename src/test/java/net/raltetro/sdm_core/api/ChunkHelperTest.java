/*
 * Tests ChunkHelper and BlockHelper on a new TestWorld for each test method, because JUnit builds
 * a new instance per test. The tests cover which blocks leave room to respawn and how a spawn spot
 * is picked within a radius. They also cover loading and unloading chunks through the level's
 * chunk cache, and finding the nearest player in one level or across the server.
 */
package net.raltetro.sdm_core.api;

import static net.raltetro.sdm_core.TestWorld.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.Vec3;
import net.raltetro.sdm_core.TestWorld;
import org.junit.jupiter.api.Test;

class ChunkHelperTest {

    private final TestWorld world = new TestWorld();
    private final ServerLevel level = world.level;

    @Test
    void onlyBlocksThatAreNotSolidCanBeRespawnedIn() {
        // Blocks.f_50016_ is expected to pass and the solid STONE to fail. This holds both for the
        // Block itself and for its m_49966_ state.
        assertTrue(BlockHelper.isPossibleToRespawnInThis(Blocks.f_50016_));
        assertFalse(BlockHelper.isPossibleToRespawnInThis(STONE));
        assertTrue(BlockHelper.isPossibleToRespawnInThis(Blocks.f_50016_.m_49966_()));
        assertFalse(BlockHelper.isPossibleToRespawnInThis(STONE.m_49966_()));
    }

    @Test
    void safeSpawnPosIsTheFirstWithGroundBelowAndRoomAbove() {
        // Stone at y 4 gives ground under (-1,5,0) and (0,5,0). The stone at (-1,6,0) leaves no
        // room above (-1,5,0), so with radius 0 only that spot is tried and null is expected. At
        // (0,5,0) the start itself already has ground and room, so it is returned with radius 1.
        level.m_46597_(new BlockPos(-1, 4, 0), STONE.m_49966_());
        level.m_46597_(new BlockPos(-1, 6, 0), STONE.m_49966_());
        level.m_46597_(new BlockPos(0, 4, 0), STONE.m_49966_());
        level.m_46597_(new BlockPos(1, 4, 1), STONE.m_49966_());

        assertEquals(new BlockPos(0, 5, 0), ChunkHelper.getSafeSpawnPos(level, new BlockPos(0, 5, 0), 1));
        assertNull(ChunkHelper.getSafeSpawnPos(level, new BlockPos(-1, 5, 0), 0));
    }

    @Test
    void chunksAreLoadedAndUnloaded() {
        // The chunk is absent at first, then kept as the same object after loading. Unloading
        // another position leaves it in place, and unloading its own position removes it.
        assertNull(level.m_7726_().m_7131_(2, 3));
        ChunkAccess chunk = ChunkHelper.getChunkAndLoad(level, new ChunkPos(2, 3));
        assertSame(chunk, level.m_7726_().m_7131_(2, 3));

        ChunkHelper.unloadChunk(level, new ChunkPos(5, 5));
        assertSame(chunk, level.m_7726_().m_7131_(2, 3));
        ChunkHelper.unloadChunk(level, new ChunkPos(2, 3));
        assertNull(level.m_7726_().m_7131_(2, 3));
    }

    @Test
    void nearestPlayerOfALevelAndOfTheServer() {
        BlockPos pos = new BlockPos(0, 0, 0);
        // A Mob is not counted as a player, so the level reports none and the nearest is null.
        new Mob(level, new Vec3(0, 0, 0));
        assertFalse(ChunkHelper.isLevelHavePlayers(level));
        assertNull(ChunkHelper.getNearestPlayer(level, pos));

        // The player at x -5 is 5 from the origin against 30 for the other, so it is nearest in
        // this level. Across the server, the nether player at x 1 is nearer still, which shows
        // that the server form searches every level.
        new Player(level, new Vec3(30, 0, 0));
        Player near = new Player(level, new Vec3(-5, 0, 0));
        Player elsewhere = new Player(world.level("the_nether", null), new Vec3(1, 0, 0));

        assertTrue(ChunkHelper.isLevelHavePlayers(level));
        assertSame(near, ChunkHelper.getNearestPlayer(level, pos));
        assertSame(elsewhere, ChunkHelper.getNearestPlayer(world.server, pos));
    }
}
