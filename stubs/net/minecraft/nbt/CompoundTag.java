/* Stand-in for Minecraft's CompoundTag: named tags in memory. */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {

    private final Map<String, Tag> tags = new HashMap<>();

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** The compound under the key, or an empty one when there is none. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
