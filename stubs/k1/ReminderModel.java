// Stand-in for a measurement job that clears the current screen of a holder (zzlv).
package k1;

public class ReminderModel {
    public ContextHolder holder;
}
