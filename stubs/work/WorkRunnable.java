// Stand-in for androidx.core.provider.CallbackWithHandler's failure runnable: reports a failed font request. Font
// requests are not made here, so there is no callback to tell.
package work;

public final class WorkRunnable implements Runnable {
    public final int resultCode;
    public final int kind;
    public final Object callback;

    public WorkRunnable(int resultCode, int kind, Object callback) {
        this.resultCode = resultCode;
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Empty here, while the library's runnable calls the callback's onTypefaceRequestFailed with
     * the reason.
     */
    @Override
    public void run() {
    }
}
