/*
 * Base class whose constructor passes null up to ErrorMessage.
 */
package app.calendar;

public abstract class AbstractBaseItem extends ErrorMessage {
    protected AbstractBaseItem() {
        super(null);
    }
}
