// Stand-in for com.google.android.datatransport.Encoding.
package u0;

public final class Encoding {
    public final String name;

    /**
     * Accepts null; the library throws.
     */
    public Encoding(String name) {
        this.name = name;
    }
}
