// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture.Failure (minified s.c).
package s;

public final class c {
    public final Throwable a;

    public c(Throwable a) {
        this.a = a;
    }
}
