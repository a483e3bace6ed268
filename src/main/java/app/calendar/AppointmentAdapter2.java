/*
 * Builds the rows of a list of upcoming schedule entries. The constructor keeps only entries that
 * start or still run after now, sorts them, and hands them to the parent adapter. It also loads
 * the favorite records for the entry category. getView fills each row from formatDate, formatTime,
 * getNote and getPlaceName and highlights filterText in every text. It shows the favorite icon
 * when the entry's district matches a favorite's category key. filterText is read afresh at each
 * bind, so it must be set before the list is filtered or redrawn.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.privano.muellkalender.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import sorting.EntryComparator;
import util.InputValidator;

public final class AppointmentAdapter2 extends NameListAdapter {
    public final String suffix;
    /**
     * Starts empty; AppointmentListFragment2 sets it before filtering, so rows highlight the same
     * text the filter uses.
     */
    public String	filterText;
    public final DateFormat fullDateFormat, dateFormat, timeFormat, shortTimeFormat;
    /**
     * Null when the data lacks settings, settings items, category or query; then no row ever shows
     * the favorite icon.
     */
    public final ArrayList<PickupRecord> favorites;
    
    public AppointmentAdapter2(
    		final Context context,
    		final EventInfo data,
    		final String name) {
        // The list is built by a static helper because nothing of this instance can be used before
        // the parent constructor runs; a null list is passed on as is.
        super(context, -1, upcomingEntries(data));
        final PickupList settings = data.settings;
        // liste der favoriten bestimmen
        if (settings != null && settings.items != null &&
           data.category != null && data.query != null) {
        	favorites = AppointmentRepository.getInstance ( ).
          getAppointmentsByType ( this.context, data.category );
        } else favorites = null;
        this.filterText = "";
        this.suffix = name;
        this.fullDateFormat = AppUtils.getDateFormat(false);
        this.dateFormat = AppUtils.getDateFormat(true);
        this.timeFormat = AppUtils
                                .getTimeFormat(context, false);
        // kurzform
        this.shortTimeFormat = AppUtils
                                     .getTimeFormat(context, true);
        this.matcher = new DatabaseAccess(this,		// suchalgorithmus
               3, this);
    }

    /**
     * Returns null when data.entries is null. An entry is kept when validFrom is set and after the
     * epoch, and either validFrom or validUntil lies after now. Example: an entry that began an
     * hour ago and ends in an hour is kept through validUntil; one that ended yesterday is
     * dropped.
     */
    private static ArrayList<ScheduleEntry>
        upcomingEntries (final EventInfo data) {
      ArrayList<ScheduleEntry> result;
      if (data.entries == null) result = null;
      else {
         final int fullsz = data.entries.size();
         result = new ArrayList<> ( fullsz );
         final Date cuurDate = new Date();
         for (int i = 0; i < fullsz; i++) {
            final ScheduleEntry entry = (ScheduleEntry) data.entries.get(i);
            if (entry != null) {
               final Date fromDate = entry.validFrom;
               // A zero or negative validFrom counts as unset, so such an entry never appears,
               // even with a future validUntil.
               if (fromDate != null && fromDate.getTime () > 0)
                  // keine vergangenen termine
                  if ( fromDate.after ( cuurDate ) ||
                              (entry.validUntil != null && entry.validUntil.after ( cuurDate ))
                  ) result.add(entry);
            }
   		  }
         Collections.sort( result, new EntryComparator(1));
      }
      return result;
   }

    public static  String getPlaceName(final ScheduleEntry item) {
        return item != null && item.category != null ?
                       item.category.getLocalizedName() : "";
    }

    public static  String getNote(final ScheduleEntry item) {
        String text = "";
        if (item != null && item.note != null)
            text += item.note;
        return text;
    }

    /**
     * Returns the date part, a space, then the title. The end date is added only when validUntil
     * falls on a different calendar day in the app time zone. Example: start and end both on day
     * 70 of one year gives dateFormat(start); an end on day 72 gives fullDateFormat(start) + " - "
     * + dateFormat(end).
     */
    public final String formatDate(final ScheduleEntry item) {
        // datum daten rendern
        String dateTxt = "";
        if (item != null && item.validFrom != null) {
         final Date fromDate = item.validFrom;
         String remaining = null;
            // bis datum anzeigen, wenn das datum vorhanden ist
            // und von datum unterschiedliche tage aufweist
            final Date toDate;
            if ((toDate = item.validUntil) != null) {
               final Calendar calendar = Calendar.getInstance();
               // The zone is set after setTime; Calendar keeps the instant and computes the fields
               // in the app zone on get, so both dates are compared in one zone.
               calendar.setTime(fromDate);
               calendar.setTimeZone(AppUtils.getAppTimeZone());
               final int fromDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
               final int fromYear = calendar.get(Calendar.YEAR);
               // gleicher tag
               calendar.setTime(toDate);
               calendar.setTimeZone(AppUtils.getAppTimeZone());
               int toDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
               int toYear = calendar.get(Calendar.YEAR);
               // The year check keeps day 70 of two different years from counting as the same day.
               if ((toDayOfYear != fromDayOfYear || toYear != fromYear) &&
                     dateFormat != null)
                  remaining = " - " + dateFormat.format(toDate);
            }
            if (remaining == null)
                dateTxt = dateFormat != null ?
                                  dateFormat.format(fromDate) : "";
            else dateTxt = fullDateFormat != null ?
                     fullDateFormat.format(fromDate) + remaining : "";
        }
        if (item != null && item.title != null) {
        	// The separator is added only when a date part exists, so a title-only entry has no
        	// leading space.
        	if (!dateTxt.isEmpty ( )) dateTxt = dateTxt.concat ( " " );
        	dateTxt = InputValidator.join ( dateTxt, item.title );
        }
        return dateTxt;
    }

    /**
     * Returns "" for a null item, a missing format, or a start without a time component. With both
     * times the result is timeFormat(start) + " - " + shortTimeFormat(end); with only a start time
     * it is shortTimeFormat(start). An end time alone is never shown, because timeTxt is only set
     * from the start.
     */
    public final String formatTime(final ScheduleEntry item) {
        String timeTxt = "";
        if (item == null || timeFormat == null || shortTimeFormat == null)
           return timeTxt;
        // uhrzeit daten rendern
        // bis uhrzeit anzeigen, wenn uhrzeit vorhanden
        String remainingT = null;
        final Date toDate;
        if ((toDate = item.validUntil) != null &&
            AppUtils.hasTimeComponent(toDate))
                remainingT = " - " + shortTimeFormat.format(toDate);
        final Date fromDate;
        if ((fromDate = item.validFrom) != null &&
                AppUtils.hasTimeComponent(fromDate))
                timeTxt = remainingT == null ? shortTimeFormat.format(
                        fromDate) : timeFormat.format(fromDate)
                        + remainingT;
        return timeTxt;
    }

   /**
    * A reused view only gets its holder's appointment replaced, then every field is rebound from
    * it, so no text from an earlier position remains. The click listener is attached once, at
    * inflation.
    */
   @Override
   public final View getView(final int position, View convertView,
                             final ViewGroup parent) {
      final Context context = this.context;
      if (convertView == null) {
         final LayoutInflater inflater =
                                (LayoutInflater) context .
                                      getSystemService(
                                            Context.LAYOUT_INFLATER_SERVICE);
         convertView = inflater.inflate(R.layout.list_entry_appointment_label,
                                             parent, false);
         AppointmentViewHolder vh = new AppointmentViewHolder();
         vh.titleText = convertView.findViewById(R.id.titleTextView);
         vh.dateText = convertView.findViewById(R.id.dateTextView);
         vh.noteText = convertView.findViewById(R.id.noteTextView);
         vh.placeText = convertView.findViewById(R.id.placeTextView);
         vh.icon = convertView.findViewById(R.id.termineIcon2);
         vh.appointment = (ScheduleEntry)items.get(position);
         convertView.setTag(vh);
         // auf klick reagieren
         convertView.setOnClickListener(new ClickHandler(2, this));
      } else {
        // item label kommt aus wiederverwendeter view
        AppointmentViewHolder vh = (AppointmentViewHolder)convertView.getTag();
        // vh's appointment auf diesen listen eintrag anpassen
        vh.appointment = (ScheduleEntry)items.get(position);
      }
      AppointmentViewHolder vh = (AppointmentViewHolder)convertView.getTag();
      // texte daten anpassen
        String titleTxt;
        TextView textView;
        // The title line is never hidden; the time, note and place lines below are set to GONE
        // when empty so they take no space.
        if ((textView = vh.titleText) != null) {
         titleTxt = formatDate(vh.appointment);
         textView.setText(AppUtils.highlightMatches(
                                    context, filterText, titleTxt));
        }
        // uhrzeit daten rendern
        if ((textView = vh.dateText) != null) {
         titleTxt = formatTime(vh.appointment);
         textView.setText(AppUtils.highlightMatches(
                                                    context, filterText, titleTxt));
         textView.setVisibility(titleTxt.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // notiz rendern
        if ((textView = vh.noteText) != null) {
         titleTxt = getNote(vh.appointment);
         textView.setText(AppUtils.highlightMatches(
                                    context, filterText, titleTxt));
         textView.setVisibility(titleTxt.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // ort rendern
        if ((textView = vh.placeText) != null) {
                titleTxt = getPlaceName(vh.appointment);
                textView.setText(AppUtils.highlightMatches(
                        context, filterText, titleTxt));
                textView.setVisibility(titleTxt.isEmpty() ? View.GONE : View.VISIBLE);
        }
      // favoritenindikator anzeigen
      ImageView icon;
      if ((icon = vh.icon) != null) {
         boolean isFavorite = false;
         final ScheduleEntry termin = vh.appointment;
         // An entry without a district is never marked. The match is a case-insensitive equality
         // of district and a favorite's category key, stopping at the first hit.
         if (termin != null && favorites != null &&
               termin.district != null && !termin.district.isEmpty ( )) {
            for (final PickupRecord favorite : favorites)
               if (termin.district.compareToIgnoreCase ( favorite.category.categoryKey ) == 0) {
                  isFavorite = true;
                  break;
               }
         }
         icon.setVisibility( isFavorite ? View.VISIBLE : View.GONE );
      }
      // rückgabewert
      return convertView;
   }

}
