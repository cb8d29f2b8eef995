/* Stand-in for Minecraft's ServerLevel: blocks, block entities and entities in memory; air where no block is set. */
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.AABB;

public class ServerLevel implements LevelAccessor {

    public final RandomSource f_46441_ = new RandomSource();
    /** The entities in this level; an entity joins it when made. */
    public final List<Entity> entities = new CopyOnWriteArrayList<>();

    private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new ConcurrentHashMap<>();
    private final StructureManager structureManager = new StructureManager();
    private final StructureTemplateManager templateManager = new StructureTemplateManager();
    private final MinecraftServer server;
    private final ResourceKey dimension;
    private final ServerChunkCache chunkSource;
    private final int minBuildHeight;
    private final int maxBuildHeight;

    public ServerLevel(MinecraftServer server, ResourceLocation dimension, ChunkGenerator generator, int minBuildHeight, int maxBuildHeight) {
        this.server = server;
        this.dimension = new ResourceKey(dimension);
        this.chunkSource = new ServerChunkCache(this, generator);
        this.minBuildHeight = minBuildHeight;
        this.maxBuildHeight = maxBuildHeight;
        server.addLevel(this);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** Sets the block; a block entity at that position is removed. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Drops the block entity even when the new state equals the old one; Minecraft leaves an
        // unchanged block untouched.
        blockEntities.remove(pos);
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        // Always true, and the flags are ignored; Minecraft's setBlock returns false outside the
        // build height or when the state is unchanged, and uses the flags to pick updates.
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    /** The entities of that class whose position is in the box. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Tests only the entity's position; Minecraft's getEntitiesOfClass checks whether the
        // entity's bounding box meets the box.
        return entities.stream().filter(type::isInstance).filter(entity -> box.contains(entity.position())).map(type::cast).toList();
    }

    @Override
    public List<Player> m_6907_() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public void m_8712_(LevelChunk chunk) {
        chunkSource.chunks.remove(chunk.getPos());
    }

    public int m_141937_() {
        return minBuildHeight;
    }

    public int m_151558_() {
        return maxBuildHeight;
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    public StructureTemplateManager m_215082_() {
        return templateManager;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public ResourceKey m_46472_() {
        return dimension;
    }
}
