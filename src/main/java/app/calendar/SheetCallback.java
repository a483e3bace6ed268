/*
 * One callback class for two uses, chosen by the constructor. With an activity, run hides its
 * progress and shows page position if the activity still exists and is valid. With a bottom-sheet
 * behavior, c passes position to it and returns true. Each method casts target to its own type, so
 * it only works with the matching constructor.
 */
package app.calendar;

import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.privano.muellkalender.MuellAnmeldungActivity;

import java.lang.ref.WeakReference;

/**
 * Wrapper für Callbacks, die die Activity überleben sollen.
 */
final public class SheetCallback implements P.s_2 {
	//
	public final Object target;
	/**
	 * Page index for run, or the value handed to the behavior in c.
	 */
	public final int position;

	public SheetCallback ( final M0.b_2 target, final int position ) {
		P0.A_2.h ( target );
		this.target = target;
		this.position = position;
	}

	public void run ( ) {
		final MuellAnmeldungActivity activity =
						((WeakReference<MuellAnmeldungActivity>)target).get ( );
		if (activity != null && !AppUtils.isActivityInvalid ( activity )) {
			activity.setProgressVisible ( false );
			activity.showPage ( position );
		}
		else Log.d ( getClass ( ).getName ( ),"MuellAnmeldungActivity is null" );
	}

	@Override
	public boolean c(View layout) {
		((BottomSheetBehavior)target).G(position);
		return true;
	}

	public SheetCallback ( final BottomSheetBehavior behavior, final int position ) {
		this.target = behavior;
		this.position = position;
	}

	public SheetCallback ( final MuellAnmeldungActivity activity, final int position ) {
		this.target = new WeakReference<>(activity);
		this.position = position;
	}
}
