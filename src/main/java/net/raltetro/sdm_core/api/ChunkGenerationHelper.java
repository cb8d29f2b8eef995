package net.raltetro.sdm_core.api;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Unit;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.thread.ProcessorMailbox;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.ImposterProtoChunk;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.raltetro.sdm_core.SDMCore;
import net.raltetro.sdm_core.generation.GenerationProperties;
import net.raltetro.sdm_core.generation.GenerationProperty;

public class ChunkGenerationHelper {

    /**
     * One shared worker thread, so every asynchronous structure reset runs one after another in
     * submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void despawnAllEntities(ServerLevel level, BoundingBox bx) {
        // despawn all mobs
        //todo: for items and specific entities ?
        AABB area = new AABB(bx.m_162395_(), bx.m_162396_(), bx.m_162398_(), bx.m_162399_() + 1, bx.m_162400_() + 1, bx.m_162401_() + 1);
        List<? extends Entity> entities = level.m_45976_(Mob.class, area);
        // Only mobs inside the structure's box are removed; items and other entities are left in
        // place.
        entities.forEach(Entity::m_146870_);

        List<AbstractMinecart> minecarts = level.m_45976_(AbstractMinecart.class, area);
        minecarts.forEach((entity) -> {
            // Chest minecarts are emptied before removal so their contents are not dropped when
            // the cart is discarded.
            if (entity instanceof MinecartChest chest) {
                for (int i = 0; i < chest.m_6643_(); i++) {
                    chest.m_6836_(i, ItemStack.f_41583_);
                }
            }
            entity.m_146870_();
        });

    }

    public static void destroyAllChests(ServerLevel level, BoundingBox bx) {
        // for every block in the bounding box
        for (int x = bx.m_162395_(); x <= bx.m_162399_(); x++) {
            for (int y = bx.m_162396_(); y <= bx.m_162400_(); y++) {
                for (int z = bx.m_162398_(); z <= bx.m_162401_(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);

                    // if there's a container
                    if (level.m_7702_(pos) instanceof BaseContainerBlockEntity chest) {
                        // Empty items
                        for (int slot = 0; slot < chest.m_6643_(); slot++) {
                            chest.m_6836_(slot, ItemStack.f_41583_);
                        }

                        // Set it to air
                        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }
    }

    /**
     * Reset chest / monsters + chest in dungeons
     * The reset itself runs blocking on the server thread.
     * Doesn't do anything if the structure wasn't present in the chunk
     */
    public static void respawnStructureBasicMainThread(ServerLevel serverlevel, BlockPos pos, Predicate<Structure> predicate, boolean despawnAllEntities) {

        // Only the first matching structure start is used later, even if several match this chunk.
        List<StructureStart> start = serverlevel.m_215010_().m_220477_(new ChunkPos(pos), predicate);

        // if this chunk contains a dungeon
        if (!start.isEmpty()) {
            // Despawn all entities
            if (despawnAllEntities)
                despawnAllEntities(serverlevel, start.get(0).m_73601_());

            // Reset the structure on the server thread
            serverlevel.m_7654_().m_18707_(() -> {

                // Force the chunk to load before modifying blocks
                ChunkHelper.getChunkAndLoad(serverlevel, new ChunkPos(pos));

                // Empty and remove containers before placing the structure again
                destroyAllChests(serverlevel, start.get(0).m_73601_());

                // Call directly generation function
                start.get(0).m_226850_(serverlevel, serverlevel.m_215010_(), serverlevel.m_7726_().m_8481_(), serverlevel.f_46441_, start.get(0).m_73601_(), start.get(0).m_163625_());

                // Once the structure is placed again, containers and loot come back as freshly
                // generated ones.
                SDMCore.LOGGER.info("Structure reseted !");

                // Force unload the chunk
                ChunkHelper.unloadChunk(serverlevel, new ChunkPos(pos));
            });
        }
    }

