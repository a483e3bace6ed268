/*
 * Callback for a single success flag; MainThreadRunnable action 2 delivers its flag here.
 */
package app.calendar;

public interface ResultListener {

	public void onChanged(boolean success);
}
