// Stand-in for com.google.android.gms.maps.internal.IUiSettingsDelegate (its binder proxy).
package mapsapi;

import android.os.IBinder;

import ipc.RemoteDelegate;

/**
 * Unlike the Play services UI-settings delegate proxy, this stub defines no settings calls; it
 * only keeps the binder and the descriptor.
 */
public final class UiSettingsDelegate extends RemoteDelegate {
    public UiSettingsDelegate(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
