// Stand-in for androidx.core.util.Pair (minified N.b_2): a first, b second.
package N;

import java.util.Objects;

/**
 * No toString override, unlike androidx Pair's brace form.
 */
public class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && Objects.equals(((b_2) o).a, a) && Objects.equals(((b_2) o).b, b);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a) ^ Objects.hashCode(b);
    }
}
