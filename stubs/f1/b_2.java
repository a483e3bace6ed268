// Stand-in for a library listener interface (R8-minified) whose one member is l(h1.e_2).
package f1;

public interface b_2 {
    void l(h1.e_2 value);
}
