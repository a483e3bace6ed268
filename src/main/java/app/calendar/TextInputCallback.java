/*
 * Single-method listener that carries the final text out of the dialog.
 */
package app.calendar;

/**
 * Receives the text confirmed in a TextInputDialog.
 */
public interface TextInputCallback {
    void onTextEntered(String text);
}
