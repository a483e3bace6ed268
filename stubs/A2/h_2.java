// Stand-in for a library class (R8-minified) that holds the f1 listeners.
package A2;

public class h_2 {
}
