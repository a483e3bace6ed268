// Stand-in for androidx.exifinterface.media.ExifInterface over android.media.ExifInterface:
// getAttribute gives the tag's attribute (minified getExifAttribute), byteOrder the file's byte order.
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.nio.ByteOrder;

public class ExifReader {
    private final ExifInterface exif;
    /**
     * Always big-endian here, while the library takes the order from the file's header.
     */
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public ExifReader(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    public ExifAttribute getAttribute(String tag) {
        String value = exif.getAttribute(tag);
        return value == null ? null : new ExifAttribute(value);
    }
}
