// Stand-in for Minecraft: the outcome of an item use and the stack it leaves.
package net.minecraft.util;

public class ActionResult<T> {
    private final ActionResultType type;
    private final T result;

    public ActionResult(ActionResultType type, T result) {
        this.type = type;
        this.result = result;
    }

    /** resultConsume */
    public static <T> ActionResult<T> func_226249_b_(T result) {
        return new ActionResult<>(ActionResultType.CONSUME, result);
    }

    /** Success on the client, consume on the server. */
    public static <T> ActionResult<T> func_233538_a_(T result, boolean isClient) {
        return new ActionResult<>(isClient ? ActionResultType.SUCCESS : ActionResultType.CONSUME, result);
    }
}
