// Stand-in for the appcompat-widget interface minified to l.k0_2 (which one is not identified; a
// guess): its one member, as CallbackAdapter implements it, f = the object itself.
package l;

public interface k0_2 {
    Object f();
}
