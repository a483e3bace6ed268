// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStore (nothing is
// stored here).
package persistence;

public class EventStorage {
}
