// Stand-in for a minified Play services internal (O0): work that a posted task performs.
package O0;

public interface WorkTarget {
    void perform();
}
