// Stand-in for javax.inject.Provider (as used by datatransport's generated graph).
package N2;

public interface a_2 {
    Object get();
}
