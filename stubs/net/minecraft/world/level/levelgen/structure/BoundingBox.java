/* Stand-in for Minecraft's BoundingBox: (minX, minY, minZ, maxX, maxY, maxZ), maxima included. */
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public record BoundingBox(int m_162395_, int m_162396_, int m_162398_, int m_162399_, int m_162400_, int m_162401_) {

    public boolean isInside(BlockPos pos) {
        return pos.x() >= m_162395_ && pos.x() <= m_162399_ && pos.y() >= m_162396_ && pos.y() <= m_162400_
                && pos.z() >= m_162398_ && pos.z() <= m_162401_;
    }
}
