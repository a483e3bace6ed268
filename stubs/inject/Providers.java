// Stand-in for dagger.internal.DoubleCheck.provider: the value is made once and then kept.
package inject;

public final class Providers {
    public static InstanceProvider cached(N2.a_2 provider) {
        return new InstanceProvider() {
            private Object value;

            @Override
            public synchronized Object get() {
                // A null result is asked for again on each call, while Dagger's DoubleCheck keeps
                // it.
                if (value == null) {
                    value = provider.get();
                }
                return value;
            }
        };
    }
}
