/*
 * Menu provider whose behavior is chosen by kind, with owner cast to a different type per kind: 0
 * for an appointment list fragment, 1 for a service list fragment, 2 for the garbage calendar
 * fragment, and any other value for a FragmentManager. The first three inflate their own menu
 * resource and handle its items, while any other kind forwards every callback to the
 * FragmentManager. An owner that does not match its kind fails with a ClassCastException when a
 * callback casts it.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.MuellInfoTerminKalenderVerwaltungActivity;
import de.privano.muellkalender.NachrichtenActivity;
import de.privano.muellkalender.R;

public final class MenuActionHandler implements androidx.core.view.MenuProvider {

  public final int kind;
  public final Object owner;

  public MenuActionHandler(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  public final void onCreateMenu(Menu menu, MenuInflater inflater) {
    switch (kind) {
      case 0: {
        AppointmentListFragment2 fragment = (AppointmentListFragment2) owner;
        EventInfo info = fragment.data;
        // The appointments menu is added only when the data has a category, a query and settings
        // with a non-null item list; otherwise the menu stays empty.
        if (info != null) {
          String iCalendarFile = info.category;
          PickupList pickupList = info.settings;
          String pickupDetails = info.query;
          if (pickupList != null && pickupList.items != null && iCalendarFile != null && pickupDetails != null) {
            inflater.inflate(R.menu.appointments_main, menu);
          }
        }
        break;
      }
      case 1: {
        ServiceListFragment fragment = (ServiceListFragment) owner;
        Context ctx = fragment.getContext();
        // The messages menu is shown only when the show_messages_option string equals "ja"
        // ignoring case; a missing context also hides it.
        if (ctx == null || ctx.getString(R.string.show_messages_option).compareToIgnoreCase("ja") != 0) {
          break;
        }
        inflater.inflate(R.menu.messages, menu);
        break;
      }
      case 2: {
        inflater.inflate(R.menu.scheduleentries, menu);
        break;
      }
      default: {
        ((androidx.fragment.app.FragmentManager) owner).k();
      }
    }
  }

  public final void onPrepareMenu(Menu menu) {
    switch (kind) {
      case 0:
      case 1:
      case 2:
        break;
      default: {
        ((androidx.fragment.app.FragmentManager) owner).q();
      }
    }
  }

  public final void onMenuClosed(Menu menu) {
    switch (kind) {
      case 0:
      case 1:
      case 2:
        break;
      default: {
        ((androidx.fragment.app.FragmentManager) owner).t();
      }
    }
  }

  public final boolean onMenuItemSelected(MenuItem menuItem) {
    // Stays false for items this provider does not handle, so the menu host can offer them to
    // other providers.
    boolean handled = false;
    switch (kind) {
      case 0: {
        AppointmentListFragment2 fragment = (AppointmentListFragment2) owner;
        if (menuItem.getItemId() == R.id.action_manage_schedules) {
          // If the activity cannot be started, the error is logged and a toast shown, and the item
          // still counts as handled.
          try {
            Context ctx = fragment.getContext();
            EventInfo info = fragment.data;
            Intent intent = new Intent(ctx, MuellInfoTerminKalenderVerwaltungActivity.class);
            // When info is null the intent carries no "muell_info_termine" extra.
            if (info != null) {
              intent.putExtra("muell_info_termine", info);
            }
            fragment.startActivity(intent);
          } catch (Exception ex) {
            Log.e(MenuActionHandler.class.getName(), "startActivity failed", ex);
            AppUtils.showToast(fragment.getContext(), R.string.appointments_manage_not_supported);
          }
          handled = true;
        }
        break;
      }
      case 1: {
        if (menuItem.getItemId() == R.id.action_manage_messages) {
          ServiceListFragment fragment = (ServiceListFragment) owner;
          Context ctx = fragment.getContext();
          fragment.startActivity(new Intent(ctx, NachrichtenActivity.class));
          handled = true;
        }
        break;
      }
      case 2: {
        int itemId = menuItem.getItemId();
        GarbageCalendarFragment calendarFragment = (GarbageCalendarFragment) owner;
        if (itemId == R.id.action_export_ics) {
          try {
            // The dialog is shown under the tag "icsExport"; any failure while building or showing
            // it is logged and answered with a toast, and the item still counts as handled.
            final MessageDialogFragment dialog = new MessageDialogFragment();
            dialog.message = calendarFragment.p().getText(R.string.ics_calendar_created_and_ready_to_share);
            dialog.cancelable = true;
            dialog.a0(calendarFragment.P().y(), "icsExport");
          } catch (Exception ex) {
            Log.e("ExportAsiCalendar", "internal error", ex);
            Toast.makeText(calendarFragment.getContext(), R.string.alarm_not_available, Toast.LENGTH_LONG).show();
          }
        } else if (menuItem.getItemId() == R.id.action_messages) {
          // Without a listener the click is reported as unhandled; with one, the listener is cast
          // to MainActivity and section 1 is opened.
          ModelMarker listener = calendarFragment.manageListener;
          if (listener == null) {
            return handled;
          }
          ((MainActivity) listener).openSection(1);
        } else {
          return handled;
        }
        handled = true;
        break;
      }
      default: {
        return ((androidx.fragment.app.FragmentManager) owner).p();
      }
    }
    return handled;
  }
}