    /**
     * Reset chest / monsters + chest in dungeons
     * A separate thread hands the reset to the server thread and waits for it, so the caller does not.
     * Doesn't do anything if the structure wasn't present in the chunk
     */
    public static void respawnStructureBasic(ServerLevel serverlevel, BlockPos pos, Predicate<Structure> predicate, boolean despawnAllEntities) {

        // The structure lookup happens on the calling thread; only the reset itself is handed to
        // the executor.
        List<StructureStart> start = serverlevel.m_215010_().m_220477_(new ChunkPos(pos), predicate);

        // if this chunk contains a dungeon
        if (!start.isEmpty()) {
            // Despawn all entities
            if (despawnAllEntities)
                despawnAllEntities(serverlevel, start.get(0).m_73601_());

            // Reset the structure on the server thread, handed over from the helper thread
            executor.execute(() -> serverlevel.m_7654_().m_18707_(() -> {
                // Force the chunk to load before modifying blocks
                ChunkHelper.getChunkAndLoad(serverlevel, new ChunkPos(pos));

                // Empty and remove containers before placing the structure again
                destroyAllChests(serverlevel, start.get(0).m_73601_());

                // Call directly generation function
                start.get(0).m_226850_(serverlevel, serverlevel.m_215010_(), serverlevel.m_7726_().m_8481_(), serverlevel.f_46441_, start.get(0).m_73601_(), start.get(0).m_163625_());

                SDMCore.LOGGER.info("Structure reseted !");

                // Force unload the chunk
                ChunkHelper.unloadChunk(serverlevel, new ChunkPos(pos));
            }));
        }
    }

    /**
     * Regenerate chunks using the chunk generator of the given dimension
     */
    public static void regenerateChunk(ServerLevel serverlevel, ResourceLocation dimID, Vec3 vec3, int counts, boolean ignoreOldChunks) {
        // When no level matches dimID, the loop ends without doing anything at all.
        for (ServerLevel allLevel : serverlevel.m_7654_().m_129785_()) {
            if (allLevel.m_46472_().m_135782_().equals(dimID)) {
                // Only the chunk generator is taken from the matching dimension; the chunks
                // regenerated are still those of serverlevel.
                regenerateChunk(serverlevel, vec3, counts, ignoreOldChunks, new GenerationProperties().addProperty(GenerationProperty.create("chunkGenerator", allLevel.m_7726_().m_8481_())));
                break;
            }
        }
    }

    /**
     * Regenerate chunks in a radius around a position
     */
    public static void regenerateChunk(ServerLevel serverlevel, Vec3 vec3, int counts, boolean ignoreOldChunks) {
        // Default stage list, run in this order; each stage reads its neighbours at the stage
        // before it.
        regenerateChunk(serverlevel, vec3, counts, ignoreOldChunks,
                ImmutableList.of(
                        ChunkStatus.f_62317_,
                        ChunkStatus.f_62318_,
                        ChunkStatus.f_62319_,
                        ChunkStatus.f_62320_,
                        ChunkStatus.f_62322_,
                        ChunkStatus.f_279614_
                ), new GenerationProperties().addProperty(GenerationProperty.create("chunkGenerator", serverlevel.m_7726_().m_8481_())));
    }

    /**
     * Regenerate chunks in a radius around a position
     */
    public static void regenerateChunk(ServerLevel serverlevel, Vec3 vec3, int counts, boolean ignoreOldChunks, GenerationProperties properties) {
        regenerateChunk(serverlevel, vec3, counts, ignoreOldChunks,
                ImmutableList.of(
                        ChunkStatus.f_62317_,
                        ChunkStatus.f_62318_,
                        ChunkStatus.f_62319_,
                        ChunkStatus.f_62320_,
                        ChunkStatus.f_62322_,
                        ChunkStatus.f_279614_
                ), properties);
    }

