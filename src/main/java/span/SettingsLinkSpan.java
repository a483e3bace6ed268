/*
 * Starts a fixed settings activity of another package by its explicit package and class name.
 */
package span;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/** Link to Huawei's protected-apps screen. */
public final class SettingsLinkSpan extends ClickableSpan {
    @Override
    public final void onClick(View widget) {
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        // startActivity from a Context that is not an Activity requires a new task, and the
        // widget's Context is used here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        widget.getContext().startActivity(intent);
    }
}
