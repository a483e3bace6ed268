// Stand-in for com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory (kind 0)
// and MetadataBackendRegistry's context provider (kind 1): both hand on the application context.
package factory;

public final class ContextFactory implements N2.a_2 {
    public final Object source;
    public final int kind;

    public ContextFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return ((N2.a_2) source).get();
    }
}
