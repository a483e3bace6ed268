// Stand-in for androidx.core.provider.FontProvider.ContentQueryWrapper (named fontquery.QueryHandle).
package fontquery;

import android.database.Cursor;
import android.net.Uri;

public interface QueryHandle {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
