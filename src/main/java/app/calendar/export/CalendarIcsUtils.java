/*
 * Builds an iCalendar export of upcoming waste-collection dates and appointments and hands the
 * file to a share chooser, alongside static Android view, drawable and class-loader helpers and a
 * set of abstract drag, margin and size callbacks for subclasses. shareCalendarFile writes the
 * calendar header and collection events, then calls appendTimeZoneEvents for appointments. Both
 * methods send every content line through appendFoldedLine, escape free text with escapeIcsText
 * and build event UIDs from stringHashToLong. The static fields cache reflective lookups and a
 * class loader across calls. Only the class-loader lookup runs under a lock; the resource-cache
 * flush reads and sets its flags without one.
 */
package app.calendar.export;

import app.calendar.AppointmentRepository;
import app.calendar.CalendarManager;
import app.calendar.AppUtils;
import app.calendar.PickupRecord;
import app.calendar.Reminder;
import app.calendar.PickupReminder;
import app.calendar.SavedState;
import app.calendar.ScheduleEntry;
import app.calendar.WasteCalendar;
import app.calendar.StatePair;
import app.calendar.CollectionEvent;

import O.U_2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import de.privano.muellkalender.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;

import l.h1_2;

/**
 * The static members need no instance; a subclass must implement every abstract callback below and
 * may override the no-op or zero-returning defaults.
 */
public abstract class CalendarIcsUtils {
    public static boolean loaderFlagUnused;
    public static boolean cacheFlagUnused;
    /**
     * Filled by flushThemedResourceCache on its first call and made accessible; stays null if the
     * field lookup failed.
     */
    public static Field unthemedEntriesField;
    /**
     * The thread whose context class loader getDynamiteClassLoader returns; once set, later calls
     * skip the thread-group search.
     */
    public static Thread dynamiteLoaderThread;
    /**
     * Filled once by flushThemedResourceCache through Class.forName; stays null if the class is
     * missing.
     */
    public static Class themedResourceCacheClass;
    public static Field cachedThemedField;
    public static Field themedFieldCandidate;
    /**
     * Set after the first field lookup, whether or not it succeeded, so a failed lookup is not
     * retried.
     */
    public static boolean unthemedFieldResolved;
    /**
     * Cached result of getDynamiteClassLoader, read and written only while holding the
     * CalendarIcsUtils class lock.
     */
    public static ClassLoader dynamiteClassLoader;
    /**
     * Set after the first class lookup, even when it failed, so Class.forName runs at most once
     * per process.
     */
    public static boolean themedCacheClassResolved;

    // --- static ---

    public static void findRootView(InputConnection conn, EditorInfo info, View root) {
        if (conn != null && info.hintText == null) {
            // Walks up the parent chain; the result is not used.
            ViewParent parent = root.getParent();
            while (parent instanceof View) {
                ViewParent grandParent = ((View) parent).getParent();
                parent = grandParent;
            }
        }
    }

    /**
     * Tints the end icon with the single colour that the stateful tint picks for the combined
     * layout and button state, rather than handing the state list itself to the drawable.
     */
    public static void tintIconForState(TextInputLayout layout, CheckableImageButton button, ColorStateList tint) {
        Drawable icon = button.getDrawable();
        // Returns without change when there is no icon, no tint, or a tint that has only one
        // colour, since then there is no state to resolve.
        if (button.getDrawable() == null || tint == null || !tint.isStateful()) {
            return;
        }
        int[] parentState = layout.getDrawableState();
        int[] buttonState = button.getDrawableState();
        // The combined state holds the layout's states first, then the button's; with 3 and 2
        // entries the array has length 5, button states at indexes 3 and 4.
        int[] combined = Arrays.copyOf(parentState, parentState.length + buttonState.length);
        System.arraycopy(buttonState, 0, combined, parentState.length, buttonState.length);
        int color = tint.getColorForState(combined, tint.getDefaultColor());
        // The icon is passed through g1.d_2.L and mutated before tinting, and the result replaces
        // the button's drawable.
        Drawable wrapped = g1.d_2.L(icon).mutate();
        H.a_2.h(wrapped, ColorStateList.valueOf(color));
        button.setImageDrawable(wrapped);
    }

    /**
     * Derives the button's interaction flags from its listeners so that an icon with no listener
     * is neither focusable nor read by accessibility services.
     */
    public static void updateClickableState(CheckableImageButton button, View.OnLongClickListener longClickListener) {
        WeakHashMap weakMap = U_2.a;
        boolean hasClickListener = button.hasOnClickListeners();
        boolean hasLongClick = longClickListener != null;
        // Focusable when either a click listener is already set on the button or a long-click
        // listener is passed in.
        boolean focusable = hasClickListener || hasLongClick;
        button.setFocusable(focusable);
        // Clickable and pressable follow only the click listener, so a long-click-only icon is
        // focusable and long-clickable but not clickable.
        button.setClickable(hasClickListener);
        button.setPressable(hasClickListener);
        button.setLongClickable(hasLongClick);
        // Uses the platform values 1 for important and 2 for not important for accessibility.
        button.setImportantForAccessibility(focusable ? 1 : 2);
    }

