// Stand-in for androidx.appcompat.widget.Toolbar.ExpandedActionViewMenuPresenter (minified l.Y0_2):
// g = the item whose action view the Toolbar shows expanded.
package l;

import k.n_2;

public final class Y0_2 {
    public n_2 g;
}
