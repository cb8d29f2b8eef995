/* Stand-in for Minecraft's LevelAccessor, here only a level's players. */
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.world.entity.player.Player;

public interface LevelAccessor {
    List<? extends Player> m_6907_();
}
