// Stand-in for com.google.android.gms.common.internal.Preconditions under the name Checks (see common.Preconditions).
package core;

public final class Checks extends common.Preconditions {
}
