// Stand-in for datatransport's SchedulingModule_WorkSchedulerFactory: its inputs.
package schedule;

public final class SchedulerFactory {
    public Object context;
    public Object store;
    public Object callback;
    public Object clock;
}
