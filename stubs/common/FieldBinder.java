// Stand-in for com.google.android.gms.common.internal.Preconditions under the name FieldBinder (see common.Preconditions).
package common;

public final class FieldBinder extends common.Preconditions {
}
