// Stand-in for androidx.core.provider.RequestExecutor's reply consumer: receives the result of a background call.
package app.worker;

import consumer.ValueCallback;

public interface PoolItem extends ValueCallback {
}
