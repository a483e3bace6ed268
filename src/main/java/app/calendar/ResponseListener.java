/*
 * Turns the generic host callbacks into refresh results: showMessage becomes a failure, setLoading
 * becomes a finish, and hideLoading does nothing.
 */
package app.calendar;

import de.privano.muellkalender.refresh.RefreshJobService;

/**
 * The host of a refresh run by RefreshJobService (AlarmRegistry kind 6): the end of the refresh
 * chain reaches it as onRefreshFailed (with errors) or onRefreshFinished, which frees the job for
 * the next run.
 */
public interface ResponseListener extends HostCallbacks {
    void onRefreshFailed(String message, boolean shouldRetry);

    void onRefreshFinished(boolean success);

    @Override
    default void showMessage(String message, boolean isError) {
        // The running flag is cleared before the listener is told, so it is already false when
        // onRefreshFailed runs.
        RefreshJobService.refreshRunning = false;
        onRefreshFailed(message, isError);
    }

    @Override
    default void setLoading(boolean isActive) {
        RefreshJobService.refreshRunning = false;
        onRefreshFinished(isActive);
    }

    @Override
    default void hideLoading() {
    }
}
