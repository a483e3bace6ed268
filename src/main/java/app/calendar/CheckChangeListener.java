/*
 * Handles the switches of the garbage settings screen. Mode 0 subscribes to or unsubscribes from
 * news through the push manager, depending on the new check state. Mode 1 and every other mode
 * store the state as a boolean preference under a fixed key.
 */
package app.calendar;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import push.FcmManager;

import java.lang.ref.WeakReference;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	public final int mode;
	public final GarbageSettingsFragment owner;

	public CheckChangeListener(GarbageSettingsFragment fragment, int i) {
		this.mode = i;
		this.owner = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (this.mode) {
			case 0:
				Fragment fragment = this.owner;
				FcmManager fcmManager = FcmManager.getInstance();
				Context context = fragment.m();

				// The callback only holds the context weakly, so a pending subscription result
				// does not keep the fragment's context reachable.
				WeakReference<Context> ref = new WeakReference<>(context);
				FcmManager.getInstance().subscribeToNews(isChecked, context,
						new com.google.android.gms.internal.measurement.f1_2(fcmManager, 4, ref)
				);
				break;

			case 1:
				Prefs.putBoolean(this.owner.m(), "showImagesForGarbageTypes", isChecked);
				break;

			default:
				Prefs.putBoolean(this.owner.m(), "showGarbageTypesInOneRow", isChecked);
				break;
		}
	}
}
