/*
 * Groups stateless helpers used across the app; the only shared state is forceGermanLocale, which
 * switches the locale of every date and time format here and the German checks. Dates are
 * formatted and cut to days in the fixed Europe/Berlin zone, so results agree on any device.
 * Permission requests report back through a ResultListener posted to the main thread, and exports
 * live in an "export" folder under the cache directory, shared through the FileProvider authority.
 */
package app.calendar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.SSLContext;

import de.privano.muellkalender.R;
import notice.NoticeBar;

/**
 * Static helpers shared by the screens: text, dates, views, permissions, files and intents.
 */
public final class AppUtils {

    /**
     * Set from the "force German dates" setting; German formats and texts are used even on a
     * device in another language.
     */
    public static boolean forceGermanLocale = false;

    /**
     * Fine and coarse location, checked one by one by requestPermissions.
     */
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The permission named as a plain string; hasPermission checks index 0 only from API 33, where
     * it exists.
     */
    public static final String[] notificationPermissions = {"android.permission.POST_NOTIFICATIONS"};

    // region text
    public static Spanned fromHtml(String html) {
        // Null becomes an empty text; legacy mode separates block elements with blank lines.
        return Html.fromHtml(html != null ? html : "", Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String escapeHtml(String s) {
        // Escapes <, >, &, and quotes as entities.
        return TextUtils.htmlEncode(s);
    }

    public static boolean isValidEmail(String email) {
        // Null is false; otherwise the whole string must match the platform's email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isGermanUi() {
        // True when forced, or when the default locale's language is German whatever its country.
        return forceGermanLocale || "de".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Replaces the plain URL spans of "geo:" and "internal:" links by the app's own spans, so
     * those links open in the app.
     */
    public static SpannableStringBuilder replaceUrlSpans(CharSequence text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // getSpans returns an array made before the loop, so removing and adding spans inside it
        // does not disturb the walk.
        for (URLSpan span : sb.getSpans(0, sb.length(), URLSpan.class)) {
            String url = span.getURL();
            URLSpan replacement;
            if (url != null && url.startsWith("geo:")) {
                replacement = new GeoUriSpan(url);
            } else if (url != null && url.startsWith("internal:")) {
                replacement = new InternalLinkSpan(url);
            } else {
                continue;
            }
            int start = sb.getSpanStart(span);
            int end = sb.getSpanEnd(span);
            int flags = sb.getSpanFlags(span);
            sb.removeSpan(span);
            // The new span takes the old one's range and flags, so the link covers the same text.
            sb.setSpan(replacement, start, end, flags);
        }
        return sb;
    }

    /**
     * Marks every occurrence of query in text, ignoring case; an empty query leaves text as it is.
     */
    public static CharSequence highlightMatches(Context context, String query, CharSequence text) {
        if (text == null || query == null || query.isEmpty()) {
            // Returns the very object passed, not a copy.
            return text;
        }
        SpannableString result = new SpannableString(text);
        String lower = text.toString().toLowerCase();
        String needle = query.toLowerCase();
        int color = context.getColor(R.color.orange_point_light);
        // The search resumes after each match, so matches never overlap: "aa" in "aaa" marks only
        // the first two letters.
        for (int pos = lower.indexOf(needle); pos >= 0; pos = lower.indexOf(needle, pos + needle.length())) {
            result.setSpan(new BackgroundColorSpan(color), pos, pos + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Appends the icon followed by a space; a null icon appends nothing.
     */
    public static void appendIconSpan(SpannableStringBuilder sb, Drawable icon) {
        if (icon == null) {
            return;
        }
        int start = sb.length();
        // Two spaces: the image replaces the first, the second keeps a gap before following text.
        sb.append("  ");
        sb.setSpan(new WeakImageSpan(icon), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static HashMap<String, String> parseQueryParameters(String query) {
        HashMap<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        // "a=1&b" gives a → "1" and b → "", a repeated key keeps its last value, and "+" decodes
        // to a space; a malformed % escape makes decode throw IllegalArgumentException.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /**
     * The selection in the list whose waste type has this key, or null.
     */
    public static SelectionState findSelectionByName(String name, List list) {
        if (name == null || list == null) {
            return null;
        }
        for (Object o : list) {
            SelectionState state = (SelectionState) o;
            // Exact, case-sensitive match on the name.
            if (state != null && state.muellart != null && state.muellart.name != null && state.muellart.name.compareTo(name) == 0) {
                return state;
            }
        }
        return null;
    }

    /**
     * The waste type in the list with this key, or null.
     */
    public static CategoryEntry findRecipientByName(String name, ArrayList<CategoryEntry> list) {
        if (name == null || list == null) {
            return null;
        }
        for (CategoryEntry entry : list) {
            if (entry != null && entry.name != null && entry.name.compareTo(name) == 0) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Whether the waste type is selected and ticked (shown) in the calendar's selection.
     */
    public static boolean isSelected(CategoryEntry type, List selection) {
        // A null type or a missing or unticked selection all give false.
        SelectionState state = type != null ? findSelectionByName(type.name, selection) : null;
        return state != null && state.enabled;
    }

    public static boolean appliesTo(CategoryEntry type, ArrayList entries) {
        // The list must hold only CategoryEntry items; a null type is false.
        return type != null && findRecipientByName(type.name, (ArrayList<CategoryEntry>) entries) != null;
    }
    // endregion

    // region dates
    /**
     * The web service's dates are local times of Germany.
     */
    public static TimeZone getAppTimeZone() {
        return TimeZone.getTimeZone("Europe/Berlin");
    }

    private static Locale getLocale() {
        // A device set to German in any country also gets Locale.GERMANY.
        return isGermanUi() ? Locale.GERMANY : Locale.getDefault();
    }

    /**
     * Medium date, with the short weekday in front when withWeekday is set.
     */
    public static DateFormat getDateFormat(boolean withWeekday) {
        // The cast relies on the medium instance being a SimpleDateFormat, whose pattern is then
        // reused.
        SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale());
        if (withWeekday) {
            format = new SimpleDateFormat("EE, " + format.toPattern(), getLocale());
        }
        // Set on the final object, so both variants show the day in the app zone.
        format.setTimeZone(getAppTimeZone());
        return format;
    }

    /**
     * Hours and minutes in the device's 12/24 hour setting; the closing form (withSuffix) adds "Uhr"
     * in German.
     */
    public static DateFormat getTimeFormat(Context context, boolean withSuffix) {
        // Example: 24-hour device, German UI, withSuffix gives "HH:mm 'Uhr'", printing "08:00
        // Uhr"; a 12-hour device in English prints "8:00 AM".
        String pattern = android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        if (withSuffix && isGermanUi()) {
            pattern += " 'Uhr'";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, getLocale());
        format.setTimeZone(getAppTimeZone());
        return format;
    }

    public static Date truncateToDay(Date date) {
        // Midnight is taken in the app zone, not the device's, so the same instant gives the same
        // day everywhere.
        Calendar calendar = Calendar.getInstance(getAppTimeZone());
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Today at 00:00 in the app time zone.
     */
    public static Date getToday() {
        return truncateToDay(new Date());
    }

    /**
     * Date-only values are stored as midnight, so any other time of day means a time was given.
     */
    public static boolean hasTimeComponent(Date date) {
        // Example: 08:00 Berlin time differs from its midnight, so true; a value at exactly Berlin
        // midnight is false.
        return date.getTime() != truncateToDay(date).getTime();
    }

    public static String formatHttpDate(Date date) {
        // RFC 1123 form in GMT; Locale.US keeps day and month names English on any device.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    /**
     * Reads "2024-05-17T08:00:00+02:00" or a plain "2024-05-17" (midnight in the app time zone);
     * anything else gives null.
     */
    public static Date parseIso8601Date(String s) {
        if (s == null) {
            return null;
        }
        try {
            // The offset in the string fixes the instant, so no zone is set on this parser.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(s);
        } catch (ParseException ex) {
            SimpleDateFormat dateOnly = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateOnly.setTimeZone(getAppTimeZone());
            try {
                return dateOnly.parse(s);
            } catch (ParseException ex2) {
                // Logged and null; callers must handle null.
                Log.e(AppUtils.class.getName(), "invalid date " + s);
                return null;
            }
        }
    }
    // endregion

    // region views
    public static int dpToPx(int dp) {
        // Uses the system display density and rounds: at density 2.0, 8 dp gives 16 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void showToast(Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_LONG).show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view the decor view supplies a window token.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input service the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A long message bar at the bottom of the view's screen; the caller adds an action and shows it.
     */
    public static NoticeBar makeSnackbar(View view, int resId) {
        return NoticeBar.make(view, resId, 0);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isNightMode(Context context) {
        // Only the night bits of uiMode are compared.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
    // endregion

    // region permissions
    public static boolean hasPermission(Context context) {
        // Below API 33 posting notifications needs no runtime grant, so true there.
        return Build.VERSION.SDK_INT < 33 || context.checkSelfPermission(notificationPermissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports true at once when every permission is granted. Otherwise, with a rationale that the
     * system asks to show, a dialog explains it first; its OK button starts the request (through
     * PermissionDialogClickListener) and Cancel reports false. Without, the launcher asks directly;
     * its callback reports the outcome.
     */
    public static void requestPermissions(String[] permissions, Fragment fragment, n_2 launcher, ResultListener listener, CharSequence rationale) {
        Activity activity = fragment.P();
        boolean granted = true;
        boolean showRationale = false;
        // One denied permission is enough to skip the granted path; the rationale is offered if
        // the system asks for it on any denied one.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                showRationale |= activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (granted) {
            // Posted even when granted, so the listener always runs later on the main thread,
            // never inside this call.
            postResult(listener, true);
        } else if (rationale != null && showRationale) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new PermissionDialogClickListener(permissions, fragment, launcher, listener))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> postResult(listener, false))
                    .show();
        } else {
            launcher.launch(permissions);
        }
    }

    /**
     * Hands the outcome to the listener on the main thread.
     */
    public static void postResult(ResultListener listener, boolean granted) {
        if (listener != null) {
            // A fresh Handler on the main looper each time, so posting from any thread works.
            new Handler(Looper.getMainLooper()).post(() -> listener.onChanged(granted));
        }
    }

    /**
     * Whether the app is exempt from having its permissions removed when unused.
     */
    public static boolean isUnusedAppRestrictionInactive(Context context) {
        // Before API 30 there is no automatic revoking, so true there.
        return Build.VERSION.SDK_INT < 30 || context.getPackageManager().isAutoRevokeWhitelisted();
    }

    public static void openAutoRevokeSettings(Context context) {
        // On older systems the app details screen is opened instead.
        Intent intent = new Intent(Build.VERSION.SDK_INT >= 30 ? Intent.ACTION_AUTO_REVOKE_PERMISSIONS : Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The new-task flag lets a non-activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    // endregion

    // region files and intents
    /**
     * The file an export of this kind is written to: 4 the ICS calendar, 5 the feedback
     * diagnostics, 6 the registration data.
     */
    public static Uri getExportUri(Context context, int kind) {
        String name;
        // Kinds other than 4 and 5 all map to anmeldung.xml.
        switch (kind) {
            case 4:
                name = "muellkalender.ics";
                break;
            case 5:
                name = "diagnose.xml";
                break;
            default:
                name = "anmeldung.xml";
                break;
        }
        File dir = new File(context.getCacheDir(), "export");
        // Null when the folder can neither be found nor made; callers must check.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(AppUtils.class.getName(), "getExportUri: cannot create " + dir);
            return null;
        }
        return Uri.fromFile(new File(dir, name));
    }

    public static boolean writeFile(String text, String path) {
        // Creates or overwrites the file as UTF-8; the writer is closed on both paths, and an
        // IOException gives false.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException ex) {
            Log.e(AppUtils.class.getName(), "writeFile failed", ex);
            return false;
        }
    }

    /**
     * A content Uri that other apps may read, for a file: Uri.
     */
    public static Uri toContentUri(Context context, Uri fileUri) {
        // The authority is the package name plus ".fileprovider" and must match the declared
        // provider; the file must lie in a path that provider shares, or getUriForFile throws
        // IllegalArgumentException.
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(fileUri.getPath()));
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // Null from resolveActivity means no app handles the intent.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static Intent buildPlayStoreIntent(Context context) {
        // The market: scheme opens only in an app that handles it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    /**
     * A mail to the recipient; attachments (file: Uris) go along as readable content Uris.
     */
    public static Intent createEmailIntent(String recipient, String subject, String body, ArrayList<Uri> attachments, Context context) {
        Intent intent;
        // Without attachments, a mailto SENDTO offers only mail apps; with them, SEND_MULTIPLE
        // typed message/rfc822 carries the streams.
        if (attachments == null || attachments.isEmpty()) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        } else {
            ArrayList<Uri> streams = new ArrayList<>();
            for (Uri uri : attachments) {
                // Only file: Uris are converted; content Uris go as they are.
                streams.add("file".equals(uri.getScheme()) ? toContentUri(context, uri) : uri);
            }
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("message/rfc822");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
            // Lets the receiving app read the content Uris.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Recipient, subject and body go on both kinds of intent.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    /**
     * Starts the mail app; its return comes back to the activity under request code 100.
     */
    public static void sendEmail(String recipient, String subject, String body, ArrayList<Uri> attachments, Activity activity) {
        try {
            // A missing mail app shows a toast instead of failing.
            activity.startActivityForResult(createEmailIntent(recipient, subject, body, attachments, activity), 100);
        } catch (ActivityNotFoundException ex) {
            android.widget.Toast.makeText(activity, R.string.no_email_app, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the place in a map app, labelled with its title.
     */
    public static void openMap(Context context, double latitude, double longitude, String title, String subtitle, String address) {
        // Example: 1.5, 2.5 with title "Hof 3" give "geo:0,0?q=1.5,2.5(Hof+3)"; the label is
        // URL-encoded, so spaces become "+".
        String geo = "geo:0,0?q=" + latitude + "," + longitude;
        if (!isNullOrEmpty(title)) {
            geo += "(" + URLEncoder.encode(title, StandardCharsets.UTF_8) + ")";
        }
        try {
            // Without a map app the click is only logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
        } catch (ActivityNotFoundException ex) {
            Log.e(AppUtils.class.getName(), "openMap: no map app", ex);
        }
    }

    /**
     * Link clicks in embedded pages: "geo:" and "internal:" links are handled like the same links
     * in texts, any other link opens outside the app. False lets the WebView load it itself.
     */
    public static boolean handleLinkClick(WebView view, Uri uri) {
        String url = uri.toString();
        // Checked in this order before any other handling, so geo: and internal: links never leave
        // the app.
        if (url.startsWith("geo:")) {
            // Handled by the same spans as links in texts, with the WebView as the clicked view.
            new GeoUriSpan(url).onClick(view);
            return true;
        }
        if (url.startsWith("internal:")) {
            new InternalLinkSpan(url).onClick(view);
            return true;
        }
        try {
            // Every other link goes to an outside app; false only when none can open it.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }
    // endregion

    // region other
    /**
     * Runs the task on this thread while a partial wake lock keeps the device awake.
     */
    public static void runWithWakeLock(Context context, Runnable task, String tag) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context.getPackageName() + ":" + tag);
        // The lock times out after 10 minutes (600,000 ms) even if the task runs longer, and
        // finally releases it on return or exception.
        wakeLock.acquire(10 * 60 * 1000L);
        try {
            task.run();
        } finally {
            wakeLock.release();
        }
    }

    /**
     * Distance in meters between two map positions.
     */
    public static double distanceMeters(LatLng from, LatLng to) {
        // distanceBetween writes the distance into result[0]; a one-element array asks for no
        // bearings.
        float[] result = new float[1];
        Location.distanceBetween(from.b, from.j, to.b, to.j, result);
        return result[0];
    }

    /**
     * Makes TLS 1.2 the default for new connections, for old devices whose default is older.
     */
    public static void installTls12(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments take the default key managers, trust managers and random source.
            sslContext.init(null, null, null);
            SSLContext.setDefault(sslContext);
        } catch (Exception ex) {
            // A failure is only logged and leaves the previous default in place.
            Log.e(AppUtils.class.getName(), "installTls12 failed", ex);
        }
    }
    // endregion
}
