// Stand-in for androidx.appcompat.view.ActionMode (also named j.b_2): a = finish.
package actionmode;

public abstract class CompatActionMode {
    public abstract void a();
}
