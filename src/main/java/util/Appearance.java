/*
 * resolve returns its argument unchanged, so the kind number is itself the icon choice.
 */
package util;

/** Maps an item's kind (1 default, 2 bulky waste, 3 electrical waste) to the icon choice it gets. */
public final class Appearance {
    public static int resolve(int kind) {
        return kind;
    }
}
