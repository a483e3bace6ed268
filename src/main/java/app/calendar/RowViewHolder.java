/*
 * Holds the widgets of one reminder row together with the PickupReminder the row currently shows.
 */
package app.calendar;

import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import de.privano.muellkalender.FlowLayout;

public final class RowViewHolder {
   public ImageButton deleteButton;
   public SwitchCompat toggle;
   public Spinner spinner;
   public FlowLayout tagLayout;
   public TextView label;
   public PickupReminder entry;
}
