// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig:
// l = the default configuration.
package E0;

public final class m_2 {
    public static final m_2 l = new m_2();
}
