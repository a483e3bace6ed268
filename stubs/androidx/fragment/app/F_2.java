// Stand-in for the merged androidx.activity.result.contract.ActivityResultContracts (minified F_2):
// kind 1 RequestMultiplePermissions (String[] in, Map<String, Boolean> out), kind 2
// StartActivityForResult (Intent in, ActivityResult out).
package androidx.fragment.app;

public final class F_2 {
    public final int a;

    public F_2(int kind) {
        this.a = kind;
    }
}
