/* Stand-in for Minecraft's ResourceKey, here only a level's dimension key. */
package net.minecraft.resources;

/**
 * Minecraft's ResourceKey also names its registry; this holds only the location.
 */
public record ResourceKey(ResourceLocation location) {

    public ResourceLocation m_135782_() {
        return location;
    }
}
