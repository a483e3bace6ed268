// Stand-in for androidx.emoji2.viewsintegration.EmojiEditableFactory (minified a0.a_2): a = the lock,
// b = the shared instance, c = DynamicLayout's ChangeWatcher class. No emoji font is bundled, so it
// makes plain editables.
package a0;

import android.text.Editable;

public final class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile a_2 b;
    public static Class c;
}
