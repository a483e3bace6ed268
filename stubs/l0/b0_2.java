// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem
// (minified b0_2): b the position.
package l0;

public class b0_2 {
    public int b;
}
