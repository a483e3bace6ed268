package push;

/**
 * Callback for FCM topic subscription and unsubscription operations.
 */
public interface ResultListener {

    /**
     * Reports the outcome of a subscribe operation.
     *
     * @param success true if the operation was successful
     */
    void onFinished(boolean success);

    /**
     * Reports the outcome of an unsubscribe operation.
     *
     * @param success true if the operation was successful
     */
    void onResult(boolean success);
}
