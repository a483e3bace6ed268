// Stand-in for com.google.android.gms.common.internal.ClientSettings.
package l;

public final class h1_2 {
}
