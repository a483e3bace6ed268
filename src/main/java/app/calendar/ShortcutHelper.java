/*
 * Thin static helpers around platform APIs: they replace the app's dynamic shortcuts, create
 * shortcut builders with the fixed ids "info" and "service", and set the content MIME types on an
 * EditorInfo.
 */
package app.calendar;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class ShortcutHelper {

    public static void noOp() {}

    public static void setShortcuts(ShortcutManager m, List<ShortcutInfo> infos) {
        // Replaces the full set of dynamic shortcuts with the given list.
        m.setDynamicShortcuts(infos);
    }

    public static ShortcutInfo.Builder newInfoBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "info");
    }

    public static ShortcutInfo.Builder newServiceBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "service");
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }
}
