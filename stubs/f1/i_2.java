// Stand-in for com.google.android.gms.dynamic.DeferredLifecycleHelper: a = the delegate, b = saved state,
// c = steps waiting for the delegate.
package f1;

import android.os.Bundle;

import java.util.LinkedList;

import W0.g_2;

public class i_2 {
    public Object a;
    public Bundle b;
    public final LinkedList<g_2> c = new LinkedList<>();
}
