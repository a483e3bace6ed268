/*
 * Holds two constant integer arrays: attrsMain with three values and attrsExtra with one.
 */
package app.calendar;

public abstract class StyleAttrs
{
    public static final int[] attrsMain = {
            16842927,
            2130903653,
            2130903754
    };

    public static final int[] attrsExtra = {
            16842931
    };
}
