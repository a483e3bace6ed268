// Stand-in for androidx.core.app.NotificationCompat.Builder (minified C.u_2): builds a real
// android.app.Notification on the given channel. Fields e title, f_2 text, g content intent, n category,
// p color, t the notification (icon); a() = build, b = limitCharSequenceLength, c = setAutoCancel,
// e(int) = setDefaults, f = setLargeIcon, g(Uri) = setSound, h = setStyle.
package C;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class u_2 {
    public final Context context;
    public final String channelId;
    public final Notification t = new Notification();
    public CharSequence e;
    public CharSequence f_2;
    public PendingIntent g;
    public String n;
    public int p;
    private s_2 style;
    private boolean autoCancel;
    private int defaults;
    private Bitmap largeIcon;
    private Uri sound;

    public u_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void e(int defaults) {
        this.defaults = defaults;
    }

    public void f(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void g(Uri sound) {
        this.sound = sound;
    }

    public void h(s_2 style) {
        this.style = style;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        // Only these fields reach the platform builder; the library builder also applies priority,
        // actions and extras, which this stub does not keep.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(t.icon)
                .setContentTitle(e)
                .setContentText(f_2)
                .setContentIntent(g)
                .setCategory(n)
                .setColor(p)
                .setAutoCancel(autoCancel)
                .setDefaults(defaults)
                .setLargeIcon(largeIcon)
                .setSound(sound);
        // Only the big text is copied; the library style also passes its content title and summary
        // text.
        if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.b));
        return builder.build();
    }
}
