// Stand-in for androidx.fragment.app.DialogFragment (minified m_2): a fragment that shows the dialog
// of onCreateDialog (minified Z) while it is added. a0 = show; fields g0 = mCancelable,
// l0 = mDialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    public boolean g0 = true;
    public Dialog l0;

    public final void a0(FragmentManager manager, String tag) {
        FragmentTransaction transaction = new FragmentTransaction(manager);
        transaction.f(0, this, tag, 1);
        transaction.commit();
    }

    public Dialog Z(Bundle savedInstanceState) {
        return onCreateDialog(savedInstanceState);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context's default theme; the real one passes getTheme() to the dialog it makes.
        return new Dialog(P());
    }

    public final void dismiss() {
        if (manager != null)
            manager.remove(this, false);
    }

    @Override
    void started() {
        l0 = Z(null);
        if (K != null)
            l0.setContentView(K);
        l0.setCancelable(g0);
        l0.setOnDismissListener(dialog -> dismiss());
        l0.show();
    }

    @Override
    void stopped() {
        Dialog dialog = l0;
        l0 = null;
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
