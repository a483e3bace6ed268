// Stand-in for androidx.concurrent.futures.ResolvableFuture (minified d2.h_2), which
// ServiceCallback.onFailure completes with a failure.
package d2;

public final class h_2 extends s.h_2 {
}
