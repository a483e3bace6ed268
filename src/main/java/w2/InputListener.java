/*
 * handler.target must be the PickupListFragment, since it is cast without a check. Null, empty or
 * whitespace-only text, or a fragment without an adapter, adds nothing. Example: "  Sofa " becomes
 * an item named "Sofa" with amount 1.
 */
package w2;

import app.calendar.ClickHandler;
import app.calendar.PickupListFragment;
import app.calendar.TextInputCallback;
import app.calendar.WasteType;

/**
 * Result of the "suggest a name" dialog of the bulky-waste list (ClickHandler kind 1): a non-empty
 * name is added to the list as a new item with amount 1.
 */
public final class InputListener implements TextInputCallback {
    public final ClickHandler handler;

    public InputListener(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTextEntered(String text) {
        PickupListFragment fragment = (PickupListFragment) handler.target;
        if (text == null || text.trim().isEmpty() || fragment.adapter == null) {
            return;
        }
        WasteType item = new WasteType();
        item.name = text.trim();
        item.amount = 1;
        fragment.adapter.add(item);
    }
}
