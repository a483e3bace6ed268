// Stand-in for com.google.firebase.FirebaseApp under the name the installations job uses (see
// installations.InstallationStore).
package platform;

import android.content.Context;

import installations.InstallationStore;

public final class AppHandle extends InstallationStore {
    public AppHandle(Context applicationContext) {
        super(applicationContext);
    }
}
