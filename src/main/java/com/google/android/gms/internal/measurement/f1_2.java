// An R8-merged class with several roles, chosen by kind. The app's own:
// 4 = the news-subscription result (push.ResultListener): on success the registration, which
//     carries the news flag, is sent again;
// 6 = a widget category group (g = categories, h = title).
// A library's (Play services, datatransport, maps), as plain stand-ins:
// 11 = the measurement script evaluator (t evaluates a value, here returned as it is);
// 20 = a datatransport backend-registry provider (no backends here: get() gives null);
// 30 = a cloud-messaging Messenger wrapper around a binder;
// 40 = the map fragment's delegate wrapper (h = getMapAsync).
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.calendar.Prefs;
import delegate.MapFragmentApi;
import interp.EvalScope;
import push.FcmManager;
import push.ResultListener;

public final class f1_2 implements ResultListener, N2.a_2 {
    /**
     * Set by the constructor and never changed; it decides which fields and methods below are in
     * use.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind. For the subscription result, a is the
     * FcmManager and b is a WeakReference to a Context.
     */
    public Object a;
    public Object b;
    public Object g;
    public Object h;

    /**
     * Because the context is held through a WeakReference, it can be collected while the request
     * is pending; onResult then skips the resend.
     */
    public f1_2(FcmManager fcmManager, int kind, WeakReference reference) {
        this.kind = kind;
        this.a = fcmManager;
        this.b = reference;
    }

    public f1_2(int kind, boolean unused) {
        this.kind = kind;
        // Starts g as an empty list; the boolean only sets this constructor apart from the others.
        this.g = new ArrayList();
    }

    public f1_2(int kind) {
        this.kind = kind;
    }

    public f1_2(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.a = first;
        this.b = second;
    }

    public f1_2(IBinder binder) throws RemoteException {
        this.kind = 30;
        // Only a binder whose descriptor is android.os.IMessenger is wrapped; any other binder
        // throws before a is set.
        if (!"android.os.IMessenger".equals(binder.getInterfaceDescriptor())) {
            throw new RemoteException("Invalid interface descriptor: " + binder.getInterfaceDescriptor());
        }
        this.a = new Messenger(binder);
    }

    public f1_2(Fragment fragment, MapFragmentApi api) {
        this.kind = 40;
        this.a = fragment;
        this.b = api;
    }

    /** kind 30: sends a message to the remote Messenger. */
    public void send(Message message) throws RemoteException {
        ((Messenger) a).send(message);
    }

    /** kind 40: getMapAsync. */
    public void h(Object callback) {
        ((MapFragmentApi) b).getMapAsync(callback);
    }

    /** kind 11: evaluates a value in the given scope. */
    public o t(EvalScope scope, o value) {
        return value;
    }

    /** kind 20 */
    @Override
    public Object get() {
        return null;
    }

    /** kind 4: result of a news subscribe or unsubscribe. */
    @Override
    public void onFinished(boolean success) {
        // Both result methods share one path.
        onResult(success);
    }

    @Override
    public void onResult(boolean success) {
        // get() returns null once the context has been collected, and that skips the resend.
        Context context = (Context) ((WeakReference) b).get();
        // A failed subscribe or unsubscribe sends nothing. Only success sends the registration
        // again, using the currently stored token.
        if (success && context != null) {
            ((FcmManager) a).updateAlarme(true, context, null, Prefs.getFcmToken(context), null);
        }
    }
}
