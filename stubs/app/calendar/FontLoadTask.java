// Stand-in for androidx.core.content.res.ResourcesCompat's font request: holds the callback a loaded font goes to.
package app.calendar;

public class FontLoadTask {
    public Object callback;
}
