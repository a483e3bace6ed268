/*
 * Mutable builder contract: the setters change the builder's state, and buildContent returns a
 * ContentPayload from it.
 */
package viewsupport;

import android.net.Uri;
import android.os.Bundle;

/** Builds a content payload (clip, source, flags, link, extras). */
public interface ContentBuilder {
    ContentPayload buildContent();

    void setExtras(Bundle extras);

    void setLink(Uri linkUri);

    void setFlags(int flags);
}
