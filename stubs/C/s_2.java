// Stand-in for androidx.core.app.NotificationCompat.BigTextStyle (minified C.s_2): b the big text.
package C;

public class s_2 {
    public CharSequence b;
}
