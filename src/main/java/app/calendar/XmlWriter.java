/*
 * Two unrelated static helpers. One renders a DOM document to a string with a default identity
 * transformer. The other is a schema upgrade step that adds the termin table.
 */
package app.calendar;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.StringWriter;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes a DOM document out as text, and the database step that creates the termin table.
 */
public abstract class XmlWriter {

    public static String serialize(Document document) throws Exception {
        StringWriter writer = new StringWriter();
        // newTransformer with no stylesheet copies the tree unchanged; any configuration or
        // transform error goes to the caller.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(writer));
        return writer.toString();
    }

    /**
     * Versions below 7 get the table created; newVersion is only logged.
     */
    public static void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(XmlWriter.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion);
        if (oldVersion < 7) {
            // The kalender foreign key cascades deletes, so removing a terminkalender row also
            // removes its termin rows when SQLite enforces foreign keys.
            db.execSQL("CREATE TABLE termin(_id INTEGER PRIMARY KEY AUTOINCREMENT, kalender INTEGER NOT NULL REFERENCES terminkalender(_id) ON DELETE CASCADE, beginn INTEGER NOT NULL, ende INTEGER NOT NULL, ort TEXT, strasse TEXT, lat REAL, lon REAL, ort_kennung TEXT, info_de TEXT, info_en TEXT );");
        }
    }
}
