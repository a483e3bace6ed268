/*
 * Pairs a replaceable CategoryEntry with a boolean flag fixed at construction.
 */
package app.calendar;

public final class SelectionState {
    public CategoryEntry muellart;
    public final boolean enabled;

    public SelectionState(CategoryEntry muellart, boolean einfaerben) {
        this.muellart = muellart;
        this.enabled = einfaerben;
    }
}
