/*
 * Holds one reminder with its id, date, kind, enabled flag and entry list, and offers
 * loadAlarmTime to find the alarm time of day. loadAlarmTime first reads a stored hour and minute
 * from preferences and returns them if both are valid. Otherwise it draws a random slot from the
 * range in the erinnerung_uhrzeit_bereich string resource and stores it for later calls. Of the
 * constructors with arguments, one starts a new enabled reminder with id -1 and the other makes a
 * copy with its own entry list.
 */
package app.calendar;

import android.content.Context;
import android.content.SharedPreferences;

import de.privano.muellkalender.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import util.pool.DateEntry;

public final class PickupReminder {
        public long id;
        public Date date;
        public int kind;
        public boolean enabled;
        public List entries;

        /**
         * Returns the stored alarm time if both hour and minute are in range; otherwise picks and
         * stores a new one, so later calls return the same time.
         */
        public static DateEntry loadAlarmTime(Context context) {
            int hour;
            // Reads the hour under the Prefs class lock; the minute read below happens outside it.
            synchronized (Prefs.class) {
                hour = -1;
                if (context != null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("MuellkalenderSettings", 0);
                    if (sharedPreferences != null) {
                        hour = sharedPreferences.getInt("LastConfAlarmHour", -1);
                    }
                }
            }
            int minute = Prefs.getInt(context, "LastConfAlarmMinute");
            DateEntry dateEntry;
            // A missing hour reads as -1, which fails this check and falls through to a fresh
            // pick.
            if (hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59) {
                dateEntry = new DateEntry(hour, minute);
            } else {
                dateEntry = null;
            }
            if (dateEntry != null) {
                return dateEntry;
            }
            // No valid stored time: pick a random half-hour slot from the configured range and store it
            String[] arg = context.getString(R.string.erinnerung_uhrzeit_bereich).split("-");
            int start = 17, end = 19;
            if (arg.length == 2) {
                start = Integer.parseInt(arg[0]);
                end = Integer.parseInt(arg[1]);
            }
            ArrayList times = new ArrayList();
            // Whole and half hours up to end, but end itself gets only :00; 17-19 yields 17:00,
            // 17:30, 18:00, 18:30, 19:00.
            for (int slotHour = start; slotHour <= end; slotHour++) {
                times.add(new DateEntry(slotHour, 0));
                if (slotHour != end) {
                    times.add(new DateEntry(slotHour, 30));
                }
            }
            // If start > end the list is empty and nextInt throws before the empty-list check
            // below can return 18:00.
            int nextIndex = new Random().nextInt(times.size());
            if (times.size() <= 0) {
                return new DateEntry(18, 0);
            }
            if (nextIndex >= times.size()) {
                nextIndex = 0;
            }
            // Example: the five slots of 17-19 give an index from 0 to 4, and index 3 picks 18:30.
            DateEntry chosen = (DateEntry) times.get(nextIndex);
            if (chosen != null) {
                // hour and minute are read as objects and cast to Integer when stored.
                Object hourValue = chosen.hour;
                if (hourValue != null) {
                    Object minuteValue = chosen.minute;
                    if (minuteValue != null) {
                        // Stored only when both fields are present, so the next call finds a valid
                        // time.
                        Prefs.putInt((Integer) hourValue, context, "LastConfAlarmHour");
                        Prefs.putInt((Integer) minuteValue, context, "LastConfAlarmMinute");
                    }
                }
            }
            return chosen;
        }

        public PickupReminder(Date date, ArrayList arrayList) {
            // A new reminder starts unstored with id -1, kind 1 and enabled, and keeps the given
            // list itself rather than a copy.
            this.id = -1L;
            this.date = date;
            this.kind = 1;
            this.enabled = true;
            this.entries = arrayList;
        }

        /**
         * Copies entries element by element, dropping null items, so editing the copy's list
         * leaves the source unchanged.
         */
        public PickupReminder(PickupReminder reminder2) {
            List arrayList;
            this.id = reminder2.id;
            // The date object is shared with the source, not copied, so changing it in place
            // affects both reminders.
            this.date = reminder2.date;
            this.kind = reminder2.kind;
            this.enabled = reminder2.enabled;
            if (reminder2.entries != null) {
                arrayList = new ArrayList();
                for (int i = 0; i < reminder2.entries.size(); i++) {
                    // Every entry must be a CategoryEntry, or this cast throws ClassCastException.
                    CategoryEntry listItem = (CategoryEntry) reminder2.entries.get(i);
                    if (listItem != null) {
                        arrayList.add(new CategoryEntry(listItem));
                    }
                }
            } else {
                arrayList = null;
            }
            this.entries = arrayList;
        }

        /**
         * Leaves every field at its default: id 0, date and entries null, kind 0, enabled false.
         */
        public PickupReminder() {
        }

    }
