// Stand-in for com.google.android.gms.common.data.DataHolder.
package data;

public final class DataHolder {
}
