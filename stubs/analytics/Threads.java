// Stand-in for the measurement thread check: jobs already run on the thread they were posted to.
package analytics;

public final class Threads {
    public static boolean needsPosting() {
        return false;
    }
}
