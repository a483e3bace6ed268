/*
 * Makes no assertions, so it passes unless a step throws; its results are the console listing and
 * the PNG files. Each screen goes through show, which waits a fixed time, lays the window out at
 * 480 by 800, prints its visible texts through print and draws it into a bitmap. NATIVE graphics
 * mode is what lets that drawing produce real pixels.
 */
package de.privano.muellkalender;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.io.FileOutputStream;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: starts the web service stand-in on a free port, points the
 * base-URL setting at it, runs MainActivity through its lifecycle in Robolectric, follows its start
 * intent, and prints what each screen shows, with a PNG of each under target/.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        int port;
        // Port 0 picks a free port; the socket is closed so the stub can bind the same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server.WebServiceStub.start(port);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(app.calendar.WebService.PREF_BASE_URI, "http://127.0.0.1:" + port + "/").commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(activity, "start");
        // A first start shows the greeting; it is confirmed as a user would.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // getLatestDialog may give null or a dialog already dismissed; both skip this branch.
        if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "  ");
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // Shown again so the screen is captured without the dialog on top.
            show(activity, "main");
        }
        // Null when nothing was started. Only the first queued intent is followed, without the
        // town-picker skipping ServicesTest does.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get(), "next");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // Lets the main looper run until the web service's answers have come in.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // Same size as the bitmap below, so the drawn window fills it exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: target/start-" + name + ".png");
    }

    private static void print(View view, String indent) {
        // Drawer items are printed before the visibility check, so they are listed even while the
        // drawer is hidden.
        if (view instanceof NavigationView) {
            Menu menu = ((NavigationView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println(indent + "[drawer] " + menu.getItem(i).getTitle());
            }
        }
        // A view that is not visible hides its whole subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent grows by two spaces per level.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
