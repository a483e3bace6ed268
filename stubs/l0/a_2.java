// Stand-in for androidx.recyclerview.widget.AdapterHelper.UpdateOp (minified a_2): a cmd, b start, d count.
package l0;

public final class a_2 {
    public int a;
    public int b;
    public int d;
}
