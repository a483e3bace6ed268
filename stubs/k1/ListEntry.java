// Stand-in for a measurement job that refreshes its owner (owner.refresh()).
package k1;

public class ListEntry {
    public Owner owner;

    public interface Owner {
        void refresh();
    }
}
