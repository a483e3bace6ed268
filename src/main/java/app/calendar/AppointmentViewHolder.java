package app.calendar;

import android.widget.ImageView;
import android.widget.TextView;

// die ListView ist eine virtuelle liste und besteht nur aus einigen wenigen "tatsächlichen" Listeneinträgen
// die beim scrollen der liste durch wiederverwendung gefüllt werden; daher müssen hier in der list sich die
// daten des entsprechenden calendarTerminEntrys wiederfinden
public final class AppointmentViewHolder {
   /**
    * Holds the row's child views and the entry currently bound to it; a recycled row gets a new
    * entry on every bind.
    */
   public TextView titleText, dateText, noteText, placeText;
   public ImageView icon;
   public ScheduleEntry appointment;
}
