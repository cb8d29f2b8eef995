/* Stand-in for Minecraft's AbstractMinecart: a minecart. */
package net.minecraft.world.entity.vehicle;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Minecraft's AbstractMinecart is abstract; not here.
 */
public class AbstractMinecart extends Entity {

    public AbstractMinecart(ServerLevel level, Vec3 position) {
        super(level, position);
    }
}
