package push;

/**
 * Named only in ActivityBridge's implements list; nothing calls through it.
 */
public interface StateListener {
}
