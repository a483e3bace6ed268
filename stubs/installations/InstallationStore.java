// Stand-in for com.google.firebase.FirebaseApp as Firebase Installations uses it.
package installations;

import android.content.Context;

public class InstallationStore {
    public final Context applicationContext;

    public InstallationStore(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void checkNotDeleted() {
    }

    public String getPersistenceKey() {
        // A fixed key here, while FirebaseApp derives it from the app name and app id.
        return "[DEFAULT]";
    }
}
