/*
 * Thin wrapper around a ContentInfoSource. toString delegates to the source and throws
 * NullPointerException when it is null.
 */
package viewsupport;

import contentinfo.ContentInfoSource;

/** Received content, read through its source. */
public final class ContentPayload {
    public final ContentInfoSource source;

    public ContentPayload(ContentInfoSource source) {
        this.source = source;
    }

    @Override
    public final String toString() {
        return this.source.toString();
    }
}
