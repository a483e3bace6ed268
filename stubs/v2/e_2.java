// Stand-in for com.google.firebase.messaging.reporting.MessagingClientEvent (its payload is not built
// here).
package v2;

/**
 * Empty here, unlike MessagingClientEvent, which carries the message's fields.
 */
public final class e_2 {
}
