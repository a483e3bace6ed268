// Stand-in for com.google.android.gms.cloudmessaging's direct executor (k).
package L0;

import java.util.concurrent.Executor;

public final class h_2 {
    public static final Executor k = Runnable::run;
}
