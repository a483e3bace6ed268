// Stand-in for androidx.core.app.ActivityRecreator: the ActivityThread stop methods found by reflection (null when absent).
package compat;

import java.lang.reflect.Method;

public final class Recreator {
    public static Method stopWithReason;
    public static Method stop;
}
