/*
 * Receives the number chosen in a picker, as a plain int.
 */
package app.calendar;

public interface NumberPickedListener {
   void onNumberPicked(int nr);
}
