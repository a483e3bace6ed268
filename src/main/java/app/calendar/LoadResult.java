/*
 * Holds either a StatePair result or a CollectionEvent error. Each constructor sets one and leaves
 * the other and itemList null.
 */
package app.calendar;

import java.util.ArrayList;

public final class LoadResult {
    public final StatePair result;
    public final CollectionEvent errorValue;
    public ArrayList itemList;

    public LoadResult(StatePair value) {
        errorValue = null;
        this.result = value;
        itemList = null;
    }

    public LoadResult(CollectionEvent value) {
        errorValue = value;
        result = null;
        itemList = null;
    }
}
