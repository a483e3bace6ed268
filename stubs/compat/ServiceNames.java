// Stand-in for androidx.core.content.ContextCompat.LegacyServiceMapHolder: service names by class before API 23.
package compat;

import java.util.HashMap;

public final class ServiceNames {
    public static final HashMap byClass = new HashMap();
}
