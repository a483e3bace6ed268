// Stand-in for a measurement value that takes its pending value when the job runs.
package k1;

public class PendingValue {
    public Object value;
    public Object pendingValue;
}
