/*
 * Sends a click on the hint's link to DeviceMaintenance.open with the clicked view's context.
 */
package accessibility;

import android.view.View;

import device.DeviceMaintenance;

/** Link action of the Samsung hint: opens Device Maintenance. */
public final class AccessibilityListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DeviceMaintenance.open(view.getContext());
    }
}
