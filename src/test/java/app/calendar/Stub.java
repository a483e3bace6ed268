package app.calendar;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Test support: starts the web service stand-in once, points the app at it, and waits for results. */
final class Stub {
    static String base;

    static synchronized String start(Context context) throws IOException {
        reset(context);
        if (base == null) base = "http://127.0.0.1:" + server.WebServiceStub.start(0).getAddress().getPort() + "/";
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_base_uri", base).commit();
        return base;
    }

    /** Forgets what app singletons cached from an earlier test's database, as in a fresh process. */
    static void reset(Context context) {
        CalendarManager.getInstance().clearCache();
        AppointmentRepository.getInstance().clearCache();
        AlarmRegistry.getInstance().loadMessages(context, true);
        AppUtils.forceGermanLocale = false;
    }

    /** Runs the main looper until done (loopj delivers there), for at most 20 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The texts a view shows, each followed by "|". */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The text parts of what the app posted. */
    static String partsText(server.WebServiceStub.Post post) {
        StringBuilder sb = new StringBuilder();
        for (server.WebServiceStub.Part p : post.parts()) if (p.filename() == null) sb.append(p.text()).append('|');
        return sb.toString();
    }

    /** A WebCallback that records what it got: the result, the list, the error code, or "finish". */
    static final class Got implements WebCallback {
        final List<Object> got = new ArrayList<>();

        public void onSuccess(Object result) { got.add(result); }

        public void onListLoaded(ArrayList list) { got.add(list); }

        public void onError(int statusCode, String message) { got.add(statusCode); }

        public void onFinish() { got.add("finish"); }

        Object await() throws InterruptedException {
            Stub.await(() -> !got.isEmpty());
            return got.isEmpty() ? null : got.get(0);
        }
    }
}
