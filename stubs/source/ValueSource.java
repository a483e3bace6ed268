// Stand-in for a datatransport provider of a value (javax.inject.Provider as the context module uses it).
package source;

public interface ValueSource extends N2.a_2 {
}
