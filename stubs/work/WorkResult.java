// Stand-in for androidx.core.provider.FontRequestWorker.TypefaceResult: a loaded typeface (value) or the code of the failure.
package work;

public final class WorkResult {
    public final int resultCode;
    public final Object value;

    public WorkResult(int resultCode, Object value) {
        this.resultCode = resultCode;
        this.value = value;
    }
}
