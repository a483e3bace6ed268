/*
 * One listener class covers many unrelated click actions, chosen by kind, and the type of target
 * depends on that kind. View clicks open settings, a name-suggestion dialog or a map location,
 * forward menu, picker, alert-dialog and action-mode clicks, or collapse a toolbar's expanded
 * item. Dialog-button clicks ignore kind and always treat target as a message dialog, calling its
 * listener only when one is set.
 */
package app.calendar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.internal.NavigationMenuItemView;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import e.BaseActivity;

import util.InputValidator;

public final class ClickHandler implements View.OnClickListener, DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler(int action, Object data) {
        super();
        this.kind = action;
        this.target = data;
    }

    /**
     * Dialog button (kind 2): the message dialog's button tells the dialog's host.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MessageDialogFragment fragment = (MessageDialogFragment) this.target;
        if (fragment.listener != null) {
            fragment.listener.onDialogResult(fragment);
        }
    }

    @Override
    public final void onClick(View view) {
        // These locals are declared once here because several cases below share them.
        Message message = null;
        String locationInfo = "";
        k.n_2 item = null;
        boolean updateMenu = true;

        switch (this.kind) {
            case 0:
                GarbageCalendarFragment fragment = (GarbageCalendarFragment) this.target;
                Context context = fragment.m();
                // Nothing happens when the fragment has no context, and a missing activity is
                // logged instead of crashing.
                if (context != null) {
                    ViewBounds[] viewStates = MainActivity.MENU_ENTRIES;
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("settings_typ", "allgemein");
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(ClickHandler.class.getName(), "ActivityNotFoundException", e);
                    }
                }
                break;

            case 1:
                PickupListFragment pickupListFragment = (PickupListFragment) this.target;

                // The dialog starts with an empty value. Its hint is empty when the fragment has
                // no context, and it is only shown on a valid activity.
                if (pickupListFragment.adapter != null) {

                    Context fragmentContext = pickupListFragment.m();
                    String hint = fragmentContext != null ? fragmentContext.getString(R.string.name_vorschlagen_hint) : "";

                    Bundle bundle = new Bundle();
                    bundle.putString("value", "");
                    bundle.putString("hint", hint);

                    TextInputDialog textDialog = new TextInputDialog();
                    textDialog.U(bundle);
                    textDialog.listener = new w2.InputListener(this);

                    BaseActivity baseActivity = pickupListFragment.k();
                    if (baseActivity != null && !AppUtils.isActivityInvalid(baseActivity)) {
                        textDialog.a0(baseActivity.y(), "textInput");
                    }
                }
                break;

            case 2:
                AppointmentViewHolder holder = (AppointmentViewHolder) view.getTag();
                if (holder != null && holder.appointment != null) {
                    Double latitude = holder.appointment.latitude;
                    // A null or exactly 0.0 latitude or longitude stops the click, so appointments
                    // without a position never open the map.
                    if (latitude != null ? latitude == 0.0 : true) {
                        break;
                    }

                    Double longitude = holder.appointment.longitude;
                    if (longitude != null ? longitude == 0.0 : true) {
                        break;
                    }

                    AppointmentAdapter2 adapter = (AppointmentAdapter2) this.target;
                    String prefix = adapter.suffix == null ? "" : adapter.suffix;
                    // Joins the adapter suffix and title with a space. For example, "X" and "Y"
                    // give "X Y", and null for both gives "".
                    String befor = prefix + (holder.appointment.title != null ? " " + holder.appointment.title : "");

                    String details = AppointmentAdapter2.getPlaceName(holder.appointment);
                    String note = AppointmentAdapter2.getNote(holder.appointment);

                    // The note goes after the place name on a new line, and the newline is only
                    // added when both parts are non-empty.
                    if (!note.isEmpty()) {
                        if (!details.isEmpty()) {
                            details = details.concat("\n");
                        }
                        details = InputValidator.join(details, note);
                    }

                    // The map query combines title and note, separated by a space only when both
                    // are present.
                    if (holder.appointment != null) {
                        String title = holder.appointment.title;
                        if (title != null) {
                            locationInfo = title;
                        }

                        String info = holder.appointment.note;
                        if (info != null) {
                            if (!locationInfo.isEmpty()) {
                                locationInfo = locationInfo.concat(" ");
                            }
                            locationInfo = InputValidator.join(locationInfo, info);
                        }
                    }

                    AppUtils.openMap(
                            view.getContext(),
                            holder.appointment.latitude != null ? holder.appointment.latitude : 0.0,
                            holder.appointment.longitude != null ? holder.appointment.longitude : 0.0,
                            befor,
                            details,
                            locationInfo
                    );
                }
                break;
            case 3:
                NavigationMenuItemView menuItemView = (NavigationMenuItemView) view;
                H1.r_2 presenter = (H1.r_2) this.target;

                H1.j_2 menuAdapter = presenter.j;
                if (menuAdapter != null) {
                    // The adapter's e flag is set only while the item is invoked and is cleared
                    // again afterwards.
                    menuAdapter.e = true;
                }

                item = menuItemView.getItemData();

                boolean itemInvoked = presenter.h.q(item, presenter, 0);

                // Only a checkable item whose invocation returned true gets checked and triggers
                // presenter.k.
                if (item != null && item.isCheckable() && itemInvoked) {
                    presenter.j.h(item);
                } else {
                    updateMenu = false;
                }

                menuAdapter = presenter.j;
                if (menuAdapter != null) {
                    menuAdapter.e = false;
                }

                if (updateMenu) {
                    presenter.k();
                }
                break;

            case 4:
                ((Runnable) this.target).run();
                break;
            case 5:
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) this.target;
                // Swaps e0 between 1 and 2; any other value is left unchanged.
                if (picker.e0 == 2) {
                    picker.Z(1);
                } else if (picker.e0 == 1) {
                    picker.Z(2);
                }
                break;
            case 6:
                e.c clickTarget = (e.c) this.target;
                clickTarget.f();
                break;
            case 7:
                androidx.appcompat.app.AlertController controller = (androidx.appcompat.app.AlertController) this.target;

                // The clicked view is matched against three button views, and the prepared message
                // of the matching one is sent if it exists.
                if (view == controller.k && controller.m != null) {
                    message = Message.obtain(controller.m);
                } else if (view == controller.o && controller.q != null) {
                    message = Message.obtain(controller.q);
                } else if (view == controller.s && controller.u != null) {
                    message = Message.obtain(controller.u);
                }

                if (message != null) {
                    message.sendToTarget();
                }
                // Message code 1 carrying controller.b is sent after every click, whether or not a
                // button message was found.
                controller.K.obtainMessage(1, controller.b).sendToTarget();
                break;
            case 8:
                ((actionmode.CompatActionMode) this.target).a();
                break;
            // Every kind above 8 lands here and collapses the toolbar's expanded item when there
            // is one.
            default:
                Toolbar toolbar = (Toolbar) this.target;

                l.Y0_2 expandedPresenter = toolbar.R;
                if (expandedPresenter != null) {
                    item = expandedPresenter.g;
                }

                if (item != null) {
                    item.collapseActionView();
                }
                break;
        }
    }
}
