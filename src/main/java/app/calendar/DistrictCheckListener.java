/*
 * Adds or removes a district in a reminder's entry list when its checkbox changes; the button
 * carries both objects as tags.
 */
package app.calendar;

import android.util.Log;
import android.widget.CompoundButton;

import de.privano.muellkalender.R;

import java.util.List;

public final class DistrictCheckListener implements CompoundButton.OnCheckedChangeListener {

   @Override
   public final void onCheckedChanged (final CompoundButton buttonView,
                                       final boolean isChecked ) {
      final CategoryEntry item = (CategoryEntry)buttonView.getTag(R.id.districtItem);
      final PickupReminder reminder = (PickupReminder)buttonView.getTag(R.id.remindersEntry);
      if (item != null && reminder != null) {
         final List<CategoryEntry> items = reminder.entries;
         int idx = 0;
         // Linear search by exact name. idx ends at size when nothing matches, which the add
         // branch treats as absent and the remove branch logs as an error, so a name is never
         // added twice.
         for (; idx < items.size ( ) && items.get (idx).name.compareTo (item.name) != 0; idx++ );
         if (isChecked) {
            if (idx < 0 || idx >= items.size ( )) items.add (item);
            else Log.e (DistrictCheckListener.class.getName ( ), "internal error");
         } else {
            if (idx >= 0 && idx < items.size ( )) items.remove(idx);
            else Log.e (DistrictCheckListener.class.getName ( ), "internal error");
         }
      }
   }
}
