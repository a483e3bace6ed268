// Stand-in for androidx.fragment.app.Fragment (minified u_2): a screen part whose view its
// FragmentManager puts into a container of the activity. Minified members: U = setArguments,
// k = getActivity, l = getParentFragmentManager, m = getContext, p = requireContext,
// P = requireActivity, W = startActivity, O = registerForActivityResult; lifecycle y onAttach,
// z onCreate, A onCreateView, B onDestroy, C onDestroyView, D onDetach, H onPause, I onResume,
// J onSaveInstanceState. Fields: I mCalled, K mView, l mArguments, T mViewLifecycleOwner, D mTag.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;

import e.BaseActivity;

import java.util.UUID;

public class Fragment {
    public boolean I;
    public View K;
    public Q_2 T;
    public String D;
    public Bundle l;
    public BaseActivity host;
    public FragmentManager manager;
    public int containerId;
    public boolean mAdded;
    public boolean resumed;
    public String mWho = UUID.randomUUID().toString();
    public boolean mRetainInstance;
    public FragmentManager mChildFragmentManager;

    public final void U(Bundle args) {
        this.l = args;
    }

    public final void setArguments(Bundle args) {
        this.l = args;
    }

    public final Bundle getArguments() {
        return l;
    }

    public final BaseActivity k() {
        return host;
    }

    public final BaseActivity getActivity() {
        return host;
    }

    public final BaseActivity P() {
        if (host == null)
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    // o = getParentFragmentManager as well
    public final FragmentManager o() {
        return l();
    }

    public final FragmentManager l() {
        if (manager == null)
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return manager;
    }

    public final Context m() {
        return host;
    }

    public final Context getContext() {
        return host;
    }

    public final Context p() {
        return P();
    }

    public final Resources getResources() {
        return P().getResources();
    }

    public final View getView() {
        return K;
    }

    public final void W(Intent intent) {
        P().startActivity(intent);
    }

    public final void startActivity(Intent intent) {
        P().startActivity(intent);
    }

    // X = startActivityForResult (request code first)
    public final void X(int requestCode, Intent intent) {
        P().startActivityForResult(intent, requestCode);
    }

    public final n_2 O(ActivityResultCallback callback, F_2 contract) {
        return new n_2(this, callback, contract);
    }

    public void y(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
        I = true;
    }

    public void z(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        I = true;
    }

    public View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void I() {
        onResume();
    }

    public void onResume() {
        I = true;
    }

    public void H() {
        I = true;
    }

    public void J(Bundle outState) {
    }

    public void C() {
        I = true;
    }

    public void B() {
        I = true;
    }

    public void D() {
        I = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** After the view is in place (DialogFragment shows its dialog here). */
    void started() {
    }

    /** Before the fragment is taken out (DialogFragment closes its dialog here). */
    void stopped() {
    }
}
