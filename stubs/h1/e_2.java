// Stand-in for a library value class (R8-minified) passed to the f1 listeners.
package h1;

public class e_2 {
}
