// Stand-in for a minified library helper class (G.f): i = string concatenation (CollectionEvent);
// s(Object) is called by the library code merged into DatabaseAccess.kt on paths that then throw, and
// does nothing.
package G;

public final class f {
    public static String i(String first, String second) {
        return first + second;
    }

    public static void s(Object value) {
    }
}
