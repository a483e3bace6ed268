// Stand-in for a Material animation internal: passed along with an animated view and not read.
package animation;

public final class Report {
}
