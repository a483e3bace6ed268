// Stand-in for a library listener interface (R8-minified) whose one member is a(h1.e_2).
package f1;

public interface c {
    void a(h1.e_2 value);
}
