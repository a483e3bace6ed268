// Stand-in for com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult:
// a = local version, b = remote version, c = which one to load (1 remote, -1 local, 0 none).
package H1;

public final class C_2 {
    public int a;
    public int b;
    public int c;
}
