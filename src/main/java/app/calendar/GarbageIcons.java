/*
 * Finds the icon for a waste category or an environment category and scales it to the text line
 * height of a TextView. Only names the switch knows map to a drawable; any other name gives null.
 * Results are cached in two static Hashtables keyed by name and line height, so the same name used
 * at another text size gets its own scaled copy, while names that find no icon are looked up again
 * on every call.
 */
package app.calendar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.widget.TextView;

import de.privano.muellkalender.R;

import java.util.Hashtable;

public abstract class GarbageIcons {

    public static final Hashtable<Pair<String, Integer>, Drawable> garbageIconCache = new Hashtable<Pair<String, Integer>, Drawable>();
    public static final Hashtable<Pair<String, Integer>, Drawable> umweltIconCache = new Hashtable<Pair<String, Integer>, Drawable>();

    public static Drawable getUmweltIcon(Category umweltinfo, TextView tv) {
        if (umweltinfo != null && tv != null && umweltinfo.categoryKey != null) {
            // The key includes the line height because bounds depend on it, so a cached icon
            // always fits the text it is drawn beside.
            Pair<String, Integer> pair = new Pair<String, Integer>(umweltinfo.categoryName, tv.getLineHeight());
            Drawable icon = umweltIconCache.get(pair);
            if (icon != null) {
                return icon;
            }

            int resid = -1;
            String typ = umweltinfo.categoryName.toLowerCase();
            if (typ.equals("umweltmobil")) {
                resid = R.drawable.ic_umweltmobil;
            }
            if (resid != -1) {
                Resources res = tv.getResources();
                ThreadLocal typedValueCache = F.p_2.a;
                icon = F.j_2.a(res, resid, null);
            }
            if (icon != null) {
                // Drawable skalieren
                int targetHeight = tv.getLineHeight();
                // Width keeps the aspect ratio, with integer division rounding down. For example,
                // a 100x50 icon and a line height of 30 give 30*100/50 = 60.
                int targetWidth = icon.getIntrinsicWidth() * targetHeight / icon.getIntrinsicHeight();
                int left = 0;
                int top = 0;
                icon.setBounds(left, top, left + targetWidth, top + targetHeight);

                Pair<String, Integer> key = new Pair<String, Integer>(umweltinfo.categoryName, tv.getLineHeight());
                umweltIconCache.put(key, icon);

                return icon;
            }
        }

        return null;
    }

    public static Drawable getGarbageIcon(CategoryEntry item, TextView tv) {
        if (item != null && tv != null && item.name != null) {
            Pair<String, Integer> pair = new Pair<String, Integer>(item.name, tv.getLineHeight());
            Drawable icon = garbageIconCache.get(pair);
            if (icon != null) {
                return icon;
            }

            int resid = -1;
            // Matching ignores case, so "Papier" and "papier" both find the paper icon.
            switch (item.name.toLowerCase()) {
                case "biomuell":
                    resid = R.drawable.ic_biomuell;
                    break;

                case "papier":
                    resid = R.drawable.ic_papier;
                    break;
                case "gelbersack":
                    resid = R.drawable.ic_gelbersack;
                    break;
                case "restmuell":
                    resid = R.drawable.ic_restmuell;
                    break;
                default:
                    break;
            }
            if (resid != -1) {
                Resources res = tv.getResources();
                ThreadLocal typedValueCache = F.p_2.a;
                icon = F.j_2.a(res, resid, null);
            }
            if (icon != null) {
                // Drawable skalieren
                int targetHeight = tv.getLineHeight();
                int targetWidth = icon.getIntrinsicWidth() * targetHeight / icon.getIntrinsicHeight();
                int left = 0;
                int top = 0;
                icon.setBounds(left, top, left + targetWidth, top + targetHeight);

                Pair<String, Integer> key = new Pair<String, Integer>(item.name, tv.getLineHeight());
                garbageIconCache.put(key, icon);

                return icon;
            }
        }

        return null;
    }
}
