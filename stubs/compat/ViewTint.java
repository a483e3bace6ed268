// Stand-in for androidx.core.widget.CompoundButtonCompat: setButtonTintList.
package compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public final class ViewTint {
    /**
     * Lacks CompoundButtonCompat's pre-API-21 path.
     */
    public static void setButtonTint(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }
}
