/*
 * Value holder for one town, in which id is the only mutable field. equals and hashCode let two
 * separately loaded copies count as the same town in lists and sets.
 */
package app.calendar;

/**
 * A town ("ort") with the links to its street list, its waste types and its collection calendar.
 * The links are kept abbreviated (see WebService.abbreviateBaseUri); id is -1 until stored.
 */
public final class AuswahlData {
    /**
     * Not final, so a database row id can replace the initial -1.
     */
    public long id;
    public final String name;
    public final String street;
    public final String muellart;
    public final String uri;

    public AuswahlData(long id, String name, String street, String muellart, String uri) {
        this.id = id;
        this.name = name;
        this.street = street;
        this.muellart = muellart;
        this.uri = uri;
    }

    /**
     * For a town not yet stored: delegates with id -1.
     */
    public AuswahlData(String name, String street, String muellart, String uri) {
        this(-1L, name, street, muellart, uri);
    }

    /**
     * Like the street's, equality uses the row id and the name: a calendar and its street loaded
     * from the database hold two copies of one town.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuswahlData)) {
            return false;
        }
        AuswahlData other = (AuswahlData) obj;
        return this.id == other.id && DatabaseUpgrader.equalsNullSafe(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        // Hashes only the id, which stays consistent with equals because equal objects always
        // share the id; all unstored towns (-1) share one hash and differ only by name.
        return Long.hashCode(this.id);
    }

    /**
     * List adapters show the town by its name.
     */
    @Override
    public String toString() {
        return this.name == null ? "" : this.name;
    }
}
