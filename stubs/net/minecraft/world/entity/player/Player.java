/* Stand-in for Minecraft's Player: a player. */
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Minecraft's Player is abstract; this is not.
 */
public class Player extends Entity {

    public Player(ServerLevel level, Vec3 position) {
        super(level, position);
    }
}
