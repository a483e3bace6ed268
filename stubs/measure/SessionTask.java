// Stand-in for a Play services measurement internal (zzmb): a posted session step of a measurement service.
package measure;

public class SessionTask {
    public Object service;
    public Runnable pending;
}