    /**
     * Sets an outline from a path by platform level; on the oldest levels a non-convex path leaves
     * the outline as it was.
     */
    public static void setOutlineFromPath(Outline outline, Path path) {
        int sdk = Build.VERSION.SDK_INT;
        // From API 30 the path goes to D1.d_2.a; below that D1.b_2.a is used.
        if (sdk >= 30) {
            D1.d_2.a(outline, path);
        } else if (sdk >= 29) {
            // On API 29 an IllegalArgumentException from D1.b_2.a is swallowed, leaving the
            // outline unchanged.
            try {
                D1.b_2.a(outline, path);
            } catch (IllegalArgumentException ignored) {
            }
        } else if (path.isConvex()) {
            // Below API 29 only convex paths are passed on.
            D1.b_2.a(outline, path);
        }
    }

    /**
     * A tint of 0 means no tint; any other value is a colour.
     */
    public static void setDrawableTint(Drawable drawable, int tint) {
        boolean isTinted = tint != 0;
        // On API 21 the colour is applied as an SRC_IN colour filter, and 0 clears the filter;
        // other levels go through H.a_2.g or pass null to H.a_2.h.
        if (Build.VERSION.SDK_INT == 21) {
            if (isTinted) {
                drawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
            return;
        }
        if (isTinted) {
            H.a_2.g(drawable, tint);
        } else {
            H.a_2.h(drawable, null);
        }
    }

    /**
     * Reads one attribute from the platform Animation.Activity style and returns its resource id,
     * or -1 when that style does not set it.
     */
    public static int resolveResourceId(Context context, int attr) {
        TypedArray typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resId = typedArray.getResourceId(0, -1);
        // The TypedArray is recycled before returning, as the platform requires after
        // obtainStyledAttributes.
        typedArray.recycle();
        return resId;
    }

    /**
     * Returns a cached class loader taken from a named helper thread, finding or creating the
     * thread group and thread on the first successful call; a null result is not cached, so the
     * next call tries again.
     */
    public static ClassLoader getDynamiteClassLoader() {
        synchronized (CalendarIcsUtils.class) {
            if (dynamiteClassLoader == null) {
                Thread dynamiteThread = dynamiteLoaderThread;
                // Only the first time, or after a failed search left the thread null, does this
                // scan the main thread's group.
                if (dynamiteThread == null) {
                    ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
                    // With no thread group for the main looper's thread, the method stores null
                    // for the thread and returns null.
                    if (mainGroup == null) {
                        dynamiteThread = null;
                    } else {
                        synchronized (Void.class) {
                            try {
                                // The group array is sized from activeGroupCount, and enumerate
                                // fills at most that many entries; the first group whose name
                                // matches is reused, otherwise a new one is created under the main
                                // group.
                                int groupCount = mainGroup.activeGroupCount();
                                ThreadGroup[] groups = new ThreadGroup[groupCount];
                                mainGroup.enumerate(groups);
                                ThreadGroup dynamiteGroup = null;
                                for (int i = 0; i < groupCount; i++) {
                                    ThreadGroup group = groups[i];
                                    if ("dynamiteLoader".equals(group.getName())) {
                                        dynamiteGroup = group;
                                        break;
                                    }
                                }
                                if (dynamiteGroup == null) {
                                    dynamiteGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                                }
                                int threadCount = dynamiteGroup.activeCount();
                                Thread[] threads = new Thread[threadCount];
                                dynamiteGroup.enumerate(threads);
                                dynamiteThread = null;
                                for (int i = 0; i < threadCount; i++) {
                                    // The first thread in the group with the expected name is
                                    // reused, so repeated calls do not start a second thread.
                                    if ("GmsDynamite".equals(threads[i].getName())) {
                                        dynamiteThread = threads[i];
                                        break;
                                    }
                                }
                                // A new thread is started with a null context class loader; its
                                // code, in class f, decides what loader it later holds.
                                if (dynamiteThread == null) {
                                    dynamiteThread = new f(dynamiteGroup, "GmsDynamite");
                                    dynamiteThread.setContextClassLoader(null);
                                    dynamiteThread.start();
                                }
                            } catch (SecurityException e) {
                                // A SecurityException from enumerating aborts the search; the
                                // thread may still be null and is stored as such below.
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                            }
                        }
                    }
                    dynamiteLoaderThread = dynamiteThread;
                    if (dynamiteThread == null) {
                        dynamiteClassLoader = null;
                        return dynamiteClassLoader;
                    }
                }
                // The loader is read while holding the thread's own monitor, so reading it is
                // serialised with any code that synchronises on that thread.
                synchronized (dynamiteThread) {
                    try {
                        dynamiteClassLoader = dynamiteLoaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
                        dynamiteClassLoader = null;
                        return dynamiteClassLoader;
                    }
                }
            }
            return dynamiteClassLoader;
        }
    }

    // Appends an iCalendar content line, folded at 70 characters.
    public static void appendFoldedLine(String line, StringBuilder sb) {
        // For example, a 150-character line is written as 70 characters, CRLF and a space, then 70
        // more, CRLF and a space, then the last 10 and a final CRLF; lengths count Java chars.
        while (line.length() > 70) {
            String chunk = line.substring(0, 70);
            line = line.substring(70);
            sb.append(chunk);
            sb.append("\r\n ");
        }
        // An empty line appends nothing, not even a line break.
        if (!line.isEmpty()) {
            sb.append(line);
            sb.append("\r\n");
        }
    }

    /**
     * Like tintIconForState, but also runs without a stateful tint and applies the blend mode; the
     * icon is still passed through g1.d_2.L and mutated when the tint is null.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton button, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = button.getDrawable();
        if (drawable != null) {
            drawable = g1.d_2.L(drawable).mutate();
            // A stateful tint is resolved to one colour for the combined layout and button state;
            // otherwise the tint, possibly null, is passed to H.a_2.h unchanged.
            if (tint != null && tint.isStateful()) {
                int[] parentState = layout.getDrawableState();
                int[] buttonState = button.getDrawableState();
                int[] combined = Arrays.copyOf(parentState, parentState.length + buttonState.length);
                System.arraycopy(buttonState, 0, combined, parentState.length, buttonState.length);
                H.a_2.h(drawable, ColorStateList.valueOf(tint.getColorForState(combined, tint.getDefaultColor())));
            } else {
                H.a_2.h(drawable, tint);
            }
            // The blend mode is applied only when one is given, so a null mode keeps whatever mode
            // the drawable had.
            if (mode != null) {
                H.a_2.i(drawable, mode);
            }
        }
        // The button's image is replaced only when wrapping produced a different object, which
        // avoids resetting an identical drawable.
        if (button.getDrawable() != drawable) {
            button.setImageDrawable(drawable);
        }
    }

    // Polynomial string hash modulo 2^31 - 1, used for event UIDs.
    public static long stringHashToLong(String str) {
        // For "ab": 'a' is 97 so the hash becomes 97, then (97 * 31) % 2147483647 + 98 gives 3105;
        // an empty string gives 0.
        int length = str.length();
        long hash = 0L;
        if (str.length() > 0) {
            for (int i = 0; i < length; i++) {
                // Reducing after both the multiply and the add keeps the hash below 2147483647, so
                // hash * 31 never overflows a long.
                hash = ((hash * 31L) % 2147483647L + str.charAt(i)) % 2147483647L;
            }
        }
        return hash;
    }

    /**
     * Maps 0 to FIT_XY, 1 to FIT_START, 2 to FIT_CENTER, 3 to FIT_END, 5 to CENTER_CROP and 6 to
     * CENTER_INSIDE; 4 and every other value give CENTER.
     */
    public static ImageView.ScaleType toScaleType(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value == 5) {
                            return ImageView.ScaleType.CENTER_CROP;
                        }
                        if (value != 6) {
                            return ImageView.ScaleType.CENTER;
                        }
                        return ImageView.ScaleType.CENTER_INSIDE;
                    }
                    return ImageView.ScaleType.FIT_END;
                }
                return ImageView.ScaleType.FIT_CENTER;
            }
            return ImageView.ScaleType.FIT_START;
        }
        return ImageView.ScaleType.FIT_XY;
    }

    /**
     * A null drawable gives null; otherwise the returned drawable is either the wrapped, mutated
     * copy or the same object.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        boolean needsMutation = Build.VERSION.SDK_INT < 23;
        if (drawable == null) {
            return null;
        }
        // With a tint the drawable is passed through g1.d_2.L and mutated, and the mode, when
        // given, goes to H.a_2.i.
        if (tint != null) {
            drawable = g1.d_2.L(drawable).mutate();
            if (mode != null) {
                H.a_2.i(drawable, mode);
            }
        } else if (needsMutation) {
            // Without a tint, only below API 23 is the drawable mutated in place; the same object
            // is returned.
            drawable.mutate();
        }
        return drawable;
    }

    /**
     * Escapes text for an iCalendar TEXT value, for example a,b;c becomes a\,b\;c and a newline
     * becomes backslash-n.
     */
    public static String escapeIcsText(String text) {
        // Backslashes are doubled first; doing it later would double the backslashes the other
        // replacements add.
        return text.replace("\\", "\\\\")
                .replace("\n", "\\n")
                .replace(";", "\\;")
                .replace(",", "\\,");
    }

    /**
     * Appends a time-zone block and one VEVENT per current appointment date, returning false and
     * appending nothing when there is none.
     */
    public static boolean appendTimeZoneEvents(StringBuilder sb, Context context) {
        AppointmentRepository repository = AppointmentRepository.getInstance();
        TimeZone utc = TimeZone.getTimeZone("UTC");
        TimeZone localTz = AppUtils.getAppTimeZone();
        SimpleDateFormat dtStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        dtStamp.setTimeZone(utc);
        String dtStampStr = "DTSTAMP:" + dtStamp.format(new Date());
        SimpleDateFormat localDateFmt = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
        localDateFmt.setTimeZone(localTz);
        SimpleDateFormat allDayFmt = new SimpleDateFormat("yyyyMMdd");
        allDayFmt.setTimeZone(localTz);
        HashMap<Date, List<N.b_2>> grouped;
        // Records are read and grouped while holding the repository's lock, so its list is not
        // changed during the walk.
        synchronized (repository) {
            grouped = new HashMap<>();
            List<PickupRecord> records = repository.getAllAppointments(context);
            if (records != null) {
                Date now = new Date();
                for (PickupRecord record : records) {
                    if (record == null) continue;
                    if (record.dates == null) continue;
                    for (ScheduleEntry entry : (List<ScheduleEntry>) record.dates) {
                        if (entry == null) continue;
                        Date end = entry.validUntil;
                        // An entry is kept when it has no end or its end is now or later, so an
                        // appointment that has started but not ended is still exported.
                        if (end == null || end.compareTo(now) >= 0) {
                            // Entries are grouped by start date; several appointments on the same
                            // start share one list.
                            List<N.b_2> dayEntries = grouped.get(entry.validFrom);
                            if (dayEntries == null) {
                                dayEntries = new ArrayList<>();
                                grouped.put(entry.validFrom, dayEntries);
                            }
                            // Only enabled reminders of the record are kept; each entry gets its
                            // own list, built from the whole record's reminders.
                            ArrayList<Reminder> filtered = new ArrayList<>();
                            for (Reminder reminder : (List<Reminder>) record.alarms) {
                                if (reminder == null) continue;
                                if (reminder.enabled) {
                                    filtered.add(reminder);
                                }
                            }
                            // Each kept entry becomes an N.b_2 holding the entry-and-category pair
                            // and its reminder list, read back below through a and b.
                            dayEntries.add(new N.b_2(new StatePair(entry, record.category), filtered));
                        }
                    }
                }
            }
        }
        // Returning before any output means an export with no appointments does not get an unused
        // time-zone block.
        if (grouped.isEmpty()) return false;
        // The zone switches to +0200 on the last Sunday of March at 02:00 and back to +0100 on the
        // last Sunday of October at 03:00.
        appendFoldedLine("BEGIN:VTIMEZONE", sb);
        appendFoldedLine("TZID:Europe/Berlin", sb);
        appendFoldedLine("BEGIN:DAYLIGHT", sb);
        appendFoldedLine("TZOFFSETFROM:+0100", sb);
        appendFoldedLine("TZOFFSETTO:+0200", sb);
        appendFoldedLine("TZNAME:CEST", sb);
        appendFoldedLine("DTSTART:19700329T020000", sb);
        appendFoldedLine("RRULE:FREQ=YEARLY;BYMONTH=3;BYDAY=-1SU", sb);
        appendFoldedLine("END:DAYLIGHT", sb);
        appendFoldedLine("BEGIN:STANDARD", sb);
        appendFoldedLine("TZOFFSETFROM:+0200", sb);
        appendFoldedLine("TZOFFSETTO:+0100", sb);
        appendFoldedLine("TZNAME:CET", sb);
        appendFoldedLine("DTSTART:19701025T030000", sb);
        appendFoldedLine("RRULE:FREQ=YEARLY;BYMONTH=10;BYDAY=-1SU", sb);
        appendFoldedLine("END:STANDARD", sb);
        appendFoldedLine("END:VTIMEZONE", sb);
        // Start dates are sorted so the events appear in date order; order within one date follows
        // the records.
        ArrayList<Date> sortedKeys = new ArrayList<>(grouped.keySet());
        Collections.sort(sortedKeys);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance(localTz);
        for (Date key : sortedKeys) {
            List<N.b_2> entries = grouped.get(key);
            if (entries == null || entries.isEmpty()) continue;
            for (N.b_2 de : entries) {
                if (de == null) continue;
                StatePair sp = (StatePair) de.a;
                if (sp == null) continue;
                appendFoldedLine("BEGIN:VEVENT", sb);
                // The UID joins the start time formatted in UTC with hashes of the category name
                // and key, so the same appointment exported again gets the same UID.
                String calHash = String.valueOf(stringHashToLong(sp.details.categoryName));
                String eventHash = String.valueOf(stringHashToLong(sp.details.categoryKey));
                String uid = dtStamp.format(sp.entry.validFrom) + "-" + calHash + "-" + eventHash + "@events.example";
                appendFoldedLine("UID:" + uid, sb);
                appendFoldedLine(dtStampStr, sb);
                Date startDate = sp.entry.validFrom;
                Date endDate = sp.entry.validUntil;
                if (startDate != null) {
                    // Timed output needs a time on the start and, if there is an end, on the end
                    // too; otherwise the event is written as whole days.
                    if (AppUtils.hasTimeComponent(startDate) && (endDate == null || AppUtils.hasTimeComponent(endDate))) {
                        appendFoldedLine("DTSTART;TZID=Europe/Berlin:" + localDateFmt.format(startDate), sb);
                        if (endDate != null) {
                            appendFoldedLine("DTEND;TZID=Europe/Berlin:" + localDateFmt.format(endDate), sb);
                        }
                    } else {
                        // DTEND for whole days is the day after the last day because the iCalendar
                        // end date is exclusive.
                        appendFoldedLine("DTSTART;VALUE=DATE:" + allDayFmt.format(startDate), sb);
                        Date refDate = endDate != null ? endDate : startDate;
                        cal2.setTime(refDate);
                        // Field 6 is Calendar.DAY_OF_YEAR and add carries into month and year, so
                        // 31 December gives 1 January of the next year.
                        cal2.add(6, 1);
                        appendFoldedLine("DTEND;VALUE=DATE:" + allDayFmt.format(cal2.getTime()), sb);
                    }
                }
                appendFoldedLine("LOCATION:" + escapeIcsText(sp.details.getLocationName()), sb);
                // Region and title are escaped separately and joined with a literal backslash-n,
                // so the separator itself is not escaped again.
                appendFoldedLine("SUMMARY:" + escapeIcsText(sp.details.region.getLocalizedName()) + "\\n" + escapeIcsText(sp.details.title), sb);
                appendFoldedLine("TRANSP:TRANSPARENT", sb);
                appendFoldedLine("CLASS:PUBLIC", sb);
                List reminders = (List) de.b;
                if (reminders != null) {
                    for (Object reminderObj : reminders) {
                        Reminder r = (Reminder) reminderObj;
                        appendFoldedLine("BEGIN:VALARM", sb);
                        appendFoldedLine("ACTION:DISPLAY", sb);
                        appendFoldedLine("DESCRIPTION:" + escapeIcsText(sp.details.region.getLocalizedName()) + "\\n" + escapeIcsText(sp.details.getLocationName()), sb);
                        SavedState state = r.rule;
                        Date reminderDateTime = r.date;
                        // A reminder gets an absolute trigger only when its rule has a day offset
                        // and it has a time of day; otherwise a minutes-before rule is tried.
                        boolean hasRelativeDays = state.position != null && reminderDateTime != null;
                        if (hasRelativeDays) {
                            cal1.setTime(reminderDateTime);
                            int hour = cal1.get(11);
                            int min = cal1.get(12);
                            cal1.setTime(sp.entry.validFrom);
                            // The trigger day is the start moved back by position days with the
                            // reminder's hour and minute; start 10 March, position 1 and 18:30
                            // gives 9 March 18:30.
                            cal1.add(6, -state.position);
                            cal1.set(11, hour);
                            cal1.set(12, min);
                            cal1.setTimeZone(localTz);
                            appendFoldedLine("TRIGGER;VALUE=DATE-TIME;TZID=Europe/Berlin:" + localDateFmt.format(cal1.getTime()), sb);
                        } else if (state.sortKey != null) {
                            // A sort key of 15 writes TRIGGER:-PT15M, fifteen minutes before the
                            // start.
                            appendFoldedLine("TRIGGER:-PT" + state.sortKey + "M", sb);
                        }
                        appendFoldedLine("END:VALARM", sb);
                    }
                }
                appendFoldedLine("END:VEVENT", sb);
            }
        }
        return true;
    }

    /**
     * Builds the whole calendar text, writes it to the export file and opens a share chooser; when
     * there is nothing to export, it only shows a toast.
     */
    public static void shareCalendarFile(Context context) {
        ArrayList<Date> keys;
        List<WasteCalendar> scheduleEntries;
        Date today;
        HashMap<Date, List<N.b_2>> grouped;
        boolean hasEntries;
        // The header is written first; it is discarded when neither source has events.
        StringBuilder sb = new StringBuilder();
        appendFoldedLine("BEGIN:VCALENDAR", sb);
        appendFoldedLine("VERSION:2.0", sb);
        String appName = context.getResources().getString(R.string.app_title);
        String productId = escapeIcsText(appName + " V1.66");
        appendFoldedLine("PRODID:-//Example Vendor//" + productId + "//DE", sb);
        CalendarManager instance = CalendarManager.getInstance();
        TimeZone utc = TimeZone.getTimeZone("UTC");
        SimpleDateFormat hashDateFmt = new SimpleDateFormat("yyyyMMdd");
        hashDateFmt.setTimeZone(AppUtils.getAppTimeZone());
        SimpleDateFormat dtStampFmt = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        dtStampFmt.setTimeZone(utc);
        String dtStampStr = "DTSTAMP:" + dtStampFmt.format(new Date());
        // The entries are read under the manager's lock and grouped by collection date.
        synchronized (instance) {
            scheduleEntries = instance.getAllEntries(context);
            today = AppUtils.getToday();
            grouped = new HashMap<>();
            if (scheduleEntries != null) {
                for (WasteCalendar entry : scheduleEntries) {
                    if (entry == null) {
                        continue;
                    }
                    List<PickupReminder> reminders = entry.alarms;
                    List<CollectionEvent> events = entry.dates;
                    List selection = entry.tags;
                    // A calendar without dates or without selected tags contributes nothing.
                    if (events == null || selection == null) {
                        continue;
                    }
                    for (CollectionEvent ce : events) {
                        if (ce == null) {
                            continue;
                        }
                        // An event is kept only if its bin type is among the calendar's selected
                        // tags and its date is today or later.
                        if (!AppUtils.isSelected(ce.binType, selection)) {
                            continue;
                        }
                        if (ce.date.compareTo(today) < 0) {
                            continue;
                        }
                        Date key = ce.date;
                        List<N.b_2> dateEntries = grouped.get(key);
                        if (dateEntries == null) {
                            dateEntries = new ArrayList<>();
                            grouped.put(key, dateEntries);
                        }
                        // The calendar's enabled reminders are kept for an event only when
                        // AppUtils.appliesTo matches the event's bin type against the reminder's
                        // entries.
                        ArrayList<PickupReminder> valid = new ArrayList<>();
                        for (PickupReminder r : reminders) {
                            if (r == null) {
                                continue;
                            }
                            if (!r.enabled) {
                                continue;
                            }
                            if (!AppUtils.appliesTo(ce.binType, (ArrayList) r.entries)) {
                                continue;
                            }
                            valid.add(r);
                        }
                        dateEntries.add(new N.b_2(ce, valid));
                    }
                }
            }
        }
        // Tracked before appendTimeZoneEvents runs so the empty check below can tell whether
        // either source produced events.
        hasEntries = !grouped.isEmpty();
        if (hasEntries) {
            keys = new ArrayList<>(grouped.keySet());
            Collections.sort(keys);
            Calendar cal1 = Calendar.getInstance();
            // The calendar for day stepping uses the app time zone so the next day is computed in
            // the same zone as the formatted dates.
            Calendar cal2 = Calendar.getInstance(AppUtils.getAppTimeZone());
            for (Date key : keys) {
                List<N.b_2> dateEntries = grouped.get(key);
                if (dateEntries == null || dateEntries.isEmpty()) {
                    continue;
                }
                for (N.b_2 de : dateEntries) {
                    if (de == null) {
                        continue;
                    }
                    CollectionEvent ce = (CollectionEvent) de.a;
                    if (ce == null) {
                        continue;
                    }
                    appendFoldedLine("BEGIN:VEVENT", sb);
                    String calHash = String.valueOf(stringHashToLong(ce.binType.name));
                    String evHash = String.valueOf(stringHashToLong(ce.getTitle()));
                    // Unlike appointment UIDs, this UID uses the collection day formatted in the
                    // app time zone, plus hashes of the bin type name and event title.
                    String uid = hashDateFmt.format(ce.date) + "-" + calHash + "-" + evHash + "@events.example";
                    appendFoldedLine("UID:" + uid, sb);
                    appendFoldedLine(dtStampStr, sb);
                    // Collection events are written as whole days: DTSTART is the day and DTEND
                    // the next day.
                    appendFoldedLine("DTSTART;VALUE=DATE:" + hashDateFmt.format(ce.date), sb);
                    cal2.setTime(ce.date);
                    cal2.add(6, 1);
                    appendFoldedLine("DTEND;VALUE=DATE:" + hashDateFmt.format(cal2.getTime()), sb);
                    appendFoldedLine("LOCATION:" + escapeIcsText(ce.getTitle()), sb);
                    // The summary adds the waste type after a backslash-n only when it exists and
                    // has a non-empty localized name.
                    if (ce.wasteType == null || AppUtils.isNullOrEmpty(ce.wasteType.getLocalizedName())) {
                        appendFoldedLine("SUMMARY:" + escapeIcsText(ce.binType.getLocalizedName()), sb);
                    } else {
                        appendFoldedLine("SUMMARY:" + escapeIcsText(ce.binType.getLocalizedName()) + "\\n" + escapeIcsText(ce.wasteType.getLocalizedName()), sb);
                    }
                    appendFoldedLine("TRANSP:TRANSPARENT", sb);
                    appendFoldedLine("CLASS:PUBLIC", sb);
                    List reminders2 = (List) de.b;
                    if (reminders2 != null) {
                        for (Object reminderObj : reminders2) {
                            PickupReminder r = (PickupReminder) reminderObj;
                            appendFoldedLine("BEGIN:VALARM", sb);
                            appendFoldedLine("ACTION:DISPLAY", sb);
                            appendFoldedLine("DESCRIPTION:" + escapeIcsText(ce.binType.getLocalizedName()) + "\\n" + escapeIcsText(ce.getTitle()), sb);
                            cal1.setTime(r.date);
                            // A positive kind counts days before the collection; the trigger is an
                            // offset before midnight at the start of the collection day.
                            int intervalDays = r.kind;
                            if (intervalDays > 0) {
                                // Offset before the start of the all-day event.
                                int hour = cal1.get(11);
                                // The time left until midnight: 18:30 gives 23 - 18 = 5 hours and
                                // 60 - 30 = 30 minutes; 20:00 gives 4 hours and 0 minutes.
                                int hoursLeft = 24 - hour;
                                int mins = cal1.get(12);
                                int minsLeft;
                                if (mins != 0) {
                                    hoursLeft = 23 - hour;
                                    minsLeft = 60 - mins;
                                } else {
                                    minsLeft = 0;
                                }
                                // One day before writes TRIGGER:-PT5H30M for 18:30, while two days
                                // before at 20:00 writes TRIGGER:-P1DT4H0M, the extra days beyond
                                // the first going into the D part.
                                if (intervalDays == 1) {
                                    appendFoldedLine(String.format(Locale.ENGLISH, "TRIGGER:-PT%dH%dM", hoursLeft, minsLeft), sb);
                                } else {
                                    appendFoldedLine(String.format(Locale.ENGLISH, "TRIGGER:-P%dDT%dH%dM", intervalDays - 1, hoursLeft, minsLeft), sb);
                                }
                            } else {
                                // A kind of 0 or less fires on the collection day itself, as an
                                // offset after midnight; 07:15 writes TRIGGER:+PT7H15M.
                                int hour = cal1.get(11);
                                int min = cal1.get(12);
                                String trigger = String.format(Locale.ENGLISH, "TRIGGER:+PT%dH%dM", hour, min);
                                appendFoldedLine(trigger, sb);
                            }
                            appendFoldedLine("END:VALARM", sb);
                        }
                    }
                    appendFoldedLine("END:VEVENT", sb);
                }
            }
        }
        // Appointment events, with their time-zone block, are added after the collection events in
        // the same calendar.
        boolean tzEvents = appendTimeZoneEvents(sb, context);
        // The closing line is written only when at least one event exists; otherwise a toast shows
        // and no file is written.
        if (!hasEntries && !tzEvents) {
            Toast.makeText(context, context.getResources().getString(R.string.nothing_to_export), 1).show();
            return;
        }
        appendFoldedLine("END:VCALENDAR", sb);
        // A missing export location or a failed write ends the method with no message to the user.
        Uri fileUri = AppUtils.getExportUri(context, 4);
        if (fileUri == null || !AppUtils.writeFile(sb.toString(), fileUri.getPath())) {
            return;
        }
        Intent chooser = null;
        try {
            Uri shareUri = fileUri;
            // From API 24 a file URI is turned into a content URI before sharing, since the
            // platform rejects file URIs handed to other apps there.
            if (Build.VERSION.SDK_INT >= 24) {
                if ("file".equals(fileUri.getScheme())) {
                    shareUri = AppUtils.toContentUri(context, fileUri);
                } else if (!"content".equals(fileUri.getScheme())) {
                    // For a scheme that is neither file nor content a toast and log are shown, but
                    // the intent is still built with the original URI.
                    Toast.makeText(context, R.string.internal_error, 1).show();
                    Log.e("getSendDataIntent", "internal error ContentResolver");
                }
            }
            chooser = new Intent("android.intent.action.SEND");
            chooser.setType("text/calendar");
            if (shareUri != null) {
                chooser.putExtra("android.intent.extra.STREAM", shareUri);
            }
            // If no installed app handles the send intent, a toast is shown and the chooser is not
            // started.
            if (chooser.resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(context, R.string.no_app_found, 1).show();
                chooser = null;
            }
        } catch (ActivityNotFoundException ex) {
            // Any failure while building the intent shows a toast and leaves the chooser null, so
            // nothing is started.
            Toast.makeText(context, R.string.no_app_found, 1).show();
            chooser = null;
        } catch (Exception ex) {
            Toast.makeText(context, R.string.internal_error, 1).show();
            Log.e("getSendDataIntent", "internal error", ex);
            chooser = null;
        }
        String shareTitle = context.getResources().getString(R.string.ics_teilen);
        if (chooser != null) context.startActivity(Intent.createChooser(chooser, shareTitle));
    }

    /**
     * Clears the unthemed entries of a ThemedResourceCache found through reflection; the argument
     * must be an instance of that class, or Field.get throws IllegalArgumentException, which is
     * not caught.
     */
    public static void flushThemedResourceCache(Object resourcesImpl) {
        // Class and field are each looked up once per process; the flags are set even when a
        // lookup fails.
        if (!themedCacheClassResolved) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedCacheClassResolved = true;
        }
        Class cls = themedResourceCacheClass;
        if (cls != null) {
            if (!unthemedFieldResolved) {
                try {
                    Field mUnthemedEntriesField = cls.getDeclaredField("mUnthemedEntries");
                    unthemedEntriesField = mUnthemedEntriesField;
                    mUnthemedEntriesField.setAccessible(true);
                } catch (NoSuchFieldException e2) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e2);
                }
                unthemedFieldResolved = true;
            }
            Field field = unthemedEntriesField;
            if (field != null) {
                LongSparseArray longSparseArray = null;
                try {
                    // An IllegalAccessException is logged and leaves the array null, so nothing is
                    // cleared.
                    longSparseArray = (LongSparseArray)field.get(resourcesImpl);
                } catch (IllegalAccessException e3) {
                    Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e3);
                }
                // Only a non-null sparse array is cleared; the cache object itself stays in place.
                if (longSparseArray != null) {
                    longSparseArray.clear();
                }
            }
        }
    }

    /**
     * Returns the colour or colour list behind a plain colour drawable, or null for any other
     * drawable.
     */
    public static ColorStateList getDrawableColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable)drawable).getColor());
        }
        // ColorStateListDrawable exists only from API 29, so on older levels such a drawable gives
        // null.
        if (Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable)drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Falls back to the given context when it has no application context, then opens the named
     * preferences file in private mode, value 0.
     */
    public static SharedPreferences getMessagingPreferences(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        return appContext.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    // --- instance ---

    public abstract boolean isDismissableAt(float velocityX);

    public abstract boolean canDragView(View child);

    public abstract boolean shouldStopFling(float velocityX, float velocityY);

    public abstract void onDragStateChanged(int state);

    public abstract void applyTypeface(Typeface typeface, boolean bold);

    public abstract void onEdgeTouched(int edgeFlags);

    public abstract void onViewPositionChanged(View child, int left, int top);

    public abstract void onViewFlung(View child, float velocityX, float velocityY);

    public abstract boolean isDragAllowed(View child, float velocityX);

    public abstract boolean tryCaptureView(View child, int pointerId);

    public abstract void applyMargin(ViewGroup.MarginLayoutParams params, int margin);

    public abstract void applyMarginRange(ViewGroup.MarginLayoutParams params, int from, int to);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams params);

    public abstract float getFlingThreshold(int direction);

    public abstract int clampHorizontal(View child, int left);

    public abstract int clampVertical(View child, int top);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams params);

    public abstract int getScreenWidth();

    public abstract int getScreenHeight();

    public abstract int getMaxWidth();

    public abstract int getMaxHeight();

    public abstract int getViewWidth(View child);

    public abstract int getLayoutHeight(CoordinatorLayout parent);

    public abstract int getMinHeight();

    /**
     * Default of 0 for subclasses that do not override it.
     */
    public int getSwipeDirection(View child) {
        return 0;
    }

    public void onDragStarted() {
    }

    public void onViewCaptured(View child, int activePointerId) {
    }

    /**
     * Delegates to buildClient, so a subclass must override one of the two for this call to
     * succeed.
     */
    public N0.b_2 createClient(Context context, Looper looper, h1_2 clientSettings,
                               Object options, N0.d_2 connectionCallbacks,
                               N0.e_2 connectionFailedListener) {
        // All six arguments are passed through unchanged.
        return buildClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }

    public int getDefaultWidth() {
        return 0;
    }

    public N0.b_2 buildClient(Context context, Looper looper, h1_2 clientSettings,
                              Object options, N0.d_2 connectionCallbacks,
                              N0.e_2 connectionFailedListener) {
        // The base class builds no client; calling it without an override throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * No-op default; both arguments are ignored unless a subclass overrides it.
     */
    public void onFlingStateChanged(int state, int unused) {
    }
}
