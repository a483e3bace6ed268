/*
 * Bundles several unrelated roles in one class, chosen by the kind value given at construction,
 * with all state held in two untyped slots, primary and secondary. The main role is SQLite
 * persistence for waste calendars, appointment calendars, their places, streets, waste types,
 * alarms and outbox messages. For that role, construct with a context, which puts a
 * MuellkalenderDatabaseHelper in primary, then call open() to put the SQLiteDatabase in secondary
 * before any load or save, and close() at the end. Transactional saves write parent rows first so
 * children can use their new ids, replace child rows by delete-then-insert, and on failure restore
 * the in-memory ids captured beforehand. Other roles cover a cross-process file lock, an int
 * position table with shifting, XML loading into a SparseArray, search matching, and callback
 * forwarding.
 */
package app.calendar

import G2.T1_2
import android.animation.Animator
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.widget.EditText
import android.widget.Toast
import com.google.android.gms.common.api.Status
import de.privano.muellkalender.BestellungActivity
import de.privano.muellkalender.MainActivity
import de.privano.muellkalender.R
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import push.AlarmUpdateCallback

import org.xmlpull.v1.XmlPullParserException

/**
 * Most methods cast primary or secondary straight to the type their role expects without looking
 * at kind, so calling a method that belongs to another role ends in a ClassCastException or, for a
 * null slot, a NullPointerException.
 */
