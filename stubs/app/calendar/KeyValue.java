// Stand-in for androidx.core.util.Pair (N.b_2) under the name and field names ReminderDialogListener
// uses (key = first, value = second).
package app.calendar;

public class KeyValue<K, V> extends N.b_2 {
    public final K key;
    public final V value;

    public KeyValue(K key, V value) {
        super(key, value);
        this.key = key;
        this.value = value;
    }
}
