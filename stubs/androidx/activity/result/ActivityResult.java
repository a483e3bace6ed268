// Stand-in for androidx.activity.result.ActivityResult: `b` = resultCode, `j` = data.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    public final int b;
    public final Intent j;

    public ActivityResult(int resultCode, Intent data) {
        this.b = resultCode;
        this.j = data;
    }
}
