// Stand-in for the element type of a library constructor that R8 merged into LoadCallback
// (LoadCallback(int, ResultEntry[])); nothing in the app builds one.
package result;

public final class ResultEntry {
}
