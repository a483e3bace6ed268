// Stand-in for com.google.android.gms.common.internal.Preconditions under the name Guard (see common.Preconditions).
package P0;

public final class Guard extends common.Preconditions {
}
