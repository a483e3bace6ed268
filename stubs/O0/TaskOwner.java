// Stand-in for a minified Play services internal (O0): the owner a sheet task is built for; no members are called.
package O0;

public interface TaskOwner {
}
