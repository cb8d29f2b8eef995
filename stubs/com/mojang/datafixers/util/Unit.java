/* Stand-in for DataFixerUpper's Unit, which Minecraft ships; the real library is not served here. */
package com.mojang.datafixers.util;

public enum Unit {
    INSTANCE
}
