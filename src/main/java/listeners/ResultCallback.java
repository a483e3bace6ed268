package listeners;

/**
 * Marker type of AppointmentRepository's result callbacks; the calls themselves come through
 * WebCallback and the other interfaces it implements.
 */
public interface ResultCallback {
}
