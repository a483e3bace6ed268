/*
 * Span for in-app links of the form internal:<category>?<query>. On tap it parses its URL into a
 * LinkInfo holding a type, a category number, a title and a href, then opens a screen for that
 * category. The info and service categories both open the main activity, using different extra
 * keys. The html category opens the HTML activity with the href and optional title. A link that
 * fails to parse shows a short error toast and opens nothing.
 */
package app.calendar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.MuellInfoHTMLActivity;
import de.privano.muellkalender.R;

import link.LinkInfo;

import java.util.HashMap;

public final class InternalLinkSpan extends URLSpan {
    public static final Parcelable.Creator<InternalLinkSpan> CREATOR = new ParcelCreator(8);

    public InternalLinkSpan(Parcel source) {
        super(source);
    }

    public InternalLinkSpan(String p1) {
        super(p1);
    }

    public final LinkInfo parseInternalUri() throws Exception {
        int i2;
        String uri = this.getURL();
        if (uri == null) {
            throw new Exception("parseInternalURI invalid parameter");
        }

        if (!uri.startsWith("internal:")) {
            throw new Exception("invalid internal uri " + uri);
        }

        String host;
        String query = null;
        // 9 is the length of "internal:", so the host is the text between that prefix and the
        // first question mark. A question mark right after the prefix gives an empty host, which
        // then fails as an unknown category.
        i2 = uri.indexOf('?');
        if (i2 < 0) {
            host = uri.substring(9);
        } else {
            host = i2 > 9 ? uri.substring(9, i2) : "";
            query = uri.substring(i2 + 1);
        }
        String typ = null;
        String titel = null;
        String href = null;
        if (query != null) {
            // The query after the question mark is parsed by AppUtils.parseQueryParameters. Only
            // the keys typ, titel and href are kept, and any missing key stays null.
            HashMap map = AppUtils.parseQueryParameters(query);
            if (map.containsKey("typ")) {
                typ = (String)map.get("typ");
            }
            if (map.containsKey("titel")) {
                titel = (String)map.get("titel");
            }
            if (map.containsKey("href")) {
                href = (String)map.get("href");
            }
        }
        // Host names match without regard to case: info maps to 1, service to 2 and html to 3, and
        // anything else throws, so internal:Service?typ=x yields category 2.
        if (host.compareToIgnoreCase("info") == 0) {
            i2 = 1;
        } else {
            if (host.compareToIgnoreCase("service") != 0) {
                if (host.compareToIgnoreCase("html") != 0) {
                    throw new Exception("unbekannte Kategorie " + host);
                }
                i2 = 3;
            } else {
                i2 = 2;
            }
        }
        return new LinkInfo(typ, i2, titel, href);
    }

    @Override // android.text.style.URLSpan
    public int describeContents() {
        return 0;
    }

    @Override // android.text.style.URLSpan
    public void onClick(View view) {
        LinkInfo info;
        try {
            info = this.parseInternalUri();
        } catch (Exception e) {
            Log.e(InternalLinkSpan.class.getName(), "parseInternalURI failed", e);
            Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.unbekannter_fehler), 0).show();
            return;
        }
        Context context = view.getContext();
        String type = (String)info.type;
        String href = (String)info.href;
        int category = info.category;
        Intent intent;
        // Categories 1 and 2 differ only in their extra keys, info_typ and info_uri versus
        // service_typ and service_uri. A null type or href is simply left out.
        if (category == 1) {
            // reads the static menu entries before building the intent
            ViewBounds[] entries = MainActivity.MENU_ENTRIES;
            intent = new Intent(context, MainActivity.class);
            if (type != null) {
                intent.putExtra("info_typ", type);
            }
            if (href != null) {
                intent.putExtra("info_uri", href);
            }
        } else if (category == 2) {
            // reads the static menu entries before building the intent
            ViewBounds[] entries = MainActivity.MENU_ENTRIES;
            intent = new Intent(context, MainActivity.class);
            if (type != null) {
                intent.putExtra("service_typ", type);
            }
            if (href != null) {
                intent.putExtra("service_uri", href);
            }
        } else if (category == 3) {
            // The HTML activity receives the href as a LocalizedName under the uri extra, with the
            // same value in both arguments.
            LocalizedName localizedName = new LocalizedName(href, href);
            // reads the activity's static value before building the intent
            int mode = MuellInfoHTMLActivity.INITIAL_STATE;
            Intent uri = new Intent(context, MuellInfoHTMLActivity.class);
            uri.putExtra("uri", localizedName);
            String string2 = (String)info.title;
            if (string2 != null) {
                uri.putExtra("title", string2);
            }
            intent = uri;
        } else {
            // parseInternalUri produces only 1 to 3, and any other category leaves the intent null
            // so nothing is started.
            intent = null;
        }
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(InternalLinkSpan.class.getName(), "ActivityNotFoundException", e);
            }
        }
    }


}
