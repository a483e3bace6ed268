// Stand-in for a library callback with e(boolean, boolean) (R8-minified).
package D0;

public interface h_2 {
    void e(boolean first, boolean second);
}
