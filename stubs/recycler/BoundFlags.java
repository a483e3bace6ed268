// Stand-in for androidx.recyclerview.widget.ViewBoundsCheck.BoundFlags: compares a child's bounds with
// the parent's under the given flag set.
package recycler;

public final class BoundFlags {
    public int flags;
    public int rvStart;
    public int rvEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    public boolean boundsMatch() {
        if ((flags & 7) != 0 && (flags & compare(childStart, rvStart)) == 0) return false;
        if ((flags & 0x70) != 0 && (flags & (compare(childStart, rvEnd) << 4)) == 0) return false;
        if ((flags & 0x700) != 0 && (flags & (compare(childEnd, rvStart) << 8)) == 0) return false;
        if ((flags & 0x7000) != 0 && (flags & (compare(childEnd, rvEnd) << 12)) == 0) return false;
        return true;
    }
}
