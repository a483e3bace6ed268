package back;

import android.window.OnBackInvokedDispatcher;

/** Utility class containing compatibility helpers for Predictive Back. */
public abstract class BackCompat {

  /** Registers a {@link BackCallback} with overlay priority. */
  public static void registerCallback(
    OnBackInvokedDispatcher onBackInvokedDispatcher,
    BackCallback onBackInvokedCallback) {
    // Overlay priority lets this callback get back events ahead of callbacks registered at default
    // priority.
    onBackInvokedDispatcher.registerOnBackInvokedCallback(
      OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackInvokedCallback);
  }
}
