/*
 * Static helpers of two kinds: a database column list with an upgrade log message, and bitmap
 * loading that downsamples an image file to a requested size and turns it upright.
 * decodeSampledBitmap first reads only the image bounds and asks readExifRotation for the rotation
 * in degrees. It then picks a power-of-two sample size from the rotated dimensions, decodes the
 * file and rotates the result. readExifRotation tries the content resolver's orientation column
 * first and falls back to the file's EXIF Orientation tag.
 */
package app.calendar;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import exif.ExifAttribute;
import exif.ExifReader;

/**
 * Abstract and made only of static members, so it is used without instances.
 */
public abstract class ImageUtil {

    /* ================================================================== */
    /*  Database column definitions & version logging                     */
    /* ================================================================== */

    public static final String[] columns = {"_id", "muellkalender", "time", "daysbefore", "active"};

    public static void logDatabaseUpgrade(int oldVersion, int newVersion) {
        Log.w(ImageUtil.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion);
    }

    /* ================================================================== */
    /*  Image processing helpers                                          */
    /* ================================================================== */

    public static Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight, Context context) {
        if (uri == null) {
            return null;
        }
        try {
            final BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without
            // building a bitmap.
            BitmapFactory.decodeFile(uri.getPath(), bounds);
            int exifOrientation = readExifRotation(context, uri);
            int height;
            int width;
            // For 90 or 270 degrees width and height are swapped, so the size check uses the
            // upright image.
            if (exifOrientation == 90 || exifOrientation == 270) {
                height = bounds.outWidth;
                width = bounds.outHeight;
            } else {
                height = bounds.outHeight;
                width = bounds.outWidth;
            }
            int scale = 1;
            if (height > reqHeight || width > reqWidth) {
                int halfH = height / 2;
                int halfW = width / 2;
                // Doubles while both halves still exceed the request. For a 4000x3000 image and a
                // 1000x1000 request the halves are 2000x1500: scale 1 passes, so scale becomes 2;
                // then 1500/2 = 750 is not above 1000, so scale stays 2 and about 2000x1500 is
                // decoded.
                while (halfH / scale > reqHeight && halfW / scale > reqWidth) {
                    scale *= 2;
                }
            }
            bounds.inSampleSize = scale;
            bounds.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), bounds);
            // Only positive degrees rotate; 0 leaves the bitmap as decoded.
            if (bitmap != null && exifOrientation > 0) {
                Matrix rotation = new Matrix();
                rotation.postRotate(exifOrientation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        rotation, true);
            }
            return bitmap;
        } catch (Exception e) {
            Log.e("ImageUtil", "decodeSampledBitmapFromFile failed", e);
            return null;
        }
    }

    /* ================================================================== */
    /*  EXIF orientation reading                                          */
    /* ================================================================== */

    public static int readExifRotation(Context context, Uri imageUri) {
        // -1 means the resolver gave no value, so a resolver result of 0 is still used.
        int orientation = -1;
        if (context != null) {
            String[] projection = {"orientation"};
            Cursor cursor = null;
            try {
                // An exception from query is not caught here; the finally only closes the cursor.
                cursor = context.getContentResolver().query(imageUri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    orientation = cursor.getInt(cursor.getColumnIndex(projection[0]));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (orientation >= 0) {
            return orientation;
        }
        try {
            String path = imageUri.getPath();
            if (path == null) {
                return 0;
            }
            ExifReader exif = new ExifReader(path);
            ExifAttribute exifInterface = exif.getAttribute("Orientation");
            int exifOrientation = 1;
            if (exifInterface != null) {
                try {
                    exifOrientation = exifInterface.getIntValue(exif.byteOrder);
                } catch (NumberFormatException nfe) {
                    // keep the default orientation
                }
            }
            // Maps EXIF tag values 6, 3 and 8 to 90, 180 and 270 degrees; 1, other values, a
            // missing tag or an unreadable one give 0.
            if (exifOrientation == 6) {
                return 90;
            } else if (exifOrientation == 3) {
                return 180;
            } else if (exifOrientation == 8) {
                return 270;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
