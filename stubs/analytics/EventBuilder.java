// Stand-in for com.google.android.gms.internal.measurement.zzh under the name AlarmRegistry uses (a scope of
// the script engine, see interp.EvalScope).
package analytics;

import com.google.android.gms.internal.measurement.o;

import interp.EvalScope;

public final class EventBuilder extends EvalScope {
    public EventBuilder(EvalScope parent, Object evaluator) {
        super(parent, evaluator);
    }

    @Override
    public EventBuilder createChild() {
        return new EventBuilder(this, evaluator);
    }

    public void setValue(String name, o value) {
        define(name, value);
    }
}
