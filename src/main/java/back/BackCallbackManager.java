package back;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Helper for managing the registration/unregistration of an {@link OnBackInvokedCallback}.
 */
public class BackCallbackManager {

  public OnBackInvokedCallback callback;

  public OnBackInvokedCallback createCallback(BackHandler callback) {
    return new BackCallback(0, callback);
  }

  /**
   * Registers a callback for the given handler on the view's dispatcher, unless one is already
   * registered.
   */
  public void register(BackHandler callback, View view, boolean priority) {
    // Only one callback is held at a time. A second register call does nothing, even for another
    // handler or priority, until unregister clears the field.
    if (this.callback != null) {
      return;
    }

    OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
    // A view not attached to a window has no dispatcher. Nothing is stored then, so a later call
    // can try again.
    if (dispatcher == null) {
      return;
    }

    int priority2 = priority
      ? OnBackInvokedDispatcher.PRIORITY_OVERLAY
      : OnBackInvokedDispatcher.PRIORITY_DEFAULT;

    this.callback = createCallback(callback);
    dispatcher.registerOnBackInvokedCallback(
      priority2,
      this.callback);
  }

  public void unregister(View view) {
    OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
    // With no dispatcher the stored callback is kept, so register stays a no-op.
    if (dispatcher == null) {
      return;
    }

    dispatcher.unregisterOnBackInvokedCallback(this.callback);
    this.callback = null;
  }
}
