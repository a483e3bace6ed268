// Stand-in for com.google.firebase.messaging.reporting.MessagingClientEventExtension's encoder holder
// (a = the encoder).
package u2;

import I2.d_2;

public final class p_2 {
    public static final d_2 a = new d_2();
}
