// Stand-in for Forge's event bus interface.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** Registers a Class by its public static listeners, any other object by its public instance ones. */
    void register(Object target);

    /** Calls every listener whose parameter type accepts the event. */
    void post(Event event);
}
