/*
 * Tests the structure reset in ChunkGenerationHelper. It covers despawning entities and emptying
 * containers inside a bounding box, and rebuilding a structure whose start matches a predicate,
 * both on the server thread and from a worker that hands the work back. The fixture is a two-block
 * dungeon, a stone floor and a chest holding two diamonds, with one mob inside the box, one
 * outside and a player inside. The assertions expect removed chests to be emptied, the new chest
 * to be a fresh block entity holding the template's items, and chunk (0,0) to end unloaded.
 */
package net.raltetro.sdm_core.api;

import static net.raltetro.sdm_core.TestWorld.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.Vec3;
import net.raltetro.sdm_core.TestWorld;
import org.junit.jupiter.api.Test;

class StructureResetTest {

    private static final Block CHEST = new Block(true);
    private static final ItemStack DIAMONDS = new ItemStack("minecraft:diamond", 2);
    private static final BlockPos FLOOR = new BlockPos(2, 0, 2);
    private static final BlockPos CHEST_POS = new BlockPos(3, 1, 3);
    /**
     * The box spans x and z from 2 to 6 and y from 0 to 4, corners included. The dungeon's offsets
     * (0,0,0) and (1,1,1) from the box's low corner land on FLOOR and CHEST_POS.
     */
    private static final BoundingBox BOX = new BoundingBox(2, 0, 2, 6, 4, 6);

    private final ServerLevel level = new TestWorld().level;
    private final Structure dungeon = new Structure(
            Map.of(new BlockPos(0, 0, 0), STONE.m_49966_(), new BlockPos(1, 1, 1), CHEST.m_49966_()),
            Map.of(new BlockPos(1, 1, 1), List.of(DIAMONDS)));
    /**
     * inside at (4.5,1,4.5) lies in the box and outside at (20.5,1,20.5) does not. The player at
     * (3.5,1,4.5) is in the box but is never expected to be removed.
     */
    private final Mob inside = new Mob(level, new Vec3(4.5, 1, 4.5));
    private final Mob outside = new Mob(level, new Vec3(20.5, 1, 20.5));
    private final Player player = new Player(level, new Vec3(3.5, 1, 4.5));

    /** The dungeon placed, then a block of its floor broken. */
    private BaseContainerBlockEntity placeDamagedDungeon() {
        // The start is added to level.m_215010_() as well as placed. Afterwards the floor block is
        // set to Blocks.f_50016_'s state, which is the damage the reset has to undo.
        StructureStart start = new StructureStart(dungeon, new ChunkPos(0, 0), BOX);
        level.m_215010_().addStart(start);
        start.m_226850_(level, level.m_215010_(), null, level.f_46441_, BOX, start.m_163625_());
        level.m_46597_(FLOOR, Blocks.f_50016_.m_49966_());
        // Returns the chest block entity made by placement, so callers can compare it with the one
        // present after a reset.
        return (BaseContainerBlockEntity) level.m_7702_(CHEST_POS);
    }

    /**
     * Expects the floor back and the chest block back as a new block entity holding DIAMONDS. The
     * old entity must be emptied to f_41583_, and chunk (0,0) must no longer be loaded.
     */
    private void assertDungeonIsBack(BaseContainerBlockEntity oldChest) {
        assertSame(STONE.m_49966_(), level.m_8055_(FLOOR));
        assertSame(CHEST.m_49966_(), level.m_8055_(CHEST_POS));
        BaseContainerBlockEntity chest = (BaseContainerBlockEntity) level.m_7702_(CHEST_POS);
        assertNotSame(oldChest, chest);
        assertEquals(ItemStack.f_41583_, oldChest.getItem(0));
        assertEquals(DIAMONDS, chest.getItem(0));
        assertNull(level.m_7726_().m_7131_(0, 0));
    }

    @Test
    void despawnRemovesMobsAndMinecartsInTheBoxOnly() {
        // The chest minecart is expected to be emptied before removal. The plain minecart at x 5.5
        // and the mob inside are also in the box, so only outside and the player remain, in that
        // order.
        MinecartChest cart = new MinecartChest(level, new Vec3(3.5, 1, 3.5), List.of(DIAMONDS));
        new AbstractMinecart(level, new Vec3(5.5, 1, 3.5));

        ChunkGenerationHelper.despawnAllEntities(level, BOX);

        assertEquals(ItemStack.f_41583_, cart.getItem(0));
        assertEquals(List.<Entity>of(outside, player), level.entities);
    }

