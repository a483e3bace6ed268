// Stand-in for androidx.core.view.ContentInfoCompat.Compat (named contentinfo.ContentInfoSource).
package contentinfo;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    int getSource();

    ClipData getClipData();

    int getFlags();

    ContentInfo getContentInfo();
}
