/* Stand-in for Minecraft's StructureStart: a structure placed at a box. */
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class StructureStart {

    private final Structure structure;
    private final ChunkPos chunkPos;
    private final BoundingBox box;

    public StructureStart(Structure structure, ChunkPos chunkPos, BoundingBox box) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.box = box;
    }

    public Structure getStructure() {
        return structure;
    }

    public BoundingBox m_73601_() {
        return box;
    }

    public ChunkPos m_163625_() {
        return chunkPos;
    }

    /** Places the structure's blocks that lie in the area; each container is a new one with its loot. */
    public void m_226850_(ServerLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox area, ChunkPos chunk) {
        // The random source and generator are ignored here.
        structure.blocks.forEach((offset, state) -> {
            BlockPos pos = new BlockPos(box.m_162395_() + offset.x(), box.m_162396_() + offset.y(), box.m_162398_() + offset.z());
            if (area.isInside(pos)) {
                level.m_7731_(pos, state, 2);
                List<ItemStack> items = structure.loot.get(offset);
                if (items != null) {
                    // Fills the container with the listed items at once; Minecraft's structure
                    // pieces usually set a loot table instead.
                    level.setBlockEntity(new BaseContainerBlockEntity(pos, items));
                }
            }
        });
    }
}
