/*
 * Declares two enum constants, LAEUFT_BALD_AB then IST_ABGELAUFEN, with ordinals 0 and 1.
 */
package app.calendar;

public enum ExpiryState {

	LAEUFT_BALD_AB, IST_ABGELAUFEN;

}
