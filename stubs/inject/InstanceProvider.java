// Stand-in for javax.inject.Provider as datatransport's generated factories implement it.
package inject;

public interface InstanceProvider extends N2.a_2 {
}
