package net.raltetro.sdm_core.forge;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.raltetro.sdm_core.SDMCore;

/**
 * This id must match the one passed to registerModEventBus below.
 */
@Mod("sdmcore")
public final class SDMCoreForge {
    /**
     * The event bus has to be registered before init runs.
     */
    public SDMCoreForge() {
		// Submit our event bus to let Architectury API register our content on the right time.
        EventBuses.registerModEventBus("sdmcore", FMLJavaModLoadingContext.get().getModEventBus());

		// Run our common setup.
		SDMCore.init();
    }
}
