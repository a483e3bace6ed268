/*
 * Holds one appointment record: title, category, note, location, reminder and date, which are
 * fixed once built, plus a database row id that can change. Equality and hashing use only rowId,
 * title and category. Two records that differ only in note, location, reminder or date therefore
 * compare equal and hash alike.
 */
package app.calendar;


import java.util.Date;

public final class Appointment {
    public final AuswahlData category;
    public final Date date;
    public final ValidityInfo reminder;
    /**
     * Not final, unlike the other fields, so the id can be replaced after construction; the second
     * constructor starts it at -1.
     */
    public long rowId;
    public final String title;
    public final String note;
    public final String location;

    public Appointment(long rowId, String title, AuswahlData category, String note, String location, ValidityInfo reminder, Date date) {
        this.rowId = rowId;
        this.title = title;
        this.category = category;
        this.note = note;
        this.location = location;
        this.reminder = reminder;
        this.date = date;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Appointment)) {
            return false;
        }
        Appointment appointment = (Appointment) obj;
        // Null-safe comparison on title and category, so two records with null titles and the same
        // id and category are equal.
        return this.rowId == appointment.rowId && DatabaseUpgrader.equalsNullSafe(this.title, appointment.title) && DatabaseUpgrader.equalsNullSafe(this.category, appointment.category);
    }

    public final int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. Null title or
        // category then adds 0 to the 31-multiplier chain, which keeps the hash consistent with
        // equals.
        int result = (int) (this.rowId ^ (this.rowId >>> 32));
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.category != null ? this.category.hashCode() : 0);
        return result;
    }

    public final String toString() {
        // Returns null when the title is null.
        return this.title;
    }

    /**
     * Same as the first constructor but with rowId fixed at -1, so equality among such records
     * rests on title and category alone.
     */
    public Appointment(String title, AuswahlData category, String note, String location, ValidityInfo reminder, Date date) {
        this.rowId = -1L;
        this.title = title;
        this.category = category;
        this.note = note;
        this.location = location;
        this.reminder = reminder;
        this.date = date;
    }
}
