package app.calendar;

/**
 * Pairs a waste type with a flag read as enabled.
 */
public final class SelectionState {
    public ListItem muellart;
    public final boolean enabled;

    public SelectionState(ListItem muellart, boolean einfaerben) {
        this.muellart = muellart;
        this.enabled = einfaerben;
    }
}
