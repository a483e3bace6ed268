// Stand-in for the API 26 variant of AccessibilityNodeProviderCompat's framework provider (minified P.k_2).
package P;

public class k_2 extends j_2 {
    public k_2(Object compat) {
        super(compat);
    }
}
