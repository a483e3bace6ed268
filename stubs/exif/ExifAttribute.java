// Stand-in for androidx.exifinterface.media.ExifInterface.ExifAttribute: one tag's value.
package exif;

import java.nio.ByteOrder;

public class ExifAttribute {
    public final String value;

    public ExifAttribute(String value) {
        this.value = value;
    }

    public int getIntValue(ByteOrder byteOrder) {
        // Ignores byteOrder and parses the text, while the library decodes the raw bytes with it.
        return Integer.parseInt(value.trim());
    }
}