    /**
     * Regenerate chunks in a radius around a position
     */
    public static void regenerateChunk(ServerLevel serverlevel, Vec3 vec3, int counts, boolean ignoreOldChunks, ImmutableList<ChunkStatus> statuses, GenerationProperties properties) {
        // Local var
        ServerChunkCache serverchunkcache = serverlevel.m_7726_();
        // Saves chunk data before anything is cleared.
        serverchunkcache.f_8325_.m_183825_();

        // What chunk is targeted
        ChunkPos chunkpos = new ChunkPos(BlockPos.m_274446_(vec3));

        // Chunk range bounds
        int minZ = chunkpos.f_45579_ - counts;
        // counts is a radius in chunks: counts 2 covers x-2..x+2 and z-2..z+2, a 5 by 5 area.
        int maxZ = chunkpos.f_45579_ + counts;
        int minX = chunkpos.f_45578_ - counts;
        int maxX = chunkpos.f_45578_ + counts;

        // Clear every block of the targeted chunks
        for (int chunkZ = minZ; chunkZ <= maxZ; chunkZ++) {
            for (int chunkX = minX; chunkX <= maxX; chunkX++) {
                // The outer loop walks z and the inner loop walks x; the ChunkPos constructor
                // takes x first, hence (chunkX, chunkZ).
                ChunkPos chunkpos1 = new ChunkPos(chunkX, chunkZ);
                LevelChunk levelchunk = serverchunkcache.m_62227_(chunkX, chunkZ, false);
                // Unloaded chunks are skipped; with ignoreOldChunks, chunks reporting m_187675_
                // are skipped too.
                if (levelchunk != null && (!ignoreOldChunks || !levelchunk.m_187675_())) {
                    for (BlockPos blockpos : BlockPos.m_121976_(chunkpos1.m_45604_(), serverlevel.m_141937_(), chunkpos1.m_45605_(), chunkpos1.m_45608_(), serverlevel.m_151558_() - 1, chunkpos1.m_45609_())) {
                        // Clears the full build height from the minimum height to the maximum
                        // minus one, so no old blocks are left under the new terrain.
                        serverlevel.m_7731_(blockpos, Blocks.f_50016_.m_49966_(), 16);
                    }
                }
            }
        }

        // Start calculate chunk creation timer
        long timer_start = System.currentTimeMillis();
        // Debug the amount of chunks
        int chunksToGenerate = (counts * 2 + 1) * (counts * 2 + 1);

        // Mailbox running the generation tasks
        ProcessorMailbox<Runnable> processormailbox = ProcessorMailbox.m_18751_(Util.m_183991_(), "worldgen-resetchunks");

        // Run each status for all chunks before moving on to the next one
        for (ChunkStatus chunkstatus : statuses) {
            // Debug each stage
            long timer_status = System.currentTimeMillis();

            // Start with a future that completes immediately
            CompletableFuture<Unit> completablefuture = CompletableFuture.supplyAsync(() -> Unit.INSTANCE, processormailbox::m_6937_);

            // For every chunks
            for (int chunkZ = chunkpos.f_45579_ - counts; chunkZ <= chunkpos.f_45579_ + counts; ++chunkZ) {
                for (int chunkX = chunkpos.f_45578_ - counts; chunkX <= chunkpos.f_45578_ + counts; ++chunkX) {
                    ChunkPos chunkpos2 = new ChunkPos(chunkX, chunkZ);
                    LevelChunk levelchunk1 = serverchunkcache.m_62227_(chunkX, chunkZ, false);
                    if (levelchunk1 != null && (!ignoreOldChunks || !levelchunk1.m_187675_())) {
                        List<ChunkAccess> list = Lists.newArrayList();
                        // How many neighbour chunk is important for this stage
                        int neighbourRadius = Math.max(1, chunkstatus.m_62488_());

                        // For all neighbour chunks
                        for (int neighbourZ = chunkpos2.f_45579_ - neighbourRadius; neighbourZ <= chunkpos2.f_45579_ + neighbourRadius; neighbourZ++)
                            for (int neighbourX = chunkpos2.f_45578_ - neighbourRadius; neighbourX <= chunkpos2.f_45578_ + neighbourRadius; neighbourX++) {
                                // Get the chunk at the parent status
                                ChunkAccess chunkaccess = serverchunkcache.m_7587_(neighbourX, neighbourZ, chunkstatus.m_62482_(), true);
                                ChunkAccess chunkaccess1;

                                // Wrap full chunks so they can be generated again
                                if (chunkaccess instanceof ImposterProtoChunk imposterProtoChunk) {
                                    // An existing wrapper is unwrapped and wrapped again with the
                                    // writable flag set, so generation can write into it.
                                    chunkaccess1 = new ImposterProtoChunk(imposterProtoChunk.m_62768_(), true);
                                } else if (chunkaccess instanceof LevelChunk levelChunk) {
                                    chunkaccess1 = new ImposterProtoChunk(levelChunk, true);
                                } else {
                                    chunkaccess1 = chunkaccess;
                                }

                                // Add previous chunk
                                list.add(chunkaccess1);
                            }

                        // Queue the generation of this chunk on the mailbox
                        completablefuture = completablefuture.thenComposeAsync(unit -> {
                                    // Without a "chunkGenerator" entry, the level's own generator is used.
                                    Object generator = properties.propertyHashMap.getOrDefault("chunkGenerator", GenerationProperty.create("chunkGenerator", null)).value();
                                    return chunkstatus
                                            .m_280308_(processormailbox::m_6937_,
                                                    serverlevel,
                                                    generator != null ? (ChunkGenerator) generator : serverchunkcache.m_8481_(),
                                                    serverlevel.m_215082_(),
                                                    serverchunkcache.m_7827_(),
                                                    (fullChunk) -> {
                                                        // The stage list must not reach the full status;
                                                        // this callback fails that chunk's future.
                                                        throw new UnsupportedOperationException("Not creating full chunks here");
                                                    },
                                                    list
                                            ).thenApply((result) -> {
                                                // After the noise stage, heightmaps are rebuilt for
                                                // the statuses in ChunkStatus.f_62328_, which later
                                                // stages read.
                                                if (chunkstatus == ChunkStatus.f_62318_) {
                                                    result.left().ifPresent((generated) -> {
                                                        Heightmap.m_64256_(generated, ChunkStatus.f_62328_);
                                                    });
                                                }
                                                return Unit.INSTANCE;
                                            });
                                },
                                processormailbox::m_6937_);
                    }
                }
            }
            // Wait until this stage is done
            serverlevel.m_7654_().m_18701_(completablefuture::isDone);

            // Log the stage duration
            SDMCore.LOGGER.debug(chunkstatus + " took " + (System.currentTimeMillis() - timer_status) + " ms");
        }

        // mark every block of the regenerated chunks as changed
        long timerChunk = System.currentTimeMillis();
        for (int chunkZ = chunkpos.f_45579_ - counts; chunkZ <= chunkpos.f_45579_ + counts; ++chunkZ) {
            for (int chunkX = chunkpos.f_45578_ - counts; chunkX <= chunkpos.f_45578_ + counts; ++chunkX) {
                ChunkPos chunkpos3 = new ChunkPos(chunkX, chunkZ);
                LevelChunk levelchunk2 = serverchunkcache.m_62227_(chunkX, chunkZ, false);
                if (levelchunk2 != null && (!ignoreOldChunks || !levelchunk2.m_187675_())) {
                    for (BlockPos blockpos1 : BlockPos.m_121976_(chunkpos3.m_45604_(), serverlevel.m_141937_(), chunkpos3.m_45605_(), chunkpos3.m_45608_(), serverlevel.m_151558_() - 1, chunkpos3.m_45609_())) {
                        // Marks every block as changed so that the regenerated terrain is sent to
                        // the clients.
                        serverchunkcache.m_8450_(blockpos1);
                    }
                }
            }
        }
        SDMCore.LOGGER.debug("blockChanged took " + (System.currentTimeMillis() - timerChunk) + " ms");

        long timer_stop = System.currentTimeMillis() - timer_start;
        // The time per chunk is printed with two decimals.
        SDMCore.LOGGER.info(String.format(Locale.ROOT, "%d chunks have been reset. This took %d ms for %d chunks, or %.2f ms per chunk",
                chunksToGenerate,
                timer_stop,
                chunksToGenerate,
                (float) timer_stop / chunksToGenerate)
        );
    }

}
