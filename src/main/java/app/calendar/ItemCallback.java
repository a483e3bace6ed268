/*
 * Callback contract for asynchronous loads: one result, a list of results, or a cancellation.
 */
package app.calendar;

import java.util.ArrayList;

/**
 * Receives one loaded item, a list of them, or a cancellation; DatabaseAccess implements it.
 */
public interface ItemCallback {
    void onItem(Object item);

    void onItems(ArrayList list);

    void onCancel();
}
