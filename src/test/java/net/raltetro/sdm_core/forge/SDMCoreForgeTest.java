/*
 * Checks that constructing SDMCoreForge registers Forge's mod event bus with Architectury under
 * the id sdmcore.
 */
package net.raltetro.sdm_core.forge;

import static org.junit.jupiter.api.Assertions.assertSame;

import dev.architectury.platform.forge.EventBuses;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;

class SDMCoreForgeTest {

    @Test
    void constructingTheModRegistersItsEventBus() {
        new SDMCoreForge();
        assertSame(FMLJavaModLoadingContext.get().getModEventBus(), EventBuses.getModEventBus("sdmcore").orElseThrow());
    }
}
