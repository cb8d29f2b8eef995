/*
 * Static helpers for server levels: finding a standing spot near a position, loading and unloading
 * the chunk at a ChunkPos, testing for players, and finding the player nearest a block, either in
 * one level or across the server's player list. No state is shared, and each method works only
 * from its arguments.
 */
package net.raltetro.sdm_core.api;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jetbrains.annotations.Nullable;

public class ChunkHelper {

    /**
     * Get a safe position for spawning platforms
     */
    @Nullable
    public static BlockPos getSafeSpawnPos(ServerLevel level, BlockPos pos, int zone) {

        // Min pos
        int x1 = pos.m_123341_() - zone;
        int y1 = pos.m_123342_() - zone;
        int z1 = pos.m_123343_() - zone;

        // Max pos
        int x2 = pos.m_123341_() + zone;
        int y2 = pos.m_123342_() + zone;
        int z2 = pos.m_123343_() + zone;

        // For every block..
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {

                    BlockPos candidate = new BlockPos(x, y, z);

                    // Solid block below and two air blocks for the player
                    if (level.m_8055_(candidate.m_7495_()).m_60815_()
                            && level.m_8055_(candidate).m_60795_()
                            && level.m_8055_(candidate.m_7494_()).m_60795_())
                        return candidate;

                }
            }
        }

        // Null when no position in the cube qualifies.
        return null;
    }

    public static void unloadChunk(ServerLevel serverLevel, ChunkPos pos) {
        LevelChunk chunk = serverLevel.m_7726_().m_7131_(pos.f_45578_, pos.f_45579_);
        // Nothing is unloaded when the chunk cache returns null for this position.
        if (chunk != null) {
            serverLevel.m_8712_(chunk);
        }
    }

    public static ChunkAccess getChunkAndLoad(ServerLevel world, ChunkPos pos) {
        // Asks the chunk cache for the chunk at status f_62326_ with its flag set to true; the
        // structure resets call this before touching blocks.
        return world.m_7726_().m_7587_(pos.f_45578_, pos.f_45579_, ChunkStatus.f_62326_, true);
    }

    public static boolean isLevelHavePlayers(LevelAccessor level) {
        return !level.m_6907_().isEmpty();
    }

    public static Player getNearestPlayer(LevelAccessor level, BlockPos pos) {
        List<? extends Player> players = level.m_6907_();
        Player nearestPlayer = null;
        double minDistance = Double.MAX_VALUE;

        for (Player player : players) {
            // Distance is measured to the block's centre, hence +0.5 on each axis; the strict <
            // keeps the first player on a tie, and an empty list returns null.
            double distance = player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
            if (distance < minDistance) {
                minDistance = distance;
                nearestPlayer = player;
            }
        }

        return nearestPlayer;
    }

    public static Player getNearestPlayer(MinecraftServer server, BlockPos pos) {
        // Same scan as the level version, but over the list from m_6846_().m_11314_() rather than
        // one level's m_6907_.
        List<? extends Player> players = server.m_6846_().m_11314_();
        Player nearestPlayer = null;
        double minDistance = Double.MAX_VALUE;

        for (Player player : players) {
            double distance = player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
            if (distance < minDistance) {
                minDistance = distance;
                nearestPlayer = player;
            }
        }

        return nearestPlayer;
    }


}
