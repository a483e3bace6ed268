// Stand-in for androidx.constraintlayout.widget.ConstraintAttribute (minified y.a_2): a = parse, which
// keeps no custom attributes here.
package y;

import android.content.Context;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class a_2 {
    /**
     * Adds nothing here, while the library fills the map.
     */
    public static void a(Context context, XmlPullParser parser, HashMap<String, a_2> custom) {
    }
}