class DatabaseAccess : RequestCallback, ItemCallback, AlarmUpdateCallback, FilterMatcher, p1.a_2,
    com.google.android.gms.internal.measurement.v_2, actionmode.ModeCallback {
    // Selects which of the roles below this instance serves; fixed by the constructor.
    @JvmField
    val kind: Int

    /**
     * In the database role this holds the MuellkalenderDatabaseHelper; in other roles it holds the
     * role's main object, such as Resources, a FileChannel, an IntArray, a map, a Context or a
     * callback to forward to.
     */
    @JvmField
    var primary: Any? = null

    /**
     * In the database role this is null until open() stores the SQLiteDatabase here, and every "DB
     * not opened" check tests exactly this slot; other roles keep their second object here.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Role 7 keeps the builder in primary and a fixed API name string in secondary; the key
     * argument is not stored.
     */
    constructor(builder: R0.b_2, key: T1_2) {
        kind = 7
        secondary = "ClientTelemetry.API"
        primary = builder
    }

    /**
     * Role 11 appears twice: this constructor leaves primary null and stores the Animator in
     * secondary, while the Animation constructor does the reverse, so the null slot tells the two
     * apart.
     */
    constructor(animator: Animator) {
        kind = 11
        primary = null
        secondary = animator
    }

    /**
     * Role 10 attaches a new text watcher to the field, keeps both in the slots, and installs a
     * shared editable factory that is created at most once per process.
     */
    constructor(editText: EditText) {
        kind = 10
        primary = editText
        val watcher = a0.i_2(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation: the first null test skips the lock once the factory exists, and
        // the second test inside the lock stops a thread that was waiting from building a second
        // factory.
        if (a0.a_2.b == null) {
            val lock: Any = a0.a_2.a
            synchronized(lock) {
                if (a0.a_2.b == null) {
                    val factory = a0.a_2()
                    try {
                        // The class is looked up without being initialized; any failure is
                        // swallowed, so the factory is still published and installed even when
                        // that class can't be loaded.
                        a0.a_2.c = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, a0.a_2::class.java.classLoader)
                    } catch (ignored: Throwable) {
                    }
                    // Assigned last, after the class lookup above has run, so a thread passing the
                    // outer null check only sees the factory after setup is complete.
                    a0.a_2.b = factory
                }
            }
        }
        // Every field handled by this constructor gets the same shared factory instance.
        editText.setEditableFactory(a0.a_2.b)
    }

    /**
     * Role 15 looks up a cached h0.a_2 in the store under a key built from the class's canonical
     * name, creating and storing one only when the map has no entry of that class.
     */
    constructor(owner: androidx.lifecycle.r_2, store: androidx.lifecycle.M_2) {
        kind = 15
        primary = owner
        val extras: g0.b_2 = g0.a_2.b
        // getCanonicalName returns null for local and anonymous classes, which could not yield a
        // stable key, so those fail here.
        val canonicalName = h0.a_2::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // With the canonical name appended, the same class always maps to the same entry, so later
        // calls reuse the stored instance.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        val viewModels = store.a
        var viewModel = viewModels[key] as androidx.lifecycle.K_2?
        if (!h0.a_2::class.java.isInstance(viewModel)) {
            val map: MutableMap<Any?, Any?> = LinkedHashMap()
            map.putAll(extras.a)
            map[androidx.lifecycle.L_2.b] = key
            viewModel = try {
                h0.a_2()
            } catch (ex: AbstractMethodError) {
                h0.a_2()
            }
            // put returns the value it replaced; a() is called on that displaced value before it
            // is dropped.
            val previous = viewModels.put(key, viewModel) as androidx.lifecycle.K_2?
            previous?.a()
        }
        // The cast is unchecked by kind: whatever was found or created is kept in secondary for
        // dumpLoaders and toString.
        secondary = viewModel as h0.a_2
    }

    /**
     * Role 16 stores only its source in secondary; primary stays null.
     */
    constructor(source: k1.Y0_2) {
        kind = 16
        secondary = source
    }

    /**
     * Second role 11 variant: the Animation goes in primary and secondary is null, the mirror of
     * the Animator constructor.
     */
    constructor(animation: Animation) {
        kind = 11
        primary = animation
        secondary = null
    }

    /**
     * Role 9 prepares resource-name lookups; every other kind creates the database helper, whose
     * file is opened only later by open(), so secondary stays null until then.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind

        when (kind) {
            9 -> {
                P0.A_2.h(context)
                val resources = context.resources
                primary = resources
                // Takes the package name that owns one of the app's own string resources, so
                // getStringResource can resolve names in that same package.
                secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }

            else -> {
                // Database file name and schema version 9 are passed to SQLiteOpenHelper, which
                // creates or upgrades the file on first open.
                primary = MuellkalenderDatabaseHelper(context, "muellkalender.db", null, 9)
            }
        }
    }

    /**
     * Note the argument order: secondary comes first and primary last, unlike the four-argument
     * constructor below.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 8 builds two synchronized weak-key maps for dispatchStatus, kind 19 two Rects, and any
     * other kind two HashMaps used as forward and reverse maps by removeMapping.
     */
    constructor(kind: Int) {
        this.kind = kind

        when (kind) {
            8 -> {
                // Keys are held weakly, so entries disappear once their keys are
                // garbage-collected; the synchronized wrapper is why dispatchStatus locks each map
                // while copying it.
                this.primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                this.secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }

            19 -> {
                this.primary = Rect()
                this.secondary = Rect()
            }

            else -> {
                this.primary = HashMap<Any, Any>()
                this.secondary = HashMap<Any, Any>()
            }
        }
    }

    /**
     * The Boolean only selects this overload; it takes primary before secondary, the order
     * acquireFileLock relies on.
     */
    constructor(primary: Any?, secondary: Any?, kind: Int, dummy: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves both slots null; the caller or later setters must fill them before any role method
     * runs.
     */
    constructor(kind: Int, dummy: Boolean) {
        this.kind = kind
    }

    companion object {
        // Takes a lock on a file shared across processes; null when the lock can't be taken.
        @JvmStatic
        fun acquireFileLock(context: Context): DatabaseAccess? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var failure: Throwable? = null
            try {
                // Every process of the app uses the same lock file in its private files directory,
                // which is what makes the lock shared between processes.
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // FileChannel.lock blocks until the whole file can be locked; within one JVM a
                // lock already held on the file throws OverlappingFileLockException instead of
                // waiting.
                lock = channel.lock()
                // Only the fully acquired case returns an instance; the caller must later call
                // releaseLock on it.
                return DatabaseAccess(channel, lock, 18, false)
            } catch (ex: IOException) {
                failure = ex
            } catch (ex: Error) {
                failure = ex
            } catch (ex: OverlappingFileLockException) {
                failure = ex
            }
            // After logging, anything obtained before the failure is released and closed, each
            // step ignoring its own IOException, and null tells the caller to proceed without the
            // lock.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun cursorToTermin(cursor: Cursor): ScheduleEntry? {
            val id = cursor.getLong(0)
            val begin = if (cursor.isNull(2)) 0L else cursor.getLong(2)
            val end = if (cursor.isNull(3)) 0L else cursor.getLong(3)
            val place = if (cursor.isNull(4)) null else cursor.getString(4)
            val street = if (cursor.isNull(5)) null else cursor.getString(5)
            val latitude = if (cursor.isNull(6)) null else cursor.getDouble(6)
            val longitude = if (cursor.isNull(7)) null else cursor.getDouble(7)
            val district = if (cursor.isNull(8)) null else cursor.getString(8)
            val infoGerman = if (cursor.isNull(9)) null else cursor.getString(9)
            val infoEnglish = if (cursor.isNull(10)) null else cursor.getString(10)
            // Info is kept when either language is present; a missing one stays null inside the
            // LocalizedName.
            val info = if (infoGerman == null && infoEnglish == null) null else LocalizedName(infoGerman, infoEnglish)
            // The callers drop null results, so rows failing this check vanish from the loaded
            // lists without any log.
            if (begin != 0L && district != null) {
                val validFrom = Date(begin)
                val validUntil = if (end == 0L) null else Date(end)
                val entry = ScheduleEntry()
                entry.id = id
                entry.validFrom = validFrom
                entry.validUntil = validUntil
                entry.title = place
                entry.note = street
                entry.latitude = latitude
                entry.longitude = longitude
                entry.category = info
                entry.district = district
                return entry
            }
            return null
        }

        @JvmStatic
        fun cursorToTerminalarm(cursor: Cursor): Reminder? {
            val id = cursor.getLong(0)
            val minutesBefore: Int? = if (cursor.isNull(2)) null else cursor.getInt(2)
            val daysBefore: Int? = if (cursor.isNull(3)) null else cursor.getInt(3)
            val textGerman = if (cursor.isNull(4)) null else cursor.getString(4)
            val textEnglish = if (cursor.isNull(5)) null else cursor.getString(5)
            val time = if (cursor.isNull(6)) 0L else cursor.getLong(6)
            val enabled = cursor.isNull(7) || cursor.getInt(7) != 0
            if (minutesBefore == null && daysBefore == null) {
                return null
            }
            val text = if (textGerman == null && textEnglish == null) null else LocalizedName(textGerman, textEnglish)
            // Minutes win over days: a row with minutesbefore 30 and daysbefore 1 yields
            // SavedState(30, null, text, null) and the day count is dropped.
            val offset = if (minutesBefore != null) {
                SavedState(minutesBefore, null, text, null)
            } else {
                SavedState(null, daysBefore, text, null)
            }
            // Zero or null time means no fixed date, so the reminder's date stays null.
            val date = if (time != 0L) Date(time) else null
            val reminder = Reminder()
            reminder.id = id
            reminder.rule = offset
            reminder.date = date
            reminder.enabled = enabled
            return reminder
        }

        @JvmStatic
        fun cursorToTerminort(cursor: Cursor): Category? {
            val id = cursor.getLong(0)
            val name = if (cursor.isNull(1)) null else cursor.getString(1)
            val street = if (cursor.isNull(2)) null else cursor.getString(2)
            val latitude = if (cursor.isNull(3)) null else cursor.getDouble(3)
            val longitude = if (cursor.isNull(4)) null else cursor.getDouble(4)
            val placeCode = if (cursor.isNull(5)) null else cursor.getString(5)
            val typeCode = if (cursor.isNull(6)) null else cursor.getString(6)
            val typeGerman = if (cursor.isNull(7)) null else cursor.getString(7)
            val typeEnglish = if (cursor.isNull(8)) null else cursor.getString(8)
            val infoGerman = if (cursor.isNull(9)) null else cursor.getString(9)
            val infoEnglish = if (cursor.isNull(10)) null else cursor.getString(10)
            val termsUri = if (cursor.isNull(11)) null else cursor.getString(11)
            // Minus one marks a null column; values of zero or below become a null last-update
            // date below.
            val lastUpdate = if (cursor.isNull(12)) -1L else cursor.getLong(12)
            if (placeCode != null && name != null && typeCode != null && termsUri != null) {
                // Missing type names become empty strings, so typeName is always non-null, unlike
                // info, which is null when both languages are missing.
                val typeName = LocalizedName(typeGerman ?: "", typeEnglish ?: "")
                val info = if (infoGerman == null && infoEnglish == null) null else LocalizedName(infoGerman, infoEnglish)
                return Category(
                    id, name, street, latitude, longitude, info, placeCode, typeCode, typeName, termsUri,
                    if (lastUpdate > 0L) Date(lastUpdate) else null
                )
            }
            return null
        }

        @JvmStatic
        fun cursorToNachricht(cursor: Cursor): OutboxMessage {
            val id = cursor.getInt(0)
            val titleGerman = if (cursor.isNull(1)) null else cursor.getString(1)
            val titleEnglish = if (cursor.isNull(2)) null else cursor.getString(2)
            val location = cursor.getString(3)
            val label = cursor.getString(4)
            val note = cursor.getString(5)
            val created = Date(cursor.getLong(6))
            val sent = if (cursor.isNull(7)) null else Date(cursor.getLong(7))
            val title = if (titleGerman != null || titleEnglish != null) LocalizedName(titleGerman, titleEnglish) else null
            return OutboxMessage(id.toLong(), title, location, label, note, created, sent)
        }
    }

    @Synchronized
    @Throws(Exception::class)
    fun deleteTerminkalender(kalender: PickupRecord?) {
        if (kalender != null) {
            val id = kalender.recordId
            if (id >= 0L) {
                val database = secondary as SQLiteDatabase?
                if (database == null) {
                    Log.e(DatabaseAccess::class.java.name, "deleteTerminkalender: DB not opened")
                    return
                }
                try {
                    val updateRows = database.delete("terminkalender", "_id = ?", arrayOf(id.toString() + ""))
                    if (updateRows == 0) {
                        throw Exception("deleteTerminkalender: delete from TABLE_TERMINKALENDER failed")
                    }
                } catch (ex: Exception) {
                    Log.e(DatabaseAccess::class.java.name, "deleteTerminkalender failed", ex)
                    throw ex
                }
                // Resetting the id to -1 marks the record as unsaved, so a later
                // saveTerminkalender inserts it as a new row instead of updating the deleted one.
                kalender.recordId = -1L
            }
        }
    }

    /**
     * Role 15 only: reads field c of the object kept in secondary and writes the header when its
     * counter k is positive.
     */
    fun dumpLoaders(prefix: String, writer: PrintWriter) {
        val loaders = (secondary as h0.a_2).c
        if (loaders.k > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            if (loaders.k > 0) {
                G.f.s(loaders.j[0])
                writer.print(prefix)
                writer.print("  #")
                writer.print(loaders.b[0])
                writer.print(": ")
                throw NullPointerException()
            }
        }
    }

    /**
     * Used from the finally blocks of the transactional saves; SQLiteDatabase commits here only if
     * setTransactionSuccessful ran first, otherwise everything since beginTransaction is rolled
     * back.
     */
    fun endTransaction() {
        val database = secondary as SQLiteDatabase?
        database?.endTransaction()
    }

    /**
     * Int-table role: primary is an IntArray where -1 marks an empty slot. A missing array is
     * created with max(position, 10) + 1 slots; a too-short array grows by doubling until position
     * fits, and new slots are filled with -1.
     */
    fun ensureCapacity(position: Int) {
        val data = primary as IntArray?
        if (data == null) {
            // For position 3 the array gets 11 slots; for position 40 it gets 41, so index
            // position is always valid afterwards.
            val newData = IntArray(Math.max(position, 10) + 1)
            primary = newData
            Arrays.fill(newData, -1)
        } else if (position >= data.size) {
            var length = data.size
            // Example: length 11 and position 30 double to 22, then 44, the first length above 30;
            // the old 11 values are copied and slots 11 to 43 get -1.
            while (length <= position) {
                length *= 2
            }
            val newData = IntArray(length)
            primary = newData
            System.arraycopy(data, 0, newData, 0, data.size)
            Arrays.fill(newData, data.size, newData.size, -1)
        }
    }

    @Synchronized
    fun getAllMuellkalender(): ArrayList<WasteCalendar>? {
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(DatabaseAccess::class.java.name, "getAllMuellkalender: DB not opened")
            return null
        }
        val arrayList = ArrayList<WasteCalendar>()
        var cursor: Cursor? = null
        try {
            cursor = (secondary as SQLiteDatabase).query(
                "muellkalender",
                MuellkalenderUpgrade.muellkalenderColumns,
                null, null, null, null, null
            )
            // Rows that cursorToMuellkalender rejects are logged and skipped instead of aborting
            // the whole list.
            while (cursor.moveToNext()) {
                val muellkalender = cursorToMuellkalender(cursor)
                if (muellkalender != null) {
                    arrayList.add(muellkalender)
                } else {
                    Log.e(
                        DatabaseAccess::class.java.name,
                        "getAllMuellkalender: cursorToMuellkalender==null"
                    )
                }
            }
        } finally {
            // The cursor is closed in finally so an exception during conversion does not leak it.
            cursor?.close()
        }
        return arrayList
    }

    @Synchronized
    fun getAllTerminkalender(): ArrayList<PickupRecord>? {
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(DatabaseAccess::class.java.name, "getAllTerminkalender: DB not opened")
            return null
        }
        val arrayList = ArrayList<PickupRecord>()
        var cursor: Cursor? = null
        try {
            cursor = (secondary as SQLiteDatabase).query(
                "terminkalender",
                TerminkalenderUpgrader.terminkalenderColumns,
                null, null, null, null, null
            )
            while (cursor.moveToNext()) {
                val terminkalender = cursorToMuellInfoTerminkalender(cursor)
                arrayList.add(terminkalender)
            }
        } finally {
            cursor?.close()
        }
        return arrayList
    }

    /**
     * Not synchronized, unlike most other readers; it is reached from getNachrichten and returns
     * null when the database is not open.
     */
    fun getAnhaengeOfNachricht(nachrichtId: Long): ArrayList<TimedUri>? {
        if ((secondary as SQLiteDatabase?) == null) {
            Log.e(DatabaseAccess::class.java.name, "getAnhaengeOfNachricht: DB not opened")
            return null
        }
        val arrayList = ArrayList<TimedUri>()
        // The selection is built by concatenating a Long, so only digits and a sign can enter the
        // SQL text.
        val cursor = (secondary as SQLiteDatabase).query(
            "nachricht_anhang", AttachmentTableHelper.columns, "nachricht=" + nachrichtId, null, null, null, null
        )
        if (cursor != null) {
            try {
                var moveToFirst = cursor.moveToFirst()
                while (moveToFirst) {
                    // Columns 0 to 2 are read as row id, creation time in milliseconds and the URI
                    // string, which Uri.parse turns back into a Uri.
                    val id = cursor.getInt(0)
                    val created = cursor.getLong(1)
                    val uri = cursor.getString(2)
                    arrayList.add(TimedUri(id.toLong(), Date(created), Uri.parse(uri)))
                    moveToFirst = cursor.moveToNext()
                }
            } catch (th: Throwable) {
                try {
                    cursor.close()
                } catch (th2: Throwable) {
                    th.addSuppressed(th2)
                }
                throw th
            }
        }
        cursor?.close()
        return arrayList
    }

    /**
     * Has no "DB not opened" guard: with secondary still null the cast throws, so open() must have
     * run first. Unknown ids or rows rejected by cursorToTerminort give null.
     */
    fun getTerminort(terminortId: Long): Category? {
        var cursor: Cursor? = null
        try {
            cursor = (secondary as SQLiteDatabase).query(
                "terminort", TerminortTable.COLUMNS,
                "_id = $terminortId", null, null, null, null
            )
            return if (cursor.moveToFirst()) {
                cursorToTerminort(cursor)
            } else
                null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Column 1 is the waste type key stored as muellart_id, and columns 2 and 3 are the German and
     * English names.
     */
    fun getMuellart(muellartId: Long): CategoryEntry? {
        var cursor: Cursor? = null
        try {
            cursor = (secondary as SQLiteDatabase).query(
                "muellart", DbSchema.columns,
                "_id = $muellartId", null, null, null, null
            )
            return if (cursor.moveToFirst()) {
                val id = cursor.getInt(0)
                val key = cursor.getString(1)
                val nameGerman = cursor.getString(2)
                val nameEnglish = cursor.getString(3)
                CategoryEntry(id.toLong(), key, nameGerman, nameEnglish)
            } else
                null
        } finally {
            cursor?.close()
        }
    }

    @Synchronized
    fun getNachrichten(unsentOnly: Boolean): ArrayList<OutboxMessage>? {
        if ((secondary as SQLiteDatabase?) == null) {
            Log.e(DatabaseAccess::class.java.name, "getNachrichten: DB not opened")
            return null
        }
        val arrayList = ArrayList<OutboxMessage>()
        val selection = if (unsentOnly) "gesendet IS NULL" else null
        val cursor =
            (secondary as SQLiteDatabase).query("nachricht", MessageTableHelper.columns, selection, null, null, null, null)
        try {
            var moveToFirst = cursor.moveToFirst()
            while (moveToFirst) {
                val nachricht = cursorToNachricht(cursor)
                arrayList.add(nachricht)
                val attachments = getAnhaengeOfNachricht(nachricht.id)
                // A null attachment result, which only occurs when the database is closed, leaves
                // the field null rather than an empty list.
                nachricht.alarms = if (attachments == null) null else ArrayList(attachments)
                moveToFirst = cursor.moveToNext()
            }
        } catch (th: Throwable) {
            if (cursor != null) {
                try {
                    cursor.close()
                } catch (th2: Throwable) {
                    th.addSuppressed(th2)
                }
            }
            throw th
        }
        cursor.close()
        return arrayList
    }

    /**
     * Like getTerminort, expects an open database. Columns 2 to 4 are the URIs for streets, waste
     * types and calendar data.
     */
    fun getOrt(ortId: Long): AuswahlData? {
        var cursor: Cursor? = null
        try {
            cursor = (secondary as SQLiteDatabase).query(
                "ort", StreetSchemaV1.allColumns,
                "_id = $ortId", null, null, null, null
            )
            return if (cursor.moveToFirst()) {
                val id = cursor.getInt(0)
                val name = cursor.getString(1)
                val streetsUri = cursor.getString(2)
                val wasteTypesUri = cursor.getString(3)
                val calendarUri = cursor.getString(4)
                AuswahlData(id.toLong(), name, streetsUri, wasteTypesUri, calendarUri)
            } else
                null
        } finally {
            cursor?.close()
        }
    }

    /**
     * cursorToStrasse also loads the street's place through getOrt, so one street costs two
     * queries.
     */
    fun getStrasse(strasseId: Long): Appointment? {
        var cursor: Cursor? = null
        try {
            cursor = (secondary as SQLiteDatabase).query(
                "strasse", StreetSchemaV2.allColumns,
                "_id = $strasseId", null, null, null, null
            )

            return if (cursor.moveToFirst()) {
                cursorToStrasse(cursor)
            } else
                null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Matches on both the place id and the name; a null place or one without a row id skips the
     * query and logs an invalid-parameter error.
     */
    fun getStrasseByName(ort: AuswahlData?, name: String?): Appointment? {
        if (ort != null) {
            val dbid = ort.id
            if (dbid >= 0L) {
                var cursor: Cursor? = null
                try {
                    cursor = (secondary as SQLiteDatabase).query(
                        "strasse", StreetSchemaV2.allColumns,
                        "ort = ? AND name = ?", arrayOf(dbid.toString() + "", name), null, null, null
                    )

                    return if (cursor.moveToFirst()) {
                        cursorToStrasse(cursor)
                    } else
                        null
                } finally {
                    cursor?.close()
                }
            }
        }

        // Reached only when the place was null or unsaved; both found and not-found results return
        // earlier from inside the try.
        Log.e(DatabaseAccess::class.java.name, "getStrasseByName - invalid parameter")

        return null
    }

    /**
     * Role 9: getIdentifier returns 0 when no string of that name exists in the package, which
     * becomes null here.
     */
    fun getStringResource(name: String): String? {
        val resourcePackage = secondary as String?
        val resources = primary as Resources
        val resId = resources.getIdentifier(name, "string", resourcePackage)
        return if (resId == 0) {
            null
        } else resources.getString(resId)
    }

    // Clears the lookup from the given position on and returns the end of the cleared range.
    fun clearFrom(position: Int): Int {
        // Without an array there is nothing to clear, and -1 signals that.
        val data = primary as IntArray? ?: return -1
        if (position >= data.size) {
            return -1
        }
        val items = secondary as MutableList<Any?>?
        var end = -1
        if (items != null) {
            var match: l0.b0_2? = null
            // Scans from the back, so of several items at the same position the last one is
            // removed.
            for (i in items.size - 1 downTo 0) {
                val item = items[i] as l0.b0_2
                if (item.b == position) {
                    match = item
                    break
                }
            }
            if (match != null) {
                items.remove(match)
            }
            val size = items.size
            var index = -1
            // After that removal, the first remaining item at or beyond position marks where the
            // cleared range stops.
            for (i in 0 until size) {
                if ((items[i] as l0.b0_2).b >= position) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                val item = items[index] as l0.b0_2
                items.removeAt(index)
                end = item.b
            }
        }
        // No such item: the whole tail from position is cleared and the array length is returned
        // as the end.
        if (end == -1) {
            val array = primary as IntArray
            Arrays.fill(array, position, array.size, -1)
            return (primary as IntArray).size
        }
        val array = primary as IntArray
        // Fill's upper bound is exclusive, so incrementing makes the slot of the end item itself
        // part of the cleared range.
        end++
        Arrays.fill(array, position, end, -1)
        return end
    }

    /**
     * Replaces the record's dates with entries whose end is at or after the start of today,
     * ordered by begin. Returns false for a null record, an unsaved one or a closed database, and
     * true otherwise, even when no rows match.
     */
    fun loadMuellInfoTerminkalenderTermine(kalender: PickupRecord?): Boolean {
        if (kalender == null) {
            return false
        }
        if (kalender.recordId < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "loadMuellInfoTerminkalenderTermine kalender.getDBID() < 0"
            )
            return false
        }
        if ((secondary as SQLiteDatabase?) == null) {
            Log.e(
                DatabaseAccess::class.java.name,
                "loadMuellInfoTerminkalenderTermine: DB not opened"
            )
            return false
        }
        var cursor: Cursor? = null
        try {
            val args = arrayOfNulls<String>(2)
            val today = Calendar.getInstance()
            // Calendar field numbers 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
            // the time is truncated to the start of the current day.
            today.set(11, 0)
            today.set(12, 0)
            today.set(13, 0)
            today.set(14, 0)
            // The time zone comes from AppUtils.getAppTimeZone() and is applied before the Date is
            // read below.
            today.timeZone = AppUtils.getAppTimeZone()
            val time = today.time
            val arrayList = ArrayList<ScheduleEntry>()
            val database = secondary as SQLiteDatabase
            val columns = TerminTable.COLUMNS
            //(table, cols, selections, selectionArgs,groupBy,having,orderBy)
            args[0] = kalender.recordId.toString() + ""
            // Comparing ende against today's midnight keeps entries still running today; rows with
            // a NULL ende never satisfy the comparison and are not returned.
            args[1] = time.time.toString() + ""
            cursor = database.query(
                "termin",
                columns,
                "kalender = ? AND ende >= ?",
                args,
                null,
                null,
                "beginn ASC"
            )
            while (cursor.moveToNext()) {
                // Rows with no begin or no district come back null from cursorToTermin and are
                // skipped.
                val scheduleEntry = cursorToTermin(cursor)
                if (scheduleEntry != null) {
                    arrayList.add(scheduleEntry)
                }
            }
            // The list is assigned only after all rows are read, so an exception leaves the
            // previous dates in place.
            kalender.dates = arrayList
        } finally {
            cursor?.close()
        }
        return true
    }

    /**
     * Loads collection dates on or after today's midnight, sorted by date and then waste type id.
     * Unlike the appointment loader, the day start here uses the device's default time zone.
     */
    fun loadMuellkalenderMuellabfuhrtermine(muellkalender: WasteCalendar?): Boolean {
        if (muellkalender == null) {
            return false
        }
        if (muellkalender.id < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "loadMuellkalenderMuellabfuhrtermine muellkalender.getDBID() < 0"
            )
            return false
        }
        if ((secondary as SQLiteDatabase?) == null) {
            Log.e(
                DatabaseAccess::class.java.name,
                "loadMuellkalenderMuellabfuhrtermine: DB not opened"
            )
            return false
        }
        var cursor: Cursor? = null
        try {
            val args = arrayOfNulls<String>(2)
            val today = Calendar.getInstance()
            today.set(11, 0)
            today.set(12, 0)
            today.set(13, 0)
            today.set(14, 0)
            val time = today.time
            val arrayList = ArrayList<CollectionEvent>()
            val database = secondary as SQLiteDatabase
            val columns = AbfuhrterminUpgrader.muellabfuhrterminColumns
            // Ids are passed as text arguments, with the day start in epoch milliseconds as the
            // second.
            args[0] = muellkalender.id.toString() + ""
            args[1] = time.time.toString() + ""
            cursor = database.query(
                "muellabfuhrtermin",
                columns,
                "muellkalender = ? AND date >= ?",
                args,
                null,
                null,
                "date ASC, muellart ASC"
            )
            while (cursor.moveToNext()) {
                // Each row does a further getMuellart query for its waste type and links the event
                // to the calendar's place and street.
                val muellabfuhrtermin = cursorToMuellabfuhrtermin(cursor, muellkalender)
                arrayList.add(muellabfuhrtermin)
            }
            muellkalender.dates = arrayList
        } finally {
            cursor?.close()
        }
        return true
    }

    /**
     * Opens a gap of count empty slots at position and moves later values up; values pushed past
     * the end of the array are dropped. Items at or after position are moved by count. Does
     * nothing when there is no array or position is beyond it.
     */
    fun shiftForInsertion(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            // Guarantees only that index position + count exists; the array is not grown by count,
            // so its length is usually unchanged.
            ensureCapacity(end)
            val array = primary as IntArray
            System.arraycopy(
                array,
                position,
                array,
                end,
                array.size - position - count
            )
            Arrays.fill(primary as IntArray, position, end, -1)
            val list = secondary as List<*>?
            if (list != null) {
                // Items are walked from the back; an item at b = 5 becomes 8, while one at b = 4
                // stays.
                for (size in list.size - 1 downTo 0) {
                    val item = (secondary as List<*>)[size] as l0.b0_2
                    val itemPosition = item.b
                    if (itemPosition >= position) {
                        item.b = itemPosition + count
                    }
                }
            }
        }
    }

    /**
     * Closes a hole of count slots at position: later values move down, the last count slots
     * become -1, items inside the removed range are deleted and later items move down by count.
     */
    fun shiftForRemoval(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureCapacity(end)
            val array = primary as IntArray
            System.arraycopy(
                array,
                end,
                array,
                position,
                array.size - position - count
            )
            val resized = primary as IntArray
            // Example: 20 slots, position 5, count 3: values from index 8 move to index 5, then
            // slots 17 to 19 are set to -1.
            Arrays.fill(resized, resized.size - count, resized.size, -1)
            val list = secondary as List<*>?
            if (list != null) {
                // Walking backwards keeps removeAt from shifting indices that are still to be
                // visited.
                for (size in list.size - 1 downTo 0) {
                    val item = (secondary as List<*>)[size] as l0.b0_2
                    val itemPosition = item.b
                    if (itemPosition >= position) {
                        // With position 5 and count 3, an item at 6 is removed and an item at 10
                        // becomes 7.
                        if (itemPosition < end) {
                            (secondary as MutableList<*>).removeAt(size)
                        } else {
                            item.b = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before any load or save, since those read the database from secondary. Calling it
     * again replaces secondary with whatever connection the helper returns.
     */
    fun open(writable: Boolean) {
        val helper: SQLiteOpenHelper = primary as MuellkalenderDatabaseHelper
        secondary = if (writable) helper.writableDatabase else helper.readableDatabase
        val database = secondary as SQLiteDatabase?
        database?.execSQL("PRAGMA foreign_keys=ON")
    }

    /**
     * Looks for the first attribute named id on the parser's current element, builds one y.m_2
     * from the elements that follow, stores it in the SparseArray in secondary under that id, and
     * stops after that single id.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = y.m_2()
        val attributeCount = parser.attributeCount
        var index = 0
        while (index < attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                index++
                continue
            }
            // For a value with a slash, the text after the slash is looked up as an id resource in
            // the app's package, e.g. "@+id/header" is resolved through getIdentifier("header",
            // "id", package).
            var resourceId = if (attributeValue.contains("/")) {
                val substring = attributeValue.substring(attributeValue.indexOf('/') + 1)
                context.resources.getIdentifier(substring, "id", context.packageName)
            } else {
                -1
            }
            // Without a slash the text after the first character is parsed as a number, e.g.
            // "@1234" gives 1234; a value of one character only logs an error and keeps -1.
            if (resourceId == -1) {
                if (attributeValue.length > 1) {
                    resourceId = Integer.parseInt(attributeValue.substring(1))
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                var eventType = parser.eventType
                var constraint: y.h_2? = null
                // Event codes follow XmlPullParser: 0 start document, 1 end document, 2 start tag,
                // 3 end tag, so the loop runs until the document ends or the closing set tag is
                // met.
                while (eventType != 1) {
                    if (eventType != 0) {
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // Lowercasing with Locale.ROOT keeps the tag comparison
                                // independent of the device language.
                                val name = parser.name.lowercase(Locale.ROOT)
                                val endTag = when (name) {
                                    "guideline" -> 3
                                    "constraint" -> 1
                                    "constraintoverride" -> 2
                                    "constraintset" -> 0
                                    else -> -1
                                }
                                if (endTag == 0) {
                                    break
                                }
                                if (endTag == 1 || endTag == 2 || endTag == 3) {
                                    // Closing a Constraint, ConstraintOverride or Guideline stores
                                    // the open record under its a value and clears it; such an end
                                    // tag with no open record fails on the !! here.
                                    constraintSet.c.put(constraint!!.a, constraint)
                                    constraint = null
                                }
                            }
                        } else {
                            when (parser.name) {
                                "Constraint" -> {
                                    // The third argument of d is true only for ConstraintOverride.
                                    constraint = y.m_2.d(context, Xml.asAttributeSet(parser), false)
                                }

                                "ConstraintOverride" -> {
                                    constraint = y.m_2.d(context, Xml.asAttributeSet(parser), true)
                                }

                                "Guideline" -> {
                                    constraint = y.m_2.d(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.a = true
                                }

                                "Barrier" -> {
                                    constraint = y.m_2.d(context, Xml.asAttributeSet(parser), false)
                                    constraint.d.h0 = 1
                                }

                                "PropertySet" -> {
                                    // These nested tags add to the record opened by the enclosing
                                    // tag; outside one they throw with the parser line number.
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.b.a(context, Xml.asAttributeSet(parser))
                                }

                                "Transform" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.e.a(context, Xml.asAttributeSet(parser))
                                }

                                "Layout" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.d.a(context, Xml.asAttributeSet(parser))
                                }

                                "Motion" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.c.a(context, Xml.asAttributeSet(parser))
                                }

                                "CustomAttribute", "CustomMethod" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    y.a_2.a(context, parser, constraint.f)
                                }
                            }
                        }
                    } else {
                        parser.name
                    }
                    eventType = parser.next()
                }
            } catch (ex: XmlPullParserException) {
                ex.printStackTrace()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            (secondary as SparseArray<Any?>).put(resourceId, constraintSet)
            // Only the first id attribute is used; the remaining attributes are not examined.
            break
        }
    }

    /**
     * Kind 18 counterpart of acquireFileLock; the lock is released before its channel is closed,
     * and an IOException is logged and ignored.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (ex: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex)
        }
    }

    /**
     * For the HashMap pair of the default kind: secondary maps a key to a value and primary maps
     * that value back, so both entries are removed to keep the two maps in step.
     */
    fun removeMapping(key: h1.e_2) {
        val reverse = secondary as HashMap<Any?, Any?>
        val value = reverse[key]
        reverse.remove(key)
        val forward = primary as HashMap<Any?, Any?>
        forward.remove(value)
    }

    /**
     * Replaces all attachment rows of a message: existing rows are deleted, then each non-null
     * attachment is inserted and receives its new row id. The message must already have a row id,
     * which is why saveNachricht saves the message row first.
     */
    fun saveAnhaenge(nachricht: OutboxMessage?): Boolean {
        if (nachricht == null) {
            return false
        }

        val id = nachricht.id
        if (id < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveAnhaenge nachricht.getDBID() < 0"
            )
            return false
        }

        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(DatabaseAccess::class.java.name, "saveAnhaenge: DB not opened")
            return false
        }
        database.delete(
            "nachricht_anhang",
            "nachricht= ?", arrayOf(id.toString() + "")
        )
        val attachments = nachricht.alarms
        if (attachments != null) {
            for (i in 0 until attachments.size) {
                val attachment = attachments[i] as TimedUri?
                if (attachment != null) {
                    var date = attachment.date
                    // Attachments without a date are stamped with the current time, and the stamp
                    // is kept on the object as well as written to the row.
                    if (date == null) {
                        date = Date()
                        attachment.date = date
                    }
                    val contentValues = ContentValues()
                    contentValues.put("nachricht", nachricht.id)
                    contentValues.put("erstelldatum", date.time)
                    val uri = attachment.uri
                    // A null URI is stored as an empty string, so the uri column is never left
                    // NULL by this method.
                    contentValues.put("uri", if (uri != null) uri.toString() + "" else "")
                    val insert =
                        (secondary as SQLiteDatabase).insert("nachricht_anhang", null, contentValues)
                    if (insert < 0L) {
                        Log.e(
                            DatabaseAccess::class.java.name,
                            "saveFotos: insert failed"
                        )
                        // Returns on the first failed insert, leaving earlier inserts in place;
                        // inside saveNachricht they are rolled back with the transaction.
                        return false
                    }
                    attachment.id = insert
                }
            }
        }
        return true
    }

    @Synchronized
    @Throws(Exception::class)
    fun saveMuellkalender(muellkalender: WasteCalendar?): Boolean {
        if (muellkalender == null) {
            return false
        }
        val ort = muellkalender.source
        val strasse = muellkalender.appointment
        val muellarten = muellkalender.tags
        val alarme = muellkalender.alarms
        val termine = muellkalender.dates
        val origId = muellkalender.id
        var origStrasseId = -1L
        val origOrtId = if (ort != null) ort.id else -1L
        if (strasse != null) {
            origStrasseId = strasse.rowId
        }
        // The arrays stay null when a list is null or empty; the restore below only writes back
        // when the list still has the same size.
        val origMuellartIds = if (muellarten != null && muellarten.size > 0) LongArray(muellarten.size) else null
        if (muellarten != null) {
            for (i in 0 until muellarten.size) {
                origMuellartIds!![i] = (muellarten[i] as SelectionState).muellart.id
            }
        }
        val origAlarmIds = if (alarme != null && alarme.size > 0) LongArray(alarme.size) else null
        if (alarme != null) {
            for (i in 0 until alarme.size) {
                origAlarmIds!![i] = (alarme[i] as PickupReminder).id
            }
        }
        val origTerminIds = if (termine != null && termine.size > 0) LongArray(termine.size) else null
        if (termine != null) {
            for (i in 0 until termine.size) {
                origTerminIds!![i] = (termine[i] as CollectionEvent).eventId
            }
        }
        try {
            val database = secondary as SQLiteDatabase?
            database?.beginTransaction()
            if (ort == null) {
                throw Exception("saveMuellkalender: ort == null")
            }
            if (!saveOrt(ort)) {
                throw Exception("saveMuellkalender: saveOrt failed")
            }
            if (strasse != null) {
                // The street must point at a place equal to the calendar's own place; a street of
                // another place aborts the save.
                if (ort != strasse.category) {
                    throw Exception("saveMuellkalender: strasse.getOrt() != ort")
                }
                if (!saveStrasse(strasse)) {
                    throw Exception("saveMuellkalender: saveStrasse failed")
                }
            }
            // Runs after the place and street saves, which it depends on: it refuses a place
            // without a row id and a street that is still unsaved.
            if (!saveMuellkalenderInternal(muellkalender)) {
                throw Exception("saveMuellkalender: saveMuellkalenderInternal failed")
            }
            // Runs before the alarms because alarm links need waste type ids, which this step
            // assigns.
            if (!saveMuellkalenderMuellarten(muellkalender)) {
                throw Exception("saveMuellkalender: saveMuellkalenderMuellarten failed")
            }
            if (!saveMuellkalenderAlarme(muellkalender)) {
                throw Exception("saveMuellkalender: saveMuellkalenderMuellarten failed")
            }
            if (!saveMuellkalenderMuellabfuhrtermine(muellkalender)) {
                throw Exception("saveMuellkalender: saveMuellkalenderMuellabfuhrtermine failed")
            }
            // Only this line marks the transaction for commit; any exception before it makes the
            // endTransaction in finally roll back.
            val successDatabase = secondary as SQLiteDatabase?
            successDatabase?.setTransactionSuccessful()
        } catch (ex: Exception) {
            // The database rolled back, so ids given out during this attempt now point at no rows;
            // restoring the earlier ids lets a retry insert again instead of updating missing
            // rows.
            muellkalender.id = origId
            if (ort != null) {
                ort.id = origOrtId
            }
            if (strasse != null) {
                strasse.rowId = origStrasseId
            }
            if (muellarten != null) {
                if (origMuellartIds != null && origMuellartIds.size == muellarten.size) {
                    for (i in 0 until muellarten.size) {
                        (muellarten[i] as SelectionState).muellart.id = origMuellartIds[i]
                    }
                } else {
                    Log.e(
                        DatabaseAccess::class.java.name,
                        "origDBIDsMuellarten.length != muellarten.size()"
                    )
                }
            }
            if (alarme != null) {
                if (origAlarmIds != null && origAlarmIds.size == alarme.size) {
                    for (i in 0 until alarme.size) {
                        (alarme[i] as PickupReminder).id = origAlarmIds[i]
                    }
                } else {
                    Log.e(
                        DatabaseAccess::class.java.name,
                        "origDBIDsAlarme.length != alarme.size()"
                    )
                }
            }
            if (termine != null) {
                if (origTerminIds != null && origTerminIds.size == termine.size) {
                    for (i in 0 until termine.size) {
                        (termine[i] as CollectionEvent).eventId = origTerminIds[i]
                    }
                } else {
                    Log.e(
                        DatabaseAccess::class.java.name,
                        "origDBIDsMuellabfuhrtermine.length != muellabfuhrtermine.size()"
                    )
                }
            }
            throw ex
        } finally {
            // Runs on success and failure alike, so the transaction begun above is always ended.
            endTransaction()
        }
        return true
    }

    /**
     * Rewrites all alarms of a calendar: its alarm rows are deleted, each alarm is inserted with
     * its time, day count and active flag, and its waste type links are rebuilt. Every linked
     * waste type must already have a row id, or the method returns false.
     */
    fun saveMuellkalenderAlarme(muellkalender: WasteCalendar?): Boolean {
        if (muellkalender == null) {
            return false
        }
        val id = muellkalender.id
        if (id < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveMuellkalenderAlarme muellkalender.getDBID() < 0"
            )
            return false
        }
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(DatabaseAccess::class.java.name, "saveMuellkalenderAlarme: DB not opened")
            return false
        }
        database.delete(
            "alarm",
            "muellkalender= ?", arrayOf(id.toString() + "")
        )
        val arrayList = muellkalender.alarms
        if (arrayList != null) {
            for (i in 0 until arrayList.size) {
                val reminder = arrayList[i] as PickupReminder?
                if (reminder != null) {
                    val contentValues = ContentValues()
                    contentValues.put("muellkalender", muellkalender.id)
                    // The alarm's date is used without a null check, so each alarm must have a
                    // date.
                    contentValues.put("time", reminder.date.time)
                    contentValues.put("daysbefore", reminder.kind)
                    contentValues.put("active", reminder.enabled)
                    val insert = (secondary as SQLiteDatabase).insert("alarm", null, contentValues)
                    if (insert < 0L) {
                        Log.e(
                            DatabaseAccess::class.java.name,
                            "saveMuellkalenderAlarme: insert failed"
                        )
                        return false
                    }
                    // The new row id replaces the alarm's id before its waste type links are
                    // written with it.
                    reminder.id = insert
                    if (insert < 0L) {
                        Log.e(
                            DatabaseAccess::class.java.name,
                            "saveAlarmMuellarten alarm.getDBID() < 0"
                        )
                        return false
                    }
                    val alarmDatabase = secondary as SQLiteDatabase?
                    if (alarmDatabase == null) {
                        Log.e(DatabaseAccess::class.java.name, "AlarmMuellarten: DB not opened")
                        return false
                    }
                    // Clears any link rows that still carry this alarm id before inserting the
                    // current ones.
                    alarmDatabase.delete(
                        "alarm_muellart",
                        "alarm= ?", arrayOf(insert.toString() + "")
                    )
                    val arrayList2 = reminder.entries
                    if (arrayList2 != null) {
                        for (index in 0 until arrayList2.size) {
                            // A null waste type or one without a row id stops the whole save with
                            // false; saveMuellkalender relies on this to roll everything back.
                            val muellart = arrayList2[index] as CategoryEntry?
                            if (muellart != null && muellart.id >= 0L) {
                                val contentValues2 = ContentValues()
                                contentValues2.put("alarm", reminder.id)
                                contentValues2.put("muellart", muellart.id)
                                if ((secondary as SQLiteDatabase).insert(
                                        "alarm_muellart",
                                        null,
                                        contentValues2
                                    ) < 0L
                                ) {
                                    Log.e(
                                        DatabaseAccess::class.java.name,
                                        "saveAlarmMuellarten: insert failed"
                                    )
                                    return false
                                }
                            } else {
                                Log.e(
                                    DatabaseAccess::class.java.name,
                                    "saveAlarmMuellarten: muellart == null || muellart.getDBID() < 0"
                                )
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Forwards to the mode callback kept in primary, the same delegate the other action mode
     * methods use.
     */
    override fun onActionItemClicked2(mode: actionmode.CompatActionMode, item: MenuItem): Boolean {
        return (primary as actionmode.ModeCallback).onActionItemClicked2(mode, item)
    }

    @Synchronized
    fun saveMuellkalenderInternal(muellkalender: WasteCalendar?): Boolean {
        if (muellkalender == null) {
            return false
        }
        if ((secondary as SQLiteDatabase?) == null) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveMuellkalenderInternal: DB not opened"
            )
            return false
        }
        val ort = muellkalender.source
        if (ort != null && ort.id >= 0L) {
            val strasse = muellkalender.appointment
            if (strasse != null && strasse.rowId < 0L) {
                Log.e(
                    DatabaseAccess::class.java.name,
                    "saveMuellkalenderInternal: strasse not saved"
                )
                return false
            }
            val lastUpdate = muellkalender.startDate
            val lastWasteTypesUpdate = muellkalender.endDate
            if (muellkalender.id < 0L) {
                val contentValues = ContentValues()
                contentValues.put("name", muellkalender.title)
                contentValues.put("ort", ort.id)
                contentValues.put("strasse", if (strasse != null) strasse.rowId else null)
                contentValues.put("letzte_aktualisierung", if (lastUpdate != null) lastUpdate.time else null)
                contentValues.put(
                    "letzte_aktualisierung_muellarten",
                    if (lastWasteTypesUpdate != null) lastWasteTypesUpdate.time else null
                )
                val insert = (secondary as SQLiteDatabase).insert("muellkalender", null, contentValues)
                if (insert >= 0L) {
                    muellkalender.id = insert
                    return true
                }
                Log.e(
                    DatabaseAccess::class.java.name,
                    "saveMuellkalenderInternal: insert failed"
                )
                return false
            }
            val contentValues2 = ContentValues()
            contentValues2.put("name", muellkalender.title)
            contentValues2.put("ort", ort.id)
            contentValues2.put("strasse", if (strasse != null) strasse.rowId else null)
            contentValues2.put("letzte_aktualisierung", if (lastUpdate != null) lastUpdate.time else null)
            contentValues2.put(
                "letzte_aktualisierung_muellarten",
                if (lastWasteTypesUpdate != null) lastWasteTypesUpdate.time else null
            )
            // An update touching zero rows means the stored id no longer exists, and that is
            // reported as failure.
            return if (contentValues2.size() <= 0) {
                false
            } else if ((secondary as SQLiteDatabase).update(
                    "muellkalender",
                    contentValues2,
                    "_id = ?",
                    arrayOf(muellkalender.id.toString() + "")
                ) != 0
            ) {
                true
            } else {
                Log.e(DatabaseAccess::class.java.name, "update muellkalender failed")
                false
            }
        }
        Log.e(DatabaseAccess::class.java.name, "saveMuellkalenderInternal: no ort")
        return false
    }

    /**
     * Kind 2 shows the error to the order screen when its activity is still reachable through the
     * weak reference and valid; every other kind passes the message to the callback in secondary
     * and logs it.
     */
    override fun onError(code: Int, message: String) {
        when (kind) {
            2 -> {
                val controller = primary as OrderController?
                if (controller != null) {
                    // The activity is held weakly, so a screen already collected or finishing
                    // yields null or invalid, and only a debug line is written.
                    val activity = (controller.activityRef as WeakReference<*>).get() as BestellungActivity?
                    if (activity != null && !AppUtils.isActivityInvalid(activity)) {
                        activity.setProgressVisible(false)
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    } else {
                        Log.d(OrderController::class.java.name, "Activity is null")
                    }
                }
            }
            else -> {
                val listener = secondary as AlarmUpdateCallback?
                listener?.onFailure(message)
                Log.e("FCMManager", "sendAlarmUpdate: $message")
            }
        }
    }

    /**
     * Rewrites the collection dates of a calendar: old rows are deleted and each event is
     * inserted, needing a waste type with a row id. Afterwards the dates are reloaded, so the
     * calendar's list holds fresh objects for today onward only.
     */
    fun saveMuellkalenderMuellabfuhrtermine(muellkalender: WasteCalendar?): Boolean {
        if (muellkalender == null) {
            return false
        }
        val id = muellkalender.id
        if (id < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveMuellkalenderMuellabfuhrtermine muellkalender.getDBID() < 0"
            )
            return false
        }
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveMuellkalenderMuellabfuhrtermine: DB not opened"
            )
            return false
        }
        database.delete(
            "muellabfuhrtermin",
            "muellkalender= ?", arrayOf(id.toString() + "")
        )
        val arrayList = muellkalender.dates
        if (arrayList != null) {
            for (i in 0 until arrayList.size) {
                val collectionEvent = arrayList[i] as CollectionEvent?
                if (collectionEvent != null) {
                    val binType = collectionEvent.binType
                    if (binType == null || binType.id < 0L) {
                        Log.e(
                            DatabaseAccess::class.java.name,
                            "muellart == null || muellart.getDBID() < 0"
                        )
                        return false
                    }
                    val contentValues = ContentValues()
                    contentValues.put("muellkalender", muellkalender.id)
                    // The event's date is used without a null check, so every event must carry
                    // one.
                    contentValues.put("date", collectionEvent.date.time)
                    val info = collectionEvent.wasteType
                    // Info texts are optional; without them both info columns stay NULL.
                    if (info != null) {
                        contentValues.put("info_de", info.germanName)
                        contentValues.put("info_en", info.fallbackName)
                    }
                    contentValues.put("muellart", binType.id)
                    val insert = (secondary as SQLiteDatabase).insert("muellabfuhrtermin", null, contentValues)
                    if (insert < 0L) {
                        Log.e(
                            DatabaseAccess::class.java.name,
                            "saveMuellkalenderMuellabfuhrtermine: insert failed"
                        )
                        return false
                    }
                    collectionEvent.eventId = insert
                }
            }
        }
        // Replaces muellkalender.dates with the reloaded list, so past events that were just
        // inserted are no longer in memory and the objects that received ids above are no longer
        // in the list.
        loadMuellkalenderMuellabfuhrtermine(muellkalender)
        return true
    }

    /**
     * Both completion callbacks share the same handling.
     */
    override fun onComplete() = onSuccess()

    /**
     * Kind 4 opens the main screen for the calendar held by the controller; every other kind
     * records a successful registration in Prefs, clears the stored error flags and old token, and
     * notifies the callback in secondary.
     */
    override fun onSuccess() {
        when (kind) {
            4 -> {
                val item = secondary as CalendarController
                if ((item.executor as WasteCalendar?) != null) {
                    val context = primary as Context
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("muellkalender_id", (item.executor as WasteCalendar).id)
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity and removes the
                    // screens above it, so the calendar id arrives in that instance.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
            }
            else -> {
                val context = primary as Context
                // Sets the registered flag and resets the wrong-notification flag, its info text
                // and the old token together, so no stale error state is left behind.
                Prefs.putBoolean(context, "FCMAlarmRegisterd", true)
                Prefs.putBoolean(context, "WrongRemoteNotification", false)
                Prefs.putString(context, "WrongRemoteNotificationInfo", "")
                Prefs.putString(context, "FCMTokenAlt", "")
                val listener = secondary as AlarmUpdateCallback?
                listener?.onComplete()
            }
        }
    }

    /**
     * Rewrites the calendar's waste type links: old link rows are deleted, each waste type is
     * saved or matched first, then a link row with its visibility flag is inserted. Any failure
     * returns false.
     */
    fun saveMuellkalenderMuellarten(muellkalender: WasteCalendar?): Boolean {
        if (muellkalender == null) {
            return false
        }
        val id = muellkalender.id
        if (id < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveMuellkalenderMuellarten muellkalender.getDBID() < 0"
            )
            return false
        }
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(
                DatabaseAccess::class.java.name,
                "MuellkalenderMuellarten: DB not opened"
            )
            return false
        }
        database.delete(
            "muellkalender_muellart",
            "muellkalender= ?", arrayOf(id.toString() + "")
        )
        val arrayList = muellkalender.tags
        if (arrayList != null) {
            for (i in 0 until arrayList.size) {
                val pickupRecordPlace = arrayList[i] as SelectionState?
                if (pickupRecordPlace != null) {
                    val muellart = pickupRecordPlace.muellart
                    if (muellart != null) {
                        // Locks this instance, the same monitor the @Synchronized methods use;
                        // since Kotlin monitors are reentrant, calls from saveMuellkalender, which
                        // already holds it, pass straight through.
                        val saved = synchronized(this) {
                            val muellartDatabase = secondary as SQLiteDatabase?
                            if (muellartDatabase == null) {
                                Log.e(
                                    DatabaseAccess::class.java.name,
                                    "saveMuellart: DB not opened"
                                )
                                return@synchronized false
                            }
                            // An unsaved waste type is matched to an existing row by its key in
                            // the muellart_id column, and adopts that row's id so it is updated
                            // instead of inserted twice.
                            if (muellart.id < 0L) {
                                val key = muellart.name
                                var cursor: Cursor? = null
                                val existing = try {
                                    cursor = muellartDatabase.query(
                                        "muellart",
                                        DbSchema.columns,
                                        "muellart_id = ?", arrayOf(key),
                                        null, null, null
                                    )
                                    if (cursor.moveToFirst()) {
                                        val rowId = cursor.getInt(0)
                                        val rowKey = cursor.getString(1)
                                        val nameGerman = cursor.getString(2)
                                        val nameEnglish = cursor.getString(3)
                                        CategoryEntry(rowId.toLong(), rowKey, nameGerman, nameEnglish)
                                    } else
                                        null
                                } finally {
                                    cursor?.close()
                                }
                                if (existing != null) {
                                    muellart.id = existing.id
                                }
                            }
                            val muellartId = muellart.id
                            if (muellartId >= 0L) {
                                val stored = getMuellart(muellartId)
                                val storedKey = stored?.name
                                // Updates only when the stored key equals this one ignoring case,
                                // e.g. stored "PAPIER" matches "papier"; a different key at that
                                // id is logged and the save fails.
                                if (stored != null && storedKey != null && storedKey.compareTo(muellart.name, ignoreCase = true) == 0) {
                                    val contentValues = ContentValues()
                                    val nameGerman = muellart.code
                                    if (nameGerman != null) {
                                        contentValues.put("name_de", nameGerman)
                                    }
                                    val nameEnglish = muellart.label
                                    if (nameEnglish != null) {
                                        contentValues.put("name_en", nameEnglish)
                                    }
                                    // Only non-null names are written; with both null there is
                                    // nothing to update and the save counts as failed.
                                    if (contentValues.size() > 0) {
                                        if ((secondary as SQLiteDatabase).update(
                                                "muellart",
                                                contentValues,
                                                "_id = ?",
                                                arrayOf(stored.id.toString() + "")
                                            ) != 0
                                        ) {
                                            return@synchronized true
                                        }
                                        Log.e(
                                            DatabaseAccess::class.java.name,
                                            "update muellart failed"
                                        )
                                    }
                                } else {
                                    Log.e(
                                        DatabaseAccess::class.java.name,
                                        "existing Muellart in DB with different muellart_id"
                                    )
                                }
                            } else {
                                // A waste type still without a row id after the key lookup is
                                // inserted and takes the new row id.
                                val contentValues2 = ContentValues()
                                contentValues2.put("muellart_id", muellart.name)
                                contentValues2.put("name_de", muellart.code)
                                contentValues2.put("name_en", muellart.label)
                                val insert =
                                    (secondary as SQLiteDatabase).insert("muellart", null, contentValues2)
                                if (insert >= 0L) {
                                    muellart.id = insert
                                    return@synchronized true
                                }
                                Log.e(DatabaseAccess::class.java.name, "saveMuellart: insert failed")
                            }
                            false
                        }
                        if (!saved) {
                            Log.e(
                                DatabaseAccess::class.java.name,
                                "saveMuellkalenderMuellarten: saveMuellart failed"
                            )
                            return false
                        }
                    }
                    // Also rejects tags with no waste type at all, which skipped the save block
                    // above.
                    if (muellart == null || muellart.id < 0L) {
                        Log.e(
                            DatabaseAccess::class.java.name,
                            "saveMuellkalenderMuellarten: muellart == null || muellart.getDBID() < 0"
                        )
                        return false
                    }
                    val contentValues3 = ContentValues()
                    contentValues3.put("muellart", muellart.id)
                    contentValues3.put("muellkalender", muellkalender.id)
                    contentValues3.put("muellart_anzeigen", pickupRecordPlace.enabled)
                    if ((secondary as SQLiteDatabase).insert(
                            "muellkalender_muellart",
                            null,
                            contentValues3
                        ) < 0L
                    ) {
                        Log.e(
                            DatabaseAccess::class.java.name,
                            "saveMuellkalenderMuellarten: insert failed"
                        )
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Forwards to the mode callback in primary.
     */
    override fun onCreateActionMode2(mode: actionmode.CompatActionMode, menu: compatmenu.CompatMenu): Boolean {
        return (primary as actionmode.ModeCallback).onCreateActionMode2(mode, menu)
    }

    /**
     * Saves a message and its attachments in one transaction, inserting when the id is negative
     * and updating otherwise. Unlike the calendar saves it does not rethrow: failures are logged,
     * ids restored and false returned.
     */
    @Synchronized
    fun saveNachricht(nachricht: OutboxMessage?): Boolean {
        if (nachricht == null) {
            return false
        }
        if ((secondary as SQLiteDatabase?) == null) {
            Log.e(DatabaseAccess::class.java.name, "saveNachricht: DB not opened")
            return false
        }
        val title = nachricht.wasteType
        val location = nachricht.location
        val label = nachricht.label
        val note = nachricht.note
        var created = nachricht.date
        // A missing creation date is set to now on the object before the transaction and is not
        // undone if the save fails.
        if (created == null) {
            created = Date()
            nachricht.date = created
        }
        val dismissedAt = nachricht.dismissedAt
        val attachments = nachricht.alarms
        val origId = nachricht.id
        // Attachment ids are recorded up front so the catch can restore them after a rollback.
        val origAttachmentIds = if (attachments != null && attachments.size > 0) LongArray(attachments.size) else null
        if (attachments != null) {
            for (i in 0 until attachments.size) {
                origAttachmentIds!![i] = (attachments[i] as TimedUri).id
            }
        }
        try {
            val database = secondary as SQLiteDatabase?
            database?.beginTransaction()
            val contentValues = ContentValues()
            contentValues.put("bezeichnung_de", if (title != null) title.germanName else null)
            contentValues.put("bezeichnung_en", if (title != null) title.fallbackName else null)
            contentValues.put("daten", location)
            contentValues.put("text", label)
            contentValues.put("url", note)
            contentValues.put("erstellt", created.time)
            // A null sent time is stored as NULL, which keeps the message in getNachrichten(true).
            contentValues.put("gesendet", if (dismissedAt != null) dismissedAt.time else null)

            val currentId = nachricht.id
            if (currentId < 0L) {
                val insert = (secondary as SQLiteDatabase).insert("nachricht", null, contentValues)
                if (insert < 0L) {
                    throw Exception("saveNachricht: insert failed")
                }
                // The new id must be set before saveAnhaenge, which refuses messages without an id
                // and uses it as the parent key.
                nachricht.id = insert
            } else if ((secondary as SQLiteDatabase).update(
                    "nachricht",
                    contentValues,
                    "_id = ?",
                    arrayOf(currentId.toString() + "")
                ) == 0
            ) {
                throw Exception("update nachricht failed")
            }

            if (!saveAnhaenge(nachricht)) {
                throw Exception("saveAnhaenge failed")
            }
            val successDatabase = secondary as SQLiteDatabase?
            successDatabase?.setTransactionSuccessful()
        } catch (ex: Exception) {
            Log.e(DatabaseAccess::class.java.name, "saveNachricht failed", ex)
            nachricht.id = origId
            if (attachments != null) {
                if (origAttachmentIds != null && origAttachmentIds.size == attachments.size) {
                    for (i in 0 until attachments.size) {
                        (attachments[i] as TimedUri).id = origAttachmentIds[i]
                    }
                    // Both the restore branch and the size-mismatch branch return false.
                    return false
                }
                Log.e(
                    DatabaseAccess::class.java.name,
                    "origDBIDsAnhaenge.length != fotos.size()"
                )
            }
            return false
        } finally {
            endTransaction()
        }
        return true
    }

    /**
     * Sets the selected template on the order held in secondary, then lets the controller in
     * primary refresh; a null item clears the template.
     */
    override fun onItem(item: Any?) {
        val scheduleInfo = item as OrderTemplate?
        (secondary as Order).template = scheduleInfo
        val controller = primary as OrderController?
        controller?.update()
    }

    @Synchronized
    @Throws(Exception::class)
    fun saveNachrichtSent(nachricht: OutboxMessage?): Boolean {
        if (nachricht != null && nachricht.id >= 0L) {
            if ((secondary as SQLiteDatabase?) == null) {
                Log.e(DatabaseAccess::class.java.name, "saveNachrichtSent: DB not opened")
                return false
            }
            try {
                val sent = nachricht.dismissedAt
                val contentValues = ContentValues()
                contentValues.put("gesendet", if (sent != null) sent.time else null)
                if ((secondary as SQLiteDatabase).update(
                        "nachricht",
                        contentValues,
                        "_id = ?",
                        arrayOf(nachricht.id.toString() + "")
                    ) == 0
                ) {
                    throw Exception("saveNachrichtSent failed")
                }
                return true
            } catch (ex: Exception) {
                Log.e(DatabaseAccess::class.java.name, "saveNachrichtSent failed", ex)
                throw ex
            }
        }
        return false
    }

    /**
     * Forwards to the callback in primary, then uses the e.C_2 in secondary: removes its pending
     * C_3 callback from the window's decor view when B is set, and when A is set calls b() on the
     * previous D and stores the new object in D before clearing z and calling K().
     */
    override fun onDestroyActionMode2(mode: actionmode.CompatActionMode) {
        (primary as actionmode.ModeCallback).onDestroyActionMode2(mode)
        val delegate = secondary as e.C_2
        if (delegate.B != null) {
            delegate.q.decorView
                .removeCallbacks(delegate.C_3)
        }
        if (delegate.A != null) {
            val running = delegate.D
            running?.b()
            val animator = O.U_2.a(delegate.A)
            animator.a(0.0f)
            delegate.D = animator
            animator.d(e.ViewAnimatorListener(2, this))
        }
        delegate.z = null
        val viewGroup = delegate.F
        val views = O.U_2.a
        O.F_2.c(viewGroup)
        delegate.K()
    }

    @Synchronized
    fun saveOrt(ort: AuswahlData?): Boolean {
        if (ort == null) {
            return false
        }
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(DatabaseAccess::class.java.name, "saveOrt: DB not opened")
            return false
        }
        var cursor: Cursor? = null
        if (ort.id < 0L) {
            val name = ort.name
            // The lookup result only supplies an id; the URIs of the found row are not copied into
            // the place.
            val existing = try {
                cursor = database.query(
                    "ort", StreetSchemaV1.allColumns,
                    "name = ?", arrayOf(name), null, null, null
                )
                if (cursor.moveToFirst()) {
                    val rowId = cursor.getInt(0)
                    val rowName = cursor.getString(1)
                    val streetsUri = cursor.getString(2)
                    val wasteTypesUri = cursor.getString(3)
                    val calendarUri = cursor.getString(4)
                    AuswahlData(rowId.toLong(), rowName, streetsUri, wasteTypesUri, calendarUri)
                } else
                    null
            } finally {
                cursor?.close()
            }
            if (existing != null) {
                ort.id = existing.id
            }
        }
        val id = ort.id
        if (id < 0L) {
            val contentValues2 = ContentValues()
            contentValues2.put("name", ort.name)
            contentValues2.put("uri_strassen", ort.street)
            contentValues2.put("uri_muellarten", ort.muellart)
            contentValues2.put("uri_muellkalender", ort.uri)
            val insert = (secondary as SQLiteDatabase).insert("ort", null, contentValues2)
            if (insert >= 0L) {
                ort.id = insert
                return true
            }
            Log.e(DatabaseAccess::class.java.name, "saveOrt: insert failed")
        } else {
            val stored = getOrt(id)
            val storedName = stored?.name
            // A stored name differing other than by case, or a missing row, is logged as a
            // conflict and returns false.
            if (stored != null && storedName != null && storedName.compareTo(ort.name, ignoreCase = true) == 0) {
                val contentValues = ContentValues()
                val streetsUri = ort.street
                if (streetsUri != null) {
                    contentValues.put("uri_strassen", streetsUri)
                }
                val wasteTypesUri = ort.muellart
                if (wasteTypesUri != null) {
                    contentValues.put("uri_muellarten", wasteTypesUri)
                }
                val calendarUri = ort.uri
                if (calendarUri != null) {
                    contentValues.put("uri_muellkalender", calendarUri)
                }
                // With all three URIs null there is nothing to write, which is reported as false
                // even though the place exists.
                if (contentValues.size() <= 0) {
                    return false
                }
                if ((secondary as SQLiteDatabase).update(
                        "ort",
                        contentValues,
                        "_id = ?",
                        arrayOf(stored.id.toString() + "")
                    ) != 0
                ) {
                    return true
                }
                Log.e(DatabaseAccess::class.java.name, "update ort failed")
            } else {
                Log.e(DatabaseAccess::class.java.name, "existing Ort in DB with different name")
            }
        }
        return false
    }

    /**
     * When task.i() is true and task.g() yields a Bundle with the key google.messenger, the result
     * is a new call on the object in primary with the Bundle from secondary; in every other case
     * the task itself is returned.
     */
    override fun g(task: p1.o): Any? {
        val rpc = primary as L0.b_2
        var result: Any? = task
        if (task.i()) {
            val bundle = task.g() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = rpc.a(secondary as Bundle).j(L0.h_2.k, L0.d_2.i)
            }
        }
        return result
    }

    /**
     * Finds or creates a street row after making sure its place is saved. An unsaved street adopts
     * the id of a row with the same place and name; the insert writes only the validity parts that
     * are present.
     */
    @Synchronized
    fun saveStrasse(strasse: Appointment?): Boolean {
        if (strasse == null) {
            return false
        }
        if ((secondary as SQLiteDatabase?) == null) {
            Log.e(DatabaseAccess::class.java.name, "saveStrasse: DB not opened")
            return false
        }
        val ort = strasse.category
        if (ort == null) {
            Log.e(DatabaseAccess::class.java.name, "saveStrasse: no Ort")
            return false
        }
        // Saves the place only when it has no row id yet, so the street row below can reference
        // it.
        if (ort.id < 0L && !saveOrt(ort)) {
            Log.e(DatabaseAccess::class.java.name, "saveStrasse: saveOrt failed")
            return false
        }
        if (strasse.rowId < 0L) {
            val existing = getStrasseByName(ort, strasse.title)
            if (existing != null) {
                strasse.rowId = existing.rowId
            }
        }
        val validity = strasse.reminder
        val id = strasse.rowId
        if (id < 0L) {
            val contentValues2 = ContentValues()
            contentValues2.put("name", strasse.title)
            contentValues2.put("ort", ort.id)
            contentValues2.put("uri_muellarten", strasse.note)
            contentValues2.put("uri_muellkalender", strasse.location)
            val lastUpdate = strasse.date
            contentValues2.put("letzte_aktualisierung", if (lastUpdate != null) lastUpdate.time else null)
            if (validity != null) {
                val validFrom = validity.begin as Date?
                if (validFrom != null) {
                    contentValues2.put("gueltig_ab", validFrom.time)
                }
                val validUntil = validity.end as Date?
                if (validUntil != null) {
                    contentValues2.put("gueltig_bis", validUntil.time)
                }
                val hint = validity.hint as LocalizedName?
                if (hint != null) {
                    val hintGerman = hint.germanName
                    val hintEnglish = hint.fallbackName
                    if (hintGerman != null) {
                        contentValues2.put("hinweis_de", hintGerman)
                    }
                    if (hintEnglish != null) {
                        contentValues2.put("hinweis_en", hintEnglish)
                    }
                }
            }
            val insert = (secondary as SQLiteDatabase).insert("strasse", null, contentValues2)
            if (insert >= 0L) {
                strasse.rowId = insert
                return true
            }
            Log.e(DatabaseAccess::class.java.name, "saveStrasse: insert failed")
            return false
        }
        val stored = getStrasse(id)
        // The id points at no row or a row without a name; that is logged and the save fails.
        if (stored == null || stored.title == null) {
            Log.e(DatabaseAccess::class.java.name, "existierende Strasse nicht gefunden")
            return false
        }
        val contentValues = ContentValues()
        val name = strasse.title
        // The name is rewritten only when it differs; this compareTo is case-sensitive, unlike the
        // checks in saveOrt.
        if (name != null && stored.title.compareTo(name) != 0) {
            contentValues.put("name", strasse.title)
        }
        val wasteTypesUri = strasse.note
        if (wasteTypesUri != null) {
            contentValues.put("uri_muellarten", wasteTypesUri)
        }
        val calendarUri = strasse.location
        if (calendarUri != null) {
            contentValues.put("uri_muellkalender", calendarUri)
        }
        val lastUpdate = strasse.date
        if (lastUpdate != null) {
            contentValues.put("letzte_aktualisierung", lastUpdate.time)
        }
        // Validity columns are always written: a missing part is stored as NULL, so a street whose
        // validity is null has gueltig_ab, gueltig_bis and both hint columns cleared. Because of
        // this the values are never empty.
        val validFrom = if (validity != null) validity.begin as Date? else null
        if (validFrom != null) {
            contentValues.put("gueltig_ab", validFrom.time)
        } else {
            contentValues.putNull("gueltig_ab")
        }
        val validUntil = if (validity != null) validity.end as Date? else null
        if (validUntil != null) {
            contentValues.put("gueltig_bis", validUntil.time)
        } else {
            contentValues.putNull("gueltig_bis")
        }
        val hint = if (validity != null) validity.hint as LocalizedName? else null
        if (hint != null) {
            val hintGerman = hint.germanName
            val hintEnglish = hint.fallbackName
            if (hintGerman != null) {
                contentValues.put("hinweis_de", hintGerman)
            } else {
                contentValues.putNull("hinweis_de")
            }
            if (hintEnglish != null) {
                contentValues.put("hinweis_en", hintEnglish)
            } else {
                contentValues.putNull("hinweis_en")
            }
        } else {
            contentValues.putNull("hinweis_de")
            contentValues.putNull("hinweis_en")
        }
        if (contentValues.size() <= 0) {
            return false
        }
        if ((secondary as SQLiteDatabase).update(
                "strasse",
                contentValues,
                "_id = ?",
                arrayOf(stored.rowId.toString() + "")
            ) != 0
        ) {
            return true
        }
        Log.e(DatabaseAccess::class.java.name, "update strasse failed")
        return false
    }

    /**
     * True when the trimmed, lowercased query occurs in any of five texts: the formatted date from
     * the adapter in primary, the formatted time from the adapter in secondary, the title, the
     * place name and the note. A query of only spaces trims to an empty string, which every text
     * contains, so every entry matches; a null entry or query never matches.
     */
    override fun matches(item: Any?, query: CharSequence?): Boolean {
        val entry = item as ScheduleEntry?
        var matched = false

        if (entry != null && query != null) {
            // trim with this predicate removes spaces and control characters at both ends.
            val lowerCase = query.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
            val primaryText = (primary as AppointmentAdapter2).formatDate(entry)
            val secondaryText = (secondary as AppointmentAdapter2).formatTime(entry)
            val place = entry.title ?: ""
            val detailText = AppointmentAdapter2.getPlaceName(entry)
            val extraText = AppointmentAdapter2.getNote(entry)

            if (primaryText != null && primaryText.lowercase(Locale.getDefault()).contains(lowerCase) ||
                secondaryText != null && secondaryText.lowercase(Locale.getDefault()).contains(lowerCase) ||
                place.lowercase(Locale.getDefault()).contains(lowerCase) ||
                detailText != null && detailText.lowercase(Locale.getDefault()).contains(lowerCase) ||
                extraText != null && extraText.lowercase(Locale.getDefault()).contains(lowerCase)
            ) {
                matched = true
            }
        }

        return matched
    }

    @Synchronized
    @Throws(Exception::class)
    fun saveTerminkalender(kalender: PickupRecord?): Boolean {
        if (kalender == null) {
            return false
        }
        val ort = kalender.category
        val alarms = kalender.alarms
        val dates = kalender.dates
        val origId = kalender.recordId
        val origOrtId = ort.id
        var origDateIds: LongArray? = null
        val origAlarmIds = if (alarms != null && alarms.size > 0) LongArray(alarms.size) else null
        if (alarms != null) {
            for (i in 0 until alarms.size) {
                origAlarmIds!![i] = (alarms[i] as Reminder).id
            }
        }
        if (dates != null && dates.size > 0) {
            origDateIds = LongArray(dates.size)
        }
        if (dates != null) {
            for (i in 0 until dates.size) {
                origDateIds!![i] = (dates[i] as ScheduleEntry).id
            }
        }
        try {
            val database = secondary as SQLiteDatabase?
            database?.beginTransaction()
            if (!saveTerminkalenderOrt(ort)) {
                throw Exception("saveTerminkalender: saveOrt failed")
            }
            if (!saveTerminkalenderInternal(kalender)) {
                throw Exception("saveTerminkalender: saveTerminkalenderInternal failed")
            }
            if (!saveTerminkalenderAlarme(kalender)) {
                throw Exception("saveTerminkalender: saveTerminkalenderAlarme failed")
            }
            // Also reloads the appointments afterwards, so the record's dates end up as fresh
            // objects for today onward.
            if (!saveTerminkalenderTermine(kalender)) {
                throw Exception("saveTerminkalender: saveTerminkalenderTermine failed")
            }
            val successDatabase = secondary as SQLiteDatabase?
            successDatabase?.setTransactionSuccessful()
        } catch (ex: Exception) {
            // The restore writes back into the alarms and dates lists captured before the save;
            // the dates list on the record may already have been replaced by the reload.
            kalender.recordId = origId
            ort.id = origOrtId
            if (alarms != null) {
                if (origAlarmIds != null && origAlarmIds.size == alarms.size) {
                    for (i in 0 until alarms.size) {
                        (alarms[i] as Reminder).id = origAlarmIds[i]
                    }
                } else {
                    Log.e(
                        DatabaseAccess::class.java.name,
                        "origDBIDsAlarme.length != alarme.size()"
                    )
                }
            }
            if (dates != null) {
                if (origDateIds != null && origDateIds.size == dates.size) {
                    for (i in 0 until dates.size) {
                        (dates[i] as ScheduleEntry).id = origDateIds[i]
                    }
                } else {
                    Log.e(
                        DatabaseAccess::class.java.name,
                        "origDBIDsTermine.length != termine.size()"
                    )
                }
            }
            throw ex
        } finally {
            endTransaction()
        }
        return true
    }

    /**
     * Cancellation needs no action in any role.
     */
    override fun onCancel() {}

    /**
     * Rewrites all alarms of an appointment calendar: old rows are deleted, then each alarm is
     * inserted with its minute and day offsets, texts, optional fixed time and active flag, and
     * receives its new row id.
     */
    fun saveTerminkalenderAlarme(kalender: PickupRecord?): Boolean {
        if (kalender == null) {
            return false
        }
        val id = kalender.recordId
        if (id < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveTerminkalenderAlarme kalender.getDBID() < 0"
            )
            return false
        }
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveTerminkalenderAlarme: DB not opened"
            )
            return false
        }
        database.delete(
            "terminalarm",
            "kalender= ?", arrayOf(id.toString() + "")
        )
        val alarms = kalender.alarms
        if (alarms != null) {
            for (i in 0 until alarms.size) {
                val reminder = alarms[i] as Reminder?
                if (reminder != null) {
                    val contentValues = ContentValues()
                    contentValues.put("kalender", kalender.recordId)
                    val offset = reminder.rule
                    // Without a rule the offset and text columns stay NULL, which
                    // cursorToTerminalarm later maps back to a skipped row.
                    if (offset != null) {
                        contentValues.put("minutesbefore", offset.sortKey)
                        contentValues.put("daysbefore", reminder.rule.position)
                        val text = reminder.rule.localizedName
                        if (text != null) {
                            contentValues.put("text_de", text.germanName)
                            contentValues.put("text_en", reminder.rule.localizedName.fallbackName)
                        }
                    }
                    val date = reminder.date
                    if (date != null) {
                        contentValues.put("time", date.time)
                    }
                    contentValues.put("active", reminder.enabled)
                    val insert = (secondary as SQLiteDatabase).insert("terminalarm", null, contentValues)
                    if (insert < 0L) {
                        Log.e(
                            DatabaseAccess::class.java.name,
                            "saveTerminkalenderAlarme: insert failed"
                        )
                        return false
                    }
                    reminder.id = insert
                }
            }
        }
        return true
    }

    /**
     * Calls O.F_2.c on field F of the e.C_2 in secondary before forwarding to the callback in
     * primary.
     */
    override fun onPrepareActionMode2(mode: actionmode.CompatActionMode, menu: Menu): Boolean {
        val viewGroup = (secondary as e.C_2).F
        val views = O.U_2.a
        O.F_2.c(viewGroup)
        return (primary as actionmode.ModeCallback).onPrepareActionMode2(mode, menu)
    }

    @Synchronized
    fun saveTerminkalenderInternal(kalender: PickupRecord?): Boolean {
        if (kalender == null) {
            return false
        }
        if ((secondary as SQLiteDatabase?) == null) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveTerminkalenderInternal: DB not opened"
            )
            return false
        }
        val ort = kalender.category
        if (ort != null && ort.id >= 0L) {
            val lastUpdate = kalender.startDate
            if (kalender.recordId < 0L) {
                val contentValues = ContentValues()
                contentValues.put("ort", ort.id)
                contentValues.put("letzte_aktualisierung", if (lastUpdate != null) lastUpdate.time else null)
                val insert = (secondary as SQLiteDatabase).insert("terminkalender", null, contentValues)
                if (insert >= 0L) {
                    kalender.recordId = insert
                    return true
                }
                Log.e(
                    DatabaseAccess::class.java.name,
                    "saveTerminkalenderInternal: insert failed"
                )
                return false
            }
            val contentValues2 = ContentValues()
            contentValues2.put("ort", ort.id)
            contentValues2.put("letzte_aktualisierung", if (lastUpdate != null) lastUpdate.time else null)
            return if (contentValues2.size() <= 0) {
                false
            } else if ((secondary as SQLiteDatabase).update(
                    "terminkalender",
                    contentValues2,
                    "_id = ?",
                    arrayOf(kalender.recordId.toString() + "")
                ) != 0
            ) {
                true
            } else {
                Log.e(DatabaseAccess::class.java.name, "update kalender failed")
                false
            }
        }
        Log.e(DatabaseAccess::class.java.name, "saveTerminkalenderInternal: no ort")
        return false
    }

    @Synchronized
    fun saveTerminkalenderOrt(ort: Category?): Boolean {
        if (ort == null) {
            return false
        }
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveTerminkalenderOrt: DB not opened"
            )
            return false
        }
        var cursor: Cursor? = null
        if (ort.id < 0L) {
            val placeCode = ort.categoryKey
            val typeCode = ort.categoryName
            val existing = try {
                val args = arrayOf(
                    placeCode,
                    typeCode
                )
                cursor = database.query(
                    "terminort",
                    TerminortTable.COLUMNS,
                    "ort_kennung = ? AND typ_kennung = ? ",
                    args,
                    null,
                    null,
                    null
                )
                if (cursor.moveToFirst()) {
                    cursorToTerminort(cursor)
                } else
                    null
            } finally {
                cursor?.close()
            }
            if (existing != null) {
                ort.id = existing.id
            }
        }
        val id = ort.id
        if (id < 0L) {
            val contentValues2 = ContentValues()
            contentValues2.put("name", ort.title)
            contentValues2.put("strasse", ort.locationName)
            contentValues2.put("lat", ort.latitude)
            contentValues2.put("lon", ort.longitude)
            contentValues2.put("ort_kennung", ort.categoryKey)
            contentValues2.put("typ_kennung", ort.categoryName)
            val typeName = ort.region
            contentValues2.put("typ_bezeichnung_de", if (typeName != null) typeName.germanName else null)
            val typeNameEnglish = ort.region
            contentValues2.put("typ_bezeichnung_en", if (typeNameEnglish != null) typeNameEnglish.fallbackName else null)
            val info = ort.place
            // Info columns are written only when info exists, so an update cannot clear info that
            // was stored before.
            if (info != null) {
                contentValues2.put("info_de", info.germanName)
                contentValues2.put("info_en", ort.place.fallbackName)
            }
            contentValues2.put("uri_termine", ort.note)
            val lastUpdate = ort.date
            contentValues2.put("letzte_aktualisierung", if (lastUpdate != null) lastUpdate.time else null)
            val insert = (secondary as SQLiteDatabase).insert("terminort", null, contentValues2)
            if (insert >= 0L) {
                ort.id = insert
                return true
            }
            Log.e(DatabaseAccess::class.java.name, "saveTerminkalenderOrt: insert failed")
        } else {
            val stored = getTerminort(id)
            val storedPlaceCode = stored?.categoryKey
            val storedTypeCode = stored?.categoryName
            // A code mismatch means the id now belongs to another place; this is logged and false
            // returned, so saveTerminkalender aborts.
            if (stored != null &&
                storedPlaceCode != null && storedPlaceCode.compareTo(ort.categoryKey, ignoreCase = true) == 0 &&
                storedTypeCode != null && storedTypeCode.compareTo(ort.categoryName, ignoreCase = true) == 0
            ) {
                val contentValues = ContentValues()
                contentValues.put("name", ort.title)
                contentValues.put("strasse", ort.locationName)
                contentValues.put("lat", ort.latitude)
                contentValues.put("lon", ort.longitude)
                val typeName = ort.region
                contentValues.put("typ_bezeichnung_de", if (typeName != null) typeName.germanName else null)
                val typeNameEnglish = ort.region
                contentValues.put("typ_bezeichnung_en", if (typeNameEnglish != null) typeNameEnglish.fallbackName else null)
                val info = ort.place
                if (info != null) {
                    contentValues.put("info_de", info.germanName)
                    contentValues.put("info_en", ort.place.fallbackName)
                }
                contentValues.put("uri_termine", ort.note)
                val lastUpdate = ort.date
                // The last update time is written only when present, so a null keeps the stored
                // value.
                if (lastUpdate != null) {
                    contentValues.put("letzte_aktualisierung", lastUpdate.time)
                }
                if (contentValues.size() <= 0) {
                    return false
                } else if ((secondary as SQLiteDatabase).update(
                        "terminort",
                        contentValues,
                        "_id = ?",
                        arrayOf(stored.id.toString() + "")
                    ) != 0
                ) {
                    return true
                } else {
                    Log.e(DatabaseAccess::class.java.name, "update ort failed")
                }
            } else {
                Log.e(
                    DatabaseAccess::class.java.name,
                    "existing Ort in DB with different kennung"
                )
            }
        }
        return false
    }

    /**
     * Closes through the helper, which closes its open database; secondary still refers to the
     * closed connection until open() runs again.
     */
    fun close() {
        (primary as MuellkalenderDatabaseHelper).close()
    }

    /**
     * Rewrites all appointments of a calendar: old rows are deleted, each entry is inserted and
     * gets its row id, and the list is then reloaded from the database.
     */
    fun saveTerminkalenderTermine(kalender: PickupRecord?): Boolean {
        if (kalender == null) {
            return false
        }
        val id = kalender.recordId
        if (id < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveTerminkalenderTermine kalender.getDBID() < 0"
            )
            return false
        }
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(
                DatabaseAccess::class.java.name,
                "saveTerminkalenderTermine: DB not opened"
            )
            return false
        }
        database.delete(
            "termin",
            "kalender= ?", arrayOf(id.toString() + "")
        )
        val dates = kalender.dates
        if (dates != null) {
            for (i in 0 until dates.size) {
                val entry = dates[i] as ScheduleEntry?
                if (entry != null) {
                    val contentValues = ContentValues()
                    contentValues.put("kalender", kalender.recordId)
                    val validFrom = entry.validFrom
                    if (validFrom != null) {
                        contentValues.put("beginn", validFrom.time)
                    }
                    val validUntil = entry.validUntil
                    if (validUntil != null) {
                        contentValues.put("ende", validUntil.time)
                    }
                    contentValues.put("ort", entry.title)
                    contentValues.put("strasse", entry.note)
                    val latitude = entry.latitude
                    var longitudeValue = 0.0
                    // Missing coordinates are stored as 0.0, so after a reload they come back as
                    // 0.0 rather than null.
                    contentValues.put("lat", if (latitude == null) 0.0 else latitude.toDouble())
                    val longitude = entry.longitude
                    if (longitude != null) {
                        longitudeValue = longitude
                    }
                    contentValues.put("lon", longitudeValue)
                    contentValues.put("ort_kennung", entry.district)
                    val info = entry.category
                    if (info != null) {
                        contentValues.put("info_de", info.germanName)
                        contentValues.put("info_en", info.fallbackName)
                    }
                    val insert = (secondary as SQLiteDatabase).insert("termin", null, contentValues)
                    if (insert < 0L) {
                        Log.e(
                            DatabaseAccess::class.java.name,
                            "saveTerminkalenderTermine: insert failed"
                        )
                        return false
                    }
                    entry.id = insert
                }
            }
        }
        // Reloading keeps only entries ending today or later, so entries already ended, and
        // entries with no end, are saved but drop out of the list in memory.
        loadMuellInfoTerminkalenderTermine(kalender)
        return true
    }

    /**
     * Length value 1 is Toast.LENGTH_LONG; primary must hold a Context for this role.
     */
    override fun onFailure(message: String) {
        Toast.makeText(primary as Context, message, 1).show()
    }

    /**
     * Kind 8: each synchronized map is copied while its own lock is held, as iteration over a
     * synchronizedMap requires, so the loops below run without locks. With all true every entry is
     * handled; otherwise only entries whose Boolean value is true.
     */
    fun dispatchStatus(all: Boolean, status: Status) {
        val pendingResults = synchronized(primary as Map<*, *>) {
            HashMap<Any?, Any?>(primary as Map<*, *>)
        }
        val pendingTasks = synchronized(secondary as Map<*, *>) {
            HashMap<Any?, Any?>(secondary as Map<*, *>)
        }
        for (entry in pendingResults.entries) {
            if (all || entry.value as Boolean) {
                G.f.s(entry.key)
                throw NullPointerException()
            }
        }
        for (entry in pendingTasks.entries) {
            if (!all && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as p1.i_2).b(L0.m_2(status))
        }
    }

    /**
     * Builds an alarm of the waste calendar from its row and loads its linked waste types. A null
     * time becomes Date(0), and a null active flag counts as enabled.
     */
    fun cursorToAlarm(cursor: Cursor): PickupReminder {
        val rowId = cursor.getInt(0)
        val createDate = if (cursor.isNull(2)) 0L else cursor.getLong(2)
        val daysBefore = cursor.getInt(3)
        val isEnabled = cursor.isNull(4) || cursor.getInt(4) != 0
        val id = rowId.toLong()
        val date = Date(createDate)
        val alarm = PickupReminder()
        alarm.id = id
        alarm.date = date
        alarm.kind = daysBefore
        alarm.enabled = isEnabled
        var muellartCursor: Cursor? = null
        alarm.entries = null
        // Without a row id or an open database the links are not loaded and entries stays null,
        // which callers must tolerate.
        if (id < 0L) {
            Log.e(DatabaseAccess::class.java.name, "loadAlarmMuellarten: alarm.getDBID() < 0")
        } else if ((secondary as SQLiteDatabase?) != null) {
            try {
                val arrayList = ArrayList<CategoryEntry>()
                muellartCursor = (secondary as SQLiteDatabase).query(
                    "alarm_muellart", DatabaseUpgrader.tableNames, "alarm = ?",
                    arrayOf(alarm.id.toString() + ""), null, null, null
                )
                while (muellartCursor.moveToNext()) {
                    // Column 1 of each link row is the waste type id; ids with no matching waste
                    // type row are skipped.
                    val muellart = getMuellart(muellartCursor.getInt(1).toLong())
                    if (muellart != null) {
                        arrayList.add(muellart)
                    }
                }
                alarm.entries = arrayList
            } finally {
                muellartCursor?.close()
            }
            return alarm
        } else {
            Log.e(DatabaseAccess::class.java.name, "loadAlarmMuellarten: DB not opened")
        }
        return alarm
    }

    /**
     * Looks up the string for the key held in secondary. Under the Z0_2 class lock it first sets
     * up or clears the shared caches and returns a cached value when the key is known; otherwise
     * it queries the content resolver outside the lock and hands the token j, the key and the
     * result to Z0_2.a.
     */
    fun readSetting(): Any? {
        val settings = primary as com.google.android.gms.internal.measurement.f1_2
        val key = secondary as String
        val contentResolver: ContentResolver = (settings.g as Context).contentResolver
        val uri: Uri = com.google.android.gms.internal.measurement.Z0_2.a
        var value: String? = null
        var lock: Any? = null
        synchronized(com.google.android.gms.internal.measurement.Z0_2::class.java) {
            val cache = com.google.android.gms.internal.measurement.Z0_2.e
            value = null
            // The first call also registers a content observer on the same URI, created once
            // together with the cache map.
            if (cache == null) {
                com.google.android.gms.internal.measurement.Z0_2.d.set(false)
                com.google.android.gms.internal.measurement.Z0_2.e = HashMap()
                com.google.android.gms.internal.measurement.Z0_2.j = Any()
                contentResolver.registerContentObserver(
                    com.google.android.gms.internal.measurement.Z0_2.a, true,
                    com.google.android.gms.internal.measurement.Y0_2(null, 0)
                )
            } else if (com.google.android.gms.internal.measurement.Z0_2.d.getAndSet(false)) {
                com.google.android.gms.internal.measurement.Z0_2.e.clear()
                com.google.android.gms.internal.measurement.Z0_2.f.clear()
                com.google.android.gms.internal.measurement.Z0_2.g.clear()
                com.google.android.gms.internal.measurement.Z0_2.h.clear()
                com.google.android.gms.internal.measurement.Z0_2.i.clear()
                com.google.android.gms.internal.measurement.Z0_2.j = Any()
            }
            lock = com.google.android.gms.internal.measurement.Z0_2.j
            if (com.google.android.gms.internal.measurement.Z0_2.e.containsKey(key)) {
                val cached = com.google.android.gms.internal.measurement.Z0_2.e.get(key) as String?
                if (cached != null) {
                    value = cached
                }
                // A cached null is returned as null without querying again.
                return value
            }
            val length = com.google.android.gms.internal.measurement.Z0_2.k.size
        }
        val cursor = contentResolver.query(
            com.google.android.gms.internal.measurement.Z0_2.a, null, null,
            arrayOf(key), null
        )
        if (cursor != null) {
            try {
                // An empty result is still handed to Z0_2.a with a null value.
                if (!cursor.moveToFirst()) {
                    com.google.android.gms.internal.measurement.Z0_2.a(lock, key, null)
                } else {
                    var string: String? = cursor.getString(1)
                    if (string != null && string.equals(null)) {
                        string = null
                    }
                    com.google.android.gms.internal.measurement.Z0_2.a(lock, key, string)
                    if (string != null) {
                        value = string
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return value
    }

    /**
     * Copies the object in primary through y(), applies D with the key from secondary and the
     * value, marks that key true in the copy's i map, and returns the copy, leaving the original
     * unchanged.
     */
    override fun q(value: com.google.android.gms.internal.measurement.o): u2.s_2 {
        val copy = (primary as u2.s_2).y()
        val key = secondary as String
        copy.D(key, value)
        (copy.i as HashMap<Any?, Any?>)[key] = java.lang.Boolean.TRUE
        return copy
    }

    /**
     * Only the first element is used as the template; an empty list changes nothing and triggers
     * no update.
     */
    override fun onItems(list: ArrayList<*>) {
        if (!list.isEmpty()) {
            val scheduleInfo = list[0] as OrderTemplate?
            (secondary as Order).template = scheduleInfo
            val controller = primary as OrderController?
            controller?.update()
        }
    }

    /**
     * Builds an appointment calendar from its row, loading its place, alarms and appointments from
     * today onward. A null place column or a missing place leaves category null; the in-memory
     * flags always start false.
     */
    fun cursorToMuellInfoTerminkalender(cursor: Cursor): PickupRecord {
        val id = cursor.getLong(0)
        val ortId = if (cursor.isNull(1)) -1L else cursor.getLong(1)
        val lastUpdate = if (cursor.isNull(2)) -1L else cursor.getLong(2)
        val ort = if (ortId >= 0L) getTerminort(ortId) else null
        val lastUpdateDate = if (lastUpdate > 0L) Date(lastUpdate) else null

        val kalender = PickupRecord()
        kalender.recordId = id
        kalender.category = ort
        kalender.dates = null
        kalender.alarms = null
        kalender.done = false
        kalender.startDate = lastUpdateDate
        kalender.archived = false

        if (id < 0L) {
            Log.e(DatabaseAccess::class.java.name, "loadMuellInfoTerminkalenderAlarme kalender.getDBID() < 0")
            Log.e(DatabaseAccess::class.java.name, "cursorToMuellInfoTerminkalender: loadMuellInfoTerminkalenderAlarme failed")
        } else if ((secondary as SQLiteDatabase?) != null) {
            var alarmCursor: Cursor? = null
            try {
                val arrayList = ArrayList<Reminder>()

                // (table, cols, selections, selectionArgs,groupBy,having,orderBy)
                alarmCursor = (secondary as SQLiteDatabase).query(
                    "terminalarm", TerminalarmTable.COLUMNS, "kalender = ?",
                    arrayOf(kalender.recordId.toString() + ""), null, null, null
                )
                // Alarm rows with neither a minute nor a day offset are dropped by
                // cursorToTerminalarm.
                while (alarmCursor.moveToNext()) {
                    val reminder = cursorToTerminalarm(alarmCursor)
                    if (reminder != null) {
                        arrayList.add(reminder)
                    }
                }
                kalender.alarms = arrayList
            } finally {
                alarmCursor?.close()
            }
        } else {
            Log.e(DatabaseAccess::class.java.name, "loadMuellInfoTerminkalenderAlarme: DB not opened")
            Log.e(DatabaseAccess::class.java.name, "cursorToMuellInfoTerminkalender: loadMuellInfoTerminkalenderAlarme failed")
        }
        // A failed load is logged but the calendar is still returned, with dates left null.
        if (!loadMuellInfoTerminkalenderTermine(kalender)) {
            Log.e(DatabaseAccess::class.java.name, "cursorToMuellInfoTerminkalender: loadMuellInfoTerminkalenderTermine failed")
        }
        return kalender
    }

    /**
     * Kind 15 prints the instance hash and the owner's class name and hash, as in
     * "LoaderManager{hash in MainActivity{hash}}"; other kinds use the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            15 -> {
                val builder = StringBuilder(128)
                builder.append("LoaderManager{")
                builder.append(Integer.toHexString(System.identityHashCode(this)))
                builder.append(" in ")
                val owner = primary as androidx.lifecycle.r_2?
                val suffix: String
                if (owner == null) {
                    suffix = "null"
                } else {
                    var simpleName = owner.javaClass.simpleName
                    // Anonymous classes have an empty simple name, so the part of the full name
                    // after the last dot is used instead.
                    if (simpleName.length <= 0) {
                        simpleName = owner.javaClass.name
                        val lastIndexOf = simpleName.lastIndexOf('.')
                        if (lastIndexOf > 0) {
                            simpleName = simpleName.substring(lastIndexOf + 1)
                        }
                    }
                    builder.append(simpleName)
                    builder.append('{')
                    suffix = Integer.toHexString(System.identityHashCode(owner))
                }
                return builder.append(suffix).append("}}").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * A null date becomes Date(0). A null waste type column skips the lookup, and an id without a
     * row also yields a null waste type.
     */
    fun cursorToMuellabfuhrtermin(cursor: Cursor, muellkalender: WasteCalendar?): CollectionEvent {
        val rowId = cursor.getInt(0)
        val time = if (cursor.isNull(2)) 0L else cursor.getLong(2)
        val infoGerman = if (cursor.isNull(3)) null else cursor.getString(3)
        val infoEnglish = if (cursor.isNull(4)) null else cursor.getString(4)
        val muellartId = if (cursor.isNull(5)) -1 else cursor.getInt(5)
        val info = if (infoGerman == null && infoEnglish == null) null else LocalizedName(infoGerman, infoEnglish)
        return CollectionEvent(
            rowId.toLong(), Date(time), info,
            if (muellartId >= 0) getMuellart(muellartId.toLong()) else null,
            muellkalender?.source, muellkalender?.appointment
        )
    }

    /**
     * Builds a waste calendar and loads its waste types, alarms and upcoming collection dates. A
     * street whose place differs from the calendar's place makes it return null; a missing place
     * or street only leaves that field null.
     */
    fun cursorToMuellkalender(cursor: Cursor): WasteCalendar? {
        val rowId = cursor.getInt(0)
        val name = if (cursor.isNull(1)) null else cursor.getString(1)
        val ortId = if (cursor.isNull(2)) -1L else cursor.getLong(2)
        val strasseId = if (cursor.isNull(3)) -1L else cursor.getLong(3)
        val lastUpdate = if (cursor.isNull(4)) -1L else cursor.getLong(4)
        val lastWasteTypesUpdate = if (cursor.isNull(5)) -1L else cursor.getLong(5)
        // Place and street each cost one query, and getStrasse loads the street's place again with
        // its own query.
        val ort = if (ortId >= 0L) getOrt(ortId) else null
        val strasse = if (strasseId >= 0L) getStrasse(strasseId) else null
        if (ort != null && strasse != null) {
            val strassenOrt = strasse.category
            if (strassenOrt != null && strassenOrt.id != ort.id) {
                Log.e(
                    DatabaseAccess::class.java.name,
                    "cursorToMuellkalender: strasse.getOrt().getDBID() != ort.getDBID()"
                )
                return null
            }
        }

        val entryHeader = WasteCalendar(
            rowId.toLong(), name, ort, strasse,
            if (lastUpdate > 0L) Date(lastUpdate) else null,
            if (lastWasteTypesUpdate > 0L) Date(lastWasteTypesUpdate) else null
        )
        // A failed waste type load is logged, but the calendar is still returned with tags not
        // loaded.
        var wasteTypesLoaded = false
        if (entryHeader.id < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "loadMuellkalenderMuellarten: muellkalender.getDBID() < 0"
            )
        } else if ((secondary as SQLiteDatabase?) != null) {
            var wasteTypeCursor: Cursor? = null
            try {
                val arrayList = ArrayList<SelectionState>()

                //(table, cols, selections, selectionArgs,groupBy,having,orderBy)
                wasteTypeCursor = (secondary as SQLiteDatabase).query(
                    "muellkalender_muellart", MuellartUpgrade.muellkalenderColumns, "muellkalender = ?",
                    arrayOf(entryHeader.id.toString() + ""), null, null, null
                )
                while (wasteTypeCursor.moveToNext()) {
                    // Link rows with a null waste type column use id -1, which getMuellart cannot
                    // find, so such tags carry a null waste type.
                    val muellartId = if (wasteTypeCursor.isNull(1)) -1 else wasteTypeCursor.getInt(1)
                    // A null visibility column counts as visible.
                    val visible = wasteTypeCursor.isNull(2) || wasteTypeCursor.getInt(2) != 0
                    arrayList.add(SelectionState(getMuellart(muellartId.toLong()), visible))
                }
                entryHeader.tags = arrayList
            } finally {
                wasteTypeCursor?.close()
            }
            wasteTypesLoaded = true
        } else {
            Log.e(
                DatabaseAccess::class.java.name,
                "loadMuellkalenderMuellarten: DB not opened"
            )
        }
        if (!wasteTypesLoaded) {
            Log.e(
                DatabaseAccess::class.java.name,
                "cursorToMuellkalender: loadMuellkalenderMuellarten failed"
            )
        }
        if (entryHeader.id < 0L) {
            Log.e(
                DatabaseAccess::class.java.name,
                "loadMuellkalenderAlarme muellkalender.getDBID() < 0"
            )
            Log.e(
                DatabaseAccess::class.java.name,
                "cursorToMuellkalender: loadMuellkalenderAlarme failed"
            )
        } else if ((secondary as SQLiteDatabase?) != null) {
            var alarmCursor: Cursor? = null
            try {
                val arrayList = ArrayList<PickupReminder>()

                //(table, cols, selections, selectionArgs,groupBy,having,orderBy)
                alarmCursor = (secondary as SQLiteDatabase).query(
                    "alarm", ImageUtil.columns, "muellkalender = ?",
                    arrayOf(entryHeader.id.toString() + ""), null, null, null
                )
                while (alarmCursor.moveToNext()) {
                    arrayList.add(cursorToAlarm(alarmCursor))
                }
                entryHeader.alarms = arrayList
            } finally {
                alarmCursor?.close()
            }
        } else {
            Log.e(DatabaseAccess::class.java.name, "loadMuellkalenderAlarme: DB not opened")
            Log.e(
                DatabaseAccess::class.java.name,
                "cursorToMuellkalender: loadMuellkalenderAlarme failed"
            )
        }
        // Like the other parts, failing to load dates is logged and the calendar is still
        // returned.
        if (!loadMuellkalenderMuellabfuhrtermine(entryHeader)) {
            Log.e(
                DatabaseAccess::class.java.name,
                "cursorToMuellkalender: loadMuellkalenderMuellabfuhrtermine failed"
            )
        }
        return entryHeader
    }

    /**
     * Builds a street from its row and loads its place; name, place id and both URIs are read
     * without null checks.
     */
    fun cursorToStrasse(cursor: Cursor): Appointment {
        val rowId = cursor.getInt(0)
        val name = cursor.getString(1)
        val ortId = cursor.getInt(2)
        val wasteTypesUri = cursor.getString(3)
        val calendarUri = cursor.getString(4)
        val validFrom = if (cursor.isNull(5)) 0L else cursor.getLong(5)
        val validUntil = if (cursor.isNull(6)) 0L else cursor.getLong(6)
        val hintGerman = if (cursor.isNull(7)) null else cursor.getString(7)
        val hintEnglish = if (cursor.isNull(8)) null else cursor.getString(8)
        val lastUpdate = if (cursor.isNull(9)) -1L else cursor.getLong(9)
        val hint = if (hintGerman == null && hintEnglish == null) null else LocalizedName(hintGerman, hintEnglish)

        var validity: ValidityInfo? = null
        // Validity is created only when a start, an end or a hint exists, so a street without any
        // of them has null validity, which saveStrasse writes back as NULL columns.
        if (validFrom > 0L || validUntil > 0L || hint != null) {
            validity = ValidityInfo()

            // Zero or negative times are treated as absent, matching how nulls were read above.
            if (validFrom > 0L) {
                validity.begin = Date(validFrom)
            }
            if (validUntil > 0L) {
                validity.end = Date(validUntil)
            }
            validity.hint = hint
        }

        val ort = getOrt(ortId.toLong())
        return Appointment(
            rowId.toLong(), name,
            ort,
            wasteTypesUri,
            calendarUri,
            validity,
            if (lastUpdate > 0L) Date(lastUpdate) else null
        )
    }

    /**
     * Deletes the calendar row of a saved calendar; null or unsaved calendars return silently.
     * Zero deleted rows throws after logging, and on success the id becomes -1 so a later save
     * inserts a new row.
     */
    @Synchronized
    @Throws(Exception::class)
    fun deleteMuellkalender(muellkalender: WasteCalendar?) {
        if (muellkalender == null) {
            return
        }
        val id = muellkalender.id
        if (id < 0L) {
            return
        }
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(DatabaseAccess::class.java.name, "deleteMuellkalender: DB not opened")
            return
        }
        try {
            val updateRows = database.delete("muellkalender", "_id = ?", arrayOf(id.toString() + ""))
            if (updateRows == 0) {
                throw Exception("deleteMuellkalender: delete from TABLE_MUELLKALENDER failed")
            }
        } catch (ex: Exception) {
            Log.e(DatabaseAccess::class.java.name, "deleteMuellkalender failed", ex)
            throw ex
        }
        muellkalender.id = -1L
    }

    @Synchronized
    @Throws(Exception::class)
    fun deleteNachricht(nachricht: OutboxMessage?): Boolean {
        if (nachricht == null || nachricht.id < 0L) {
            return false
        }
        val id = nachricht.id
        val database = secondary as SQLiteDatabase?
        if (database == null) {
            Log.e(DatabaseAccess::class.java.name, "deleteNachricht: DB not opened")
            return false
        }
        try {
            val updateRows = database.delete("nachricht", "_id = ?", arrayOf(id.toString() + ""))
            if (updateRows == 0) {
                throw Exception("deleteNachricht: delete from TABLE_NACHRICHTEN failed")
            }
        } catch (ex: Exception) {
            Log.e(DatabaseAccess::class.java.name, "deleteNachricht failed", ex)
            throw ex
        }
        nachricht.active = true
        return true
    }
}
