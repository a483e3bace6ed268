/*
 * Stateless static helpers.
 */
package util;

import android.widget.EditText;

/**
 * Small text helpers of the forms and lists.
 */
public final class InputValidator {

    /**
     * The two texts one after the other.
     */
    public static String join(String first, String second) {
        return first + second;
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isEmpty(EditText field) {
        // trim removes only characters up to U+0020, so a field holding, for example, only
        // no-break spaces still counts as not empty.
        return field.getText().toString().trim().isEmpty();
    }
}
