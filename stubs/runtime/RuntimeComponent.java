// Stand-in for com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent: the providers of
// the transport runtime.
package runtime;

import inject.InstanceProvider;

public final class RuntimeComponent {
    public InstanceProvider executorProvider;
    public Object contextFactory;
    public InstanceProvider registryProvider;
    public Object creationContextFactory;
    public InstanceProvider storeProvider;
    public InstanceProvider runtimeProvider;
}
