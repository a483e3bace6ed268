// Stand-in for androidx.core.app.ActivityRecreator.LifecycleCheckCallbacks: remembers the token of the activity being recreated.
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Callbacks are empty here; the library's record when the recreated activity starts and dies.
 */
public class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object token;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
