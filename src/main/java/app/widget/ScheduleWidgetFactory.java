/*
 * Builds the rows of a home-screen list widget from two sources: dated collection events from
 * CalendarManager and pending alarms from AppointmentRepository. onDataSetChanged rebuilds the
 * entries list. It merges same-day collection events with equal titles into one group row, then
 * adds one event row per alarm pair, and lastly sorts everything with EntryComparator. getViewAt
 * turns one entry into a widget_row layout, filling date, main text and a secondary line, and
 * attaches a tap intent carrying the row's date. The text size and date/time formats are loaded in
 * getLoadingView, and getViewAt loads them itself if they are still null.
 */
package app.widget;

import de.privano.muellkalender.R;
import sorting.EntryComparator;

import app.calendar.AppUtils;
import app.calendar.AppointmentRepository;
import app.calendar.CalendarManager;
import app.calendar.CategoryEntry;
import app.calendar.CollectionEvent;
import app.calendar.LocalizedName;
import app.calendar.StatePair;
import app.calendar.Category;


import common.ThemeAttrs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.android.gms.internal.measurement.f1_2;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ScheduleWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    public int widgetId;
    /**
     * Rows of ScheduleEntry built by onDataSetChanged; null before the first rebuild, which
     * getCount reports as zero rows.
     */
    public ArrayList entries;
    /**
     * Widget text size in sp read from ThemeAttrs for this widget id; zero or less means the
     * layout's own sizes are kept.
     */
    public int textSize;
    public DateFormat dayFormat;
    public DateFormat startTimeFormat;
    public DateFormat endTimeFormat;

    /**
     * Puts the same fill-in intent on all three text views, so a tap anywhere on the row merges
     * the row's date into the list's pending-intent template as epoch millis, or 0 when the date
     * is null.
     */
    public static void fillClickIntent(RemoteViews remoteViews, ScheduleEntry scheduleEntry) {
        Bundle bundle = new Bundle();
        Date date = scheduleEntry.date;
        bundle.putLong("de.privano.EXTRA_MUELLABFUHRTERMINE_DATUM", date != null ? date.getTime() : 0);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        remoteViews.setOnClickFillInIntent(R.id.datum, intent);
        remoteViews.setOnClickFillInIntent(R.id.termine, intent);
        remoteViews.setOnClickFillInIntent(R.id.kategorien, intent);
    }

    /**
     * Size unit 2 is TypedValue.COMPLEX_UNIT_SP, so a textSize of 14 sets all three views to 14sp;
     * a value of 0 leaves them as the layout defines.
     */
    public final void applyTextSize(RemoteViews remoteViews) {
        int i = this.textSize;
        if (i > 0) {
            remoteViews.setTextViewTextSize(R.id.datum, 2, i);
            remoteViews.setTextViewTextSize(R.id.termine, 2, this.textSize);
            remoteViews.setTextViewTextSize(R.id.kategorien, 2, this.textSize);
        }
    }

    @Override
    public final int getCount() {
        return this.entries == null ? 0 : this.entries.size();
    }

    @Override
    public final long getItemId(int i) {
        // The row position serves as its id.
        return (long) i;
    }

    /**
     * Used to refresh text size and formats before rows are drawn; returning null lets the host
     * show its default loading view.
     */
    @Override
    public final RemoteViews getLoadingView() {
        this.textSize = ThemeAttrs.getWidgetTextSize(this.context, this.widgetId);
        this.dayFormat = AppUtils.getDateFormat(true);
        this.startTimeFormat = AppUtils.getTimeFormat(this.context, false);
        this.endTimeFormat = AppUtils.getTimeFormat(this.context, true);
        return null;
    }

    /**
     * The formats are checked again here because getViewAt can run before getLoadingView has
     * filled them. An out-of-range position, a null entry or incomplete data returns the bare
     * widget_row with no text set.
     */
    @Override
    public final RemoteViews getViewAt(int i) {
        if (this.dayFormat == null) {
            this.dayFormat = AppUtils.getDateFormat(true);
        }
        if (this.startTimeFormat == null) {
            this.startTimeFormat = AppUtils.getTimeFormat(this.context, false);
        }
        if (this.endTimeFormat == null) {
            this.endTimeFormat = AppUtils.getTimeFormat(this.context, true);
        }
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_row);
        if (this.entries != null) {
            if (i >= 0) {
                if (i < this.entries.size()) {
                    ScheduleEntry scheduleEntry = (ScheduleEntry) this.entries.get(i);
                    if (scheduleEntry != null) {
                        Date date = scheduleEntry.date;
                        f1_2 group = scheduleEntry.group;
                        StringBuilder stringBuilder;
                        // Group row: it is filled only when a day format exists and the group
                        // holds at least one category, otherwise it stays blank.
                        if (group != null) {
                            if (!(this.dayFormat == null || group.g == null || ((ArrayList) group.g).isEmpty())) {
                                applyTextSize(remoteViews);
                                stringBuilder = new StringBuilder();
                                // Joins the non-empty localized names with ", ", so names "A", ""
                                // and "B" give "A, B".
                                Iterator it = ((ArrayList) group.g).iterator();
                                while (it.hasNext()) {
                                    String name = ((CategoryEntry) it.next()).getLocalizedName();
                                    if (!(name == null || name.isEmpty())) {
                                        if (stringBuilder.length() > 0) {
                                            stringBuilder.append(", ");
                                        }
                                        stringBuilder.append(name);
                                    }
                                }
                                remoteViews.setTextViewText(R.id.datum, this.dayFormat.format(date));
                                remoteViews.setTextViewText(R.id.termine, stringBuilder.toString());
                                remoteViews.setTextViewText(R.id.kategorien, (String) group.h);
                                // The group title line collapses when the title is null or empty,
                                // leaving only date and categories.
                                remoteViews.setViewVisibility(R.id.kategorien, (group.h != null) && !((String) group.h).isEmpty() ? View.VISIBLE : View.GONE);
                                fillClickIntent(remoteViews, scheduleEntry);
                            }
                        } else if (!(scheduleEntry.event == null || this.dayFormat == null || this.startTimeFormat == null || this.endTimeFormat == null)) {
                            // The appointment is the app.calendar ScheduleEntry, a separate class
                            // from this package's ScheduleEntry, and supplies the start and end
                            // times.
                            app.calendar.ScheduleEntry timeSlot = (app.calendar.ScheduleEntry) scheduleEntry.event.appointment;
                            String timeText = "";
                            if (timeSlot != null) {
                                String title = (String) scheduleEntry.event.title;
                                if (title != null) {
                                    String details = (String) scheduleEntry.event.details;
                                    if (details != null) {
                                        applyTextSize(remoteViews);
                                        Date endDate = timeSlot.validUntil;
                                        Date startDate = timeSlot.validFrom;
                                        String endText = null;
                                        if (!(this.startTimeFormat == null || this.endTimeFormat == null)) {
                                            // An end time is shown only when the end date has a
                                            // time component, so an all-day end adds nothing.
                                            if (endDate != null && AppUtils.hasTimeComponent(endDate)) {
                                                endText = " - " + this.endTimeFormat.format(endDate);
                                            }
                                            if (startDate != null && AppUtils.hasTimeComponent(startDate)) {
                                                // With start and end times, the text is the start in
                                                // startTimeFormat, then " - ", then the end in
                                                // endTimeFormat. With only a start time, it is the
                                                // start alone in endTimeFormat. With no start time
                                                // it stays empty.
                                                timeText = endText != null ? this.startTimeFormat.format(startDate) + endText : this.endTimeFormat.format(startDate);
                                            }
                                        }
                                        stringBuilder = new StringBuilder();
                                        // Date line is day, a space, then the time text, so an
                                        // event with no start time ends in a trailing space.
                                        stringBuilder.append(this.dayFormat.format(date));
                                        stringBuilder.append(" ");
                                        stringBuilder.append(timeText);
                                        remoteViews.setTextViewText(R.id.datum, stringBuilder.toString());
                                        remoteViews.setTextViewText(R.id.termine, title);
                                        remoteViews.setTextViewText(R.id.kategorien, details);
                                        // The location line is hidden when details are empty.
                                        remoteViews.setViewVisibility(R.id.kategorien, details.isEmpty() ? View.GONE : View.VISIBLE);
                                        fillClickIntent(remoteViews, scheduleEntry);
                                    }
                                }
                            }
                        }
                    }
                    return remoteViews;
                }
            }
            return remoteViews;
        }
        return remoteViews;
    }

    @Override
    public final int getViewTypeCount() {
        // Group and event rows both inflate widget_row, so one view type covers them.
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDataSetChanged() {
        // Starts from an empty list on every call, so nothing from the previous data survives.
        this.entries = new ArrayList();
        HashMap entriesByDate = CalendarManager.getInstance().getEntriesByDate(this.context);
        if (!entriesByDate.isEmpty()) {
            ArrayList sortedDates = new ArrayList(entriesByDate.keySet());
            // Sorting the keys appends collection rows day by day, keeping each day's rows
            // together before the final sort.
            Collections.sort(sortedDates);
            Iterator it = sortedDates.iterator();
            while (it.hasNext()) {
                List<CollectionEvent> list;
                Date date = (Date) it.next();
                list = (List) entriesByDate.get(date);
                if (list != null) {
                    ArrayList dayEntries = new ArrayList();
                    for (CollectionEvent collectionEvent : list) {
                        if (collectionEvent != null) {
                            String title = collectionEvent.getTitle();
                            CategoryEntry categoryEntry = collectionEvent.binType;
                            // Events without a bin type produce no row at all.
                            if (categoryEntry != null) {
                                // Events of the same day with the same title share one entry
                                boolean merged = false;
                                Iterator it2 = dayEntries.iterator();
                                while (it2.hasNext()) {
                                    ScheduleEntry scheduleEntry = (ScheduleEntry) it2.next();
                                    // Matching is an exact, case-sensitive compare of the event
                                    // title against the group's stored title; the first match
                                    // takes the category and stops the search.
                                    if (scheduleEntry != null && scheduleEntry.group != null && ((String) scheduleEntry.group.h) != null && ((String) scheduleEntry.group.h).compareTo(title) == 0) {
                                        f1_2 existingGroup = scheduleEntry.group;
                                        if (existingGroup.g == null) {
                                            existingGroup.g = new ArrayList();
                                        }
                                        ((ArrayList) existingGroup.g).add(categoryEntry);
                                        merged = true;
                                        break;
                                    }
                                }
                                if (!merged) {
                                    // The group is used as a holder: g keeps the list of category
                                    // entries and h the shared title shown on the row.
                                    f1_2 newGroup = new f1_2(6, false);
                                    newGroup.g = new ArrayList();
                                    ((ArrayList) newGroup.g).add(categoryEntry);
                                    newGroup.h = title;
                                    ScheduleEntry newEntry = new ScheduleEntry();
                                    newEntry.date = date;
                                    newEntry.group = newGroup;
                                    dayEntries.add(newEntry);
                                }
                            }
                        }
                    }
                    // A day's rows are added only after all its events are merged, so a later
                    // event can still join an earlier group.
                    this.entries.addAll(dayEntries);
                }
            }
        }
        // Each alarm pair becomes its own event row; unlike collection events these are never
        // merged.
        HashMap pendingAlarms = AppointmentRepository.getInstance().getPendingAlarms(this.context);
        if (!pendingAlarms.isEmpty()) {
            Iterator dateIterator = pendingAlarms.keySet().iterator();
            while (dateIterator.hasNext()) {
                Date alarmDate = (Date) dateIterator.next();
                List<StatePair> pairs = (List) pendingAlarms.get(alarmDate);
                if (pairs != null) {
                    for (StatePair statePair : pairs) {
                        String localizedName;
                        String locationName = "";
                        Category wasteAppointment = statePair.details;
                        LocalizedName region;
                        if (wasteAppointment != null && (region = wasteAppointment.region) != null) {
                            localizedName = region.getLocalizedName();
                        } else {
                            localizedName = "";
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(localizedName);
                        // Title is the region's localized name, a space and the category title, so
                        // region "North" and title "Meeting" give "North Meeting". With no region
                        // it starts with the space; with a null category it is empty.
                        stringBuilder.append(wasteAppointment != null ? " " + wasteAppointment.title : "");
                        String entryTitle = stringBuilder.toString();
                        if (wasteAppointment != null) {
                            locationName = wasteAppointment.getLocationName();
                        }
                        WidgetEvent agendaItem = new WidgetEvent();
                        agendaItem.title = entryTitle;
                        agendaItem.details = locationName;
                        // getViewAt reads start and end times from this entry; if it is null, the
                        // row stays blank.
                        agendaItem.appointment = statePair.entry;
                        ScheduleEntry wasteEntry = new ScheduleEntry();
                        wasteEntry.date = alarmDate;
                        wasteEntry.event = agendaItem;
                        this.entries.add(wasteEntry);
                    }
                }
            }
        }
        // Collection and alarm rows are ordered together by this comparator, so the final order
        // comes only from it.
        Collections.sort(this.entries, new EntryComparator(4));
    }

    @Override
    public final void onDestroy() {
    }
}
