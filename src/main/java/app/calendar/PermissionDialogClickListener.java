/*
 * Dialog listener that, whichever button it is attached to, requests the stored permissions again
 * through AppUtils.requestPermissions. It hands over the fragment, the n_2 value and the result
 * callback, with null as the last argument; the button index is ignored.
 */
package app.calendar;

import android.content.DialogInterface;

import androidx.fragment.app.n_2;
import androidx.fragment.app.Fragment;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
	public final ResultListener callback;
	public final String[] items;
	public final Fragment fragment;
	public final n_2 launcher;
	
	public PermissionDialogClickListener(final String[] mPerm, final Fragment fragment, final n_2 launcher, final ResultListener cb) {
		this.items = mPerm;
		this.fragment = fragment;
		this.launcher = launcher;
		this.callback = cb;
	}
	
	@Override
	public final void onClick(final DialogInterface d, final int n) {
		AppUtils.requestPermissions(this.items, this.fragment, this.launcher, this.callback, null);
	}
}
