// Stand-in for a measurement event-listener interface (onEvent).
package callbacks;

import events.Event;

public interface EventListener {
    void onEvent(Event event);
}
