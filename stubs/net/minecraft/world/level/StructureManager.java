/* Stand-in for Minecraft's StructureManager: the structure starts of a level. */
package net.minecraft.world.level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {

    private final List<StructureStart> starts = new CopyOnWriteArrayList<>();

    public void addStart(StructureStart start) {
        starts.add(start);
    }

    /** The starts whose box reaches into the chunk and whose structure passes the predicate. */
    public List<StructureStart> m_220477_(ChunkPos chunk, Predicate<Structure> predicate) {
        return starts.stream().filter(start -> {
            BoundingBox box = start.m_73601_();
            return box.m_162395_() <= chunk.m_45608_() && box.m_162399_() >= chunk.m_45604_()
                    && box.m_162398_() <= chunk.m_45609_() && box.m_162401_() >= chunk.m_45605_();
        }).filter(start -> predicate.test(start.getStructure())).toList();
    }
}
