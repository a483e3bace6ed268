// Stand-in for com.google.firebase.messaging's message intent holder (intent).
package messaging;

import android.content.Intent;

public class PushData {
    public final Intent intent;

    public PushData(Intent intent) {
        this.intent = intent;
    }
}
