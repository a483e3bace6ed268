// Stand-in for androidx.core.provider.FontsContractCompat.FontRequestCallback (onLoaded = onTypefaceRetrieved).
package fonts;

import android.graphics.Typeface;

public interface FontListener {
    void onLoaded(Typeface typeface);
}
