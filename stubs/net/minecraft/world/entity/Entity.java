/* Stand-in for Minecraft's Entity: a position in a level. */
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Entity {

    private final ServerLevel level;
    private final Vec3 position;

    public Entity(ServerLevel level, Vec3 position) {
        this.level = level;
        this.position = position;
        // Joins the level when made; Minecraft entities join only through addFreshEntity or
        // similar.
        level.entities.add(this);
    }

    public Vec3 position() {
        return position;
    }

    /** Leaves its level. */
    public void m_146870_() {
        level.entities.remove(this);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = position.x() - x;
        double dy = position.y() - y;
        double dz = position.z() - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
