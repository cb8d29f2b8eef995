/* Stand-in for Minecraft's Mob: a mob. */
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Mob extends Entity {

    public Mob(ServerLevel level, Vec3 position) {
        super(level, position);
    }
}
