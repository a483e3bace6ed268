// Stand-in for a Play services measurement internal (the service handle of the datatransport graph).
package services;

public class ServiceHandle {
}
