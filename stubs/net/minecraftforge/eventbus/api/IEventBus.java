/* Stand-in for Forge's IEventBus: the host hands one to each mod; nothing here posts events. */
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
