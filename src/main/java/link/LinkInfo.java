/*
 * Immutable holder of one parsed link. All four parts are set once in the constructor and then
 * read directly through the public final fields.
 */
package link;

/**
 * The parts of an "internal:" link: its category (1 info, 2 service, 3 html page), the type, the
 * title and the target address.
 */
public final class LinkInfo {
    public final String type;
    public final int category;
    public final String title;
    public final String href;

    public LinkInfo(String type, int category, String title, String href) {
        this.type = type;
        this.category = category;
        this.title = title;
        this.href = href;
    }
}
