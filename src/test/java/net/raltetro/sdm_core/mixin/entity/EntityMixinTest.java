/*
 * Uses EntityMixin as a plain object, calling its save and load hooks with new callback infos.
 * This checks that its custom data tag travels with the entity and that the mixin config resource
 * lists the class.
 */
package net.raltetro.sdm_core.mixin.entity;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class EntityMixinTest {

    @Test
    void customDataIsSavedAndLoadedWithTheEntity() {
        EntityMixin entity = new EntityMixin();
        CompoundTag home = new CompoundTag();
        // The tag stored in the custom data is saved, then loaded into a new instance. assertSame
        // expects the same tag object to come back, not a copy.
        entity.sdm$getCustomData().m_128365_("home", home);
        CompoundTag saved = new CompoundTag();
        entity.sdm$saveWithoutId(saved, new CallbackInfoReturnable<>());

        EntityMixin loaded = new EntityMixin();
        loaded.sdm$load(saved, new CallbackInfo());
        assertSame(home, loaded.sdm$getCustomData().m_128469_("home"));

        // Loading a tag with no custom data is expected to keep the data already held rather than
        // clear it.
        loaded.sdm$load(new CompoundTag(), new CallbackInfo());
        assertSame(home, loaded.sdm$getCustomData().m_128469_("home"));
    }

    @Test
    void mixinConfigListsEntityMixin() throws IOException {
        try (InputStream config = getClass().getResourceAsStream("/sdmcore.mixins.json")) {
            String json = new String(config.readAllBytes(), StandardCharsets.UTF_8);
            // Both the package and the entry relative to it must be present in the config.
            assertTrue(json.contains("\"package\": \"net.raltetro.sdm_core.mixin\"") && json.contains("\"entity.EntityMixin\""), json);
        }
    }
}
