// Stand-in for com.google.android.gms.internal.measurement.zzh: a scope of the measurement script engine.
package interp;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.measurement.o;

public class EvalScope {
    public final EvalScope parent;
    /** The script evaluator (com.google.android.gms.internal.measurement.f1_2 kind 11). */
    public final Object evaluator;
    public final Map<String, o> values = new HashMap<>();

    public EvalScope(EvalScope parent, Object evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public EvalScope createChild() {
        return new EvalScope(this, evaluator);
    }

    public void define(String name, o value) {
        values.put(name, value);
    }
}
