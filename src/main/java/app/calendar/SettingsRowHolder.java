/*
 * Keeps one reminder row's text, spinner and switch together with the Reminder bound to them;
 * RowClickListener reads item from it.
 */
package app.calendar;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Child views of one Termin reminder row plus the reminder it currently shows.
 */
public final class SettingsRowHolder {
   public TextView dateText;
   public Spinner spinner;
   public SwitchCompat toggle;
   public Reminder item;
}
