// Stand-in for androidx.core.content.ContextCompat.getNoBackupFilesDir.
package compat;

import android.content.Context;

import java.io.File;

public final class Storage {
    /**
     * Lacks ContextCompat's pre-API-21 fallback.
     */
    public static File getNoBackupDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