    @Test
    void destroyAllChestsEmptiesAndRemovesContainersInTheBox() {
        // away at (10,1,10) is outside the box. farCorner at (6,4,6) is the box's high corner,
        // which checks that the bound is inclusive.
        BlockPos away = new BlockPos(10, 1, 10);
        BlockPos farCorner = new BlockPos(6, 4, 6);
        level.m_46597_(CHEST_POS, CHEST.m_49966_());
        BaseContainerBlockEntity chest = new BaseContainerBlockEntity(CHEST_POS, List.of(DIAMONDS));
        level.setBlockEntity(chest);
        level.m_46597_(farCorner, CHEST.m_49966_());
        BaseContainerBlockEntity cornerChest = new BaseContainerBlockEntity(farCorner, List.of(DIAMONDS));
        level.setBlockEntity(cornerChest);
        level.m_46597_(away, CHEST.m_49966_());
        level.setBlockEntity(new BaseContainerBlockEntity(away, List.of(DIAMONDS)));

        // Chests in the box are expected to be emptied and to lose both block and block entity;
        // the chest at away keeps its block.
        ChunkGenerationHelper.destroyAllChests(level, BOX);

        assertEquals(ItemStack.f_41583_, chest.getItem(0));
        assertTrue(level.m_8055_(CHEST_POS).m_60795_());
        assertNull(level.m_7702_(CHEST_POS));
        assertEquals(ItemStack.f_41583_, cornerChest.getItem(0));
        assertNull(level.m_7702_(farCorner));
        assertSame(CHEST.m_49966_(), level.m_8055_(away));
    }

    @Test
    void structureIsResetOnTheServerThreadOnlyWhenAStartPasses() {
        BaseContainerBlockEntity oldChest = placeDamagedDungeon();

        // A predicate that rejects every structure must leave everything as it was: the floor
        // stays broken, the old chest stays, and the mob inside is not despawned.
        ChunkGenerationHelper.respawnStructureBasicMainThread(level, new BlockPos(4, 1, 4), structure -> false, true);
        assertTrue(level.m_8055_(FLOOR).m_60795_());
        assertSame(oldChest, level.m_7702_(CHEST_POS));
        assertTrue(level.entities.contains(inside));

        // Here the last argument is true and the mob inside is expected to be gone. The worker
        // test passes false and expects the mob to be kept.
        String log = TestWorld.log(() -> ChunkGenerationHelper.respawnStructureBasicMainThread(level, new BlockPos(4, 1, 4), structure -> structure == dungeon, true));

        assertTrue(log.contains("Structure reseted !"), log);
        assertDungeonIsBack(oldChest);
        assertEquals(List.<Entity>of(outside, player), level.entities);
    }

    @Test
    void workerHandsTheResetToTheServerThread() {
        placeDamagedDungeon();
        List<Thread> emptiedOn = new CopyOnWriteArrayList<>();
        // This replacement chest records the thread of each m_6836_ call, so the test can check
        // where the emptying ran. The server thread is the one that built TestWorld's server,
        // which is this test's thread.
        BaseContainerBlockEntity oldChest = new BaseContainerBlockEntity(CHEST_POS, List.of(DIAMONDS)) {
            @Override
            public void m_6836_(int slot, ItemStack stack) {
                emptiedOn.add(Thread.currentThread());
                super.m_6836_(slot, stack);
            }
        };
        level.setBlockEntity(oldChest);
        // The chunk is loaded so that its unloading can mark the end of the handed-over reset, as
        // the loop below waits for.
        ChunkHelper.getChunkAndLoad(level, new ChunkPos(0, 0));

        String log = TestWorld.log(() -> {
            // respawnStructureBasic is expected to return its work through the server's task
            // queue. The m_18701_ call below runs those tasks on this thread.
            ChunkGenerationHelper.respawnStructureBasic(level, new BlockPos(4, 1, 4), structure -> structure == dungeon, false);
            // This thread is the server's: it runs the tasks handed to it until the chunk is unloaded.
            long deadline = System.currentTimeMillis() + 10_000;
            // The loop ends once chunk (0,0) is gone or 10 seconds have passed, so a reset that
            // never arrives fails the assertions instead of hanging the test.
            level.m_7654_().m_18701_(() -> level.m_7726_().m_7131_(0, 0) == null || System.currentTimeMillis() > deadline);
        });

        assertTrue(log.contains("Structure reseted !"), log);
        // Exactly one entry is expected: the old chest emptied once, on this thread.
        assertEquals(List.of(Thread.currentThread()), emptiedOn);
        assertDungeonIsBack(oldChest);
        assertTrue(level.entities.contains(inside));
    }
}
