/*
 * Static join helpers. A null argument becomes the text "null" in both. appendWithSuffix changes
 * the caller's builder and returns its whole content, not just the two parts.
 */
package text;

/**
 * String joins the compiled string templates left behind.
 */
public final class StringUtil {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendWithSuffix(StringBuilder sb, String text, String suffix) {
        sb.append(text);
        sb.append(suffix);
        return sb.toString();
    }
}
