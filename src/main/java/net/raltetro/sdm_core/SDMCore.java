package net.raltetro.sdm_core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SDMCore {

    public static final Logger LOGGER = LoggerFactory.getLogger("sdmcore");

    /**
     * Common setup, run by each platform's entry point once the mod's event bus is registered.
     */
    public static void init() {
        LOGGER.info("SDM Core set up");
    }

    /**
     * Despite the name, this only logs the message and the exception with its trace at error
     * level.
     */
    public static void printStackTrace(String message, Exception e) {
        LOGGER.error(message, e);
    }
}
