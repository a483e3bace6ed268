/*
 * Renders three kinds of list rows in one ArrayAdapter, chosen once in the constructor through
 * mode. Every branch of getView follows the same pattern. Views are inflated and listeners wired
 * only when no recycled view is passed in. A holder is stored as the view tag, and each call
 * points the holder at the current item and refreshes its texts. The click routers receive the
 * adapter and the holder, so they act on whatever item the holder points at when clicked. Reminder
 * rows also read the pickup rules of the calendar being set up, through rules(), to fill and
 * select their spinner.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import de.privano.muellkalender.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with three row kinds chosen by mode: 2 shows saved calendars (ValueHolder, waste
 * calendar or appointment calendar), 1 shows appointment calendars (PickupRecord) and the
 * two-argument form shows Termin reminders (Reminder).
 */
public final class MultiTypeListAdapter2 extends ArrayAdapter {
    /**
     * Holds 2, 1 or 0; fixed for the adapter's lifetime and decides both the row layout and the
     * item cast.
     */
    public final int mode;
    public final Context context;
    /**
     * A date format when built by the three-argument constructor and a time format when built by
     * the two-argument one, so reminder rows show a time.
     */
    public final DateFormat dateFormat;
    /** The fragment or activity the row actions report to; set after the adapter is attached. */
    public Object host;

    public MultiTypeListAdapter2(Context context, List list, int mode) {
        super(context, -1, list);
        this.mode = mode;
        this.context = context;
        this.dateFormat = android.text.format.DateFormat.getDateFormat(context);
    }

    public MultiTypeListAdapter2(Context context, List list) {
        super(context, -1, list);
        this.mode = 0;
        this.context = context;
        this.dateFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    @Override
    public final int getViewTypeCount() {
        // Android keeps recycled views separately per type; modes 0 and 1 never report type 1.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only mode 2 mixes two row kinds: waste calendars and appointment calendars.
        return mode == 2 && ((ValueHolder) getItem(position)).second != null ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Fetched on every call, even when convertView is recycled and nothing is inflated.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (mode) {
            case 2: {
                ValueHolder value = (ValueHolder) getItem(position);
                // A ValueHolder with first set becomes a waste calendar row; otherwise second
                // carries an appointment calendar.
                if (value.first != null) {
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.calendar_entry, parent, false);
                        ItemViewHolder2 holder = new ItemViewHolder2();
                        holder.nameText = convertView.findViewById(R.id.entry);
                        holder.dateText = convertView.findViewById(R.id.section);
                        holder.editButton = convertView.findViewById(R.id.edit);
                        holder.deleteButton = convertView.findViewById(R.id.delete);
                        // Kinds 0, 1 and 2 stand for a tap on the row, on the edit button and on
                        // the delete button.
                        convertView.setOnClickListener(new ButtonClickRouter(this, holder, 0));
                        if (holder.editButton != null) {
                            holder.editButton.setOnClickListener(new ButtonClickRouter(this, holder, 1));
                        }
                        if (holder.deleteButton != null) {
                            holder.deleteButton.setOnClickListener(new ButtonClickRouter(this, holder, 2));
                        }
                        convertView.setTag(holder);
                    }
                    ItemViewHolder2 holder = (ItemViewHolder2) convertView.getTag();
                    // Updated on every bind, so the listeners attached at inflation act on the
                    // current calendar.
                    holder.data = value;
                    WasteCalendar entry = value.first;
                    // The source name on top and the appointment title below; missing parts show
                    // as empty text.
                    setText(holder.nameText, entry.source != null ? entry.source.name : null);
                    setText(holder.dateText, entry.appointment != null ? entry.appointment.title : null);
                } else {
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.calendar_entry, parent, false);
                        ItemViewHolder22 holder = new ItemViewHolder22();
                        holder.nameText = convertView.findViewById(R.id.entry);
                        holder.typeText = convertView.findViewById(R.id.section);
                        holder.dateText = convertView.findViewById(R.id.date);
                        holder.editButton = convertView.findViewById(R.id.edit);
                        holder.deleteButton = convertView.findViewById(R.id.delete);
                        // The same row, edit and delete kinds as above, routed through
                        // ItemClickRouter for appointment calendars.
                        convertView.setOnClickListener(new ItemClickRouter(this, holder, 0));
                        if (holder.editButton != null) {
                            holder.editButton.setOnClickListener(new ItemClickRouter(this, holder, 1));
                        }
                        if (holder.deleteButton != null) {
                            holder.deleteButton.setOnClickListener(new ItemClickRouter(this, holder, 2));
                        }
                        convertView.setTag(holder);
                    }
                    ItemViewHolder22 holder = (ItemViewHolder22) convertView.getTag();
                    holder.data = value;
                    Category category = value.second.category;
                    setText(holder.nameText, category != null ? category.title : null);
                    // The section line shows the localized region name and the date line shows the
                    // location name.
                    setText(holder.typeText, category != null ? category.region.getLocalizedName() : null);
                    setText(holder.dateText, category != null ? category.locationName : null);
                    setText(holder.noteText, category != null ? category.note : null);
                }
                return convertView;
            }
            case 1: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.calendar_entry, parent, false);
                    RecordViewHolder holder = new RecordViewHolder();
                    holder.titleView = convertView.findViewById(R.id.entry);
                    holder.subtitleView = convertView.findViewById(R.id.section);
                    holder.editButton = convertView.findViewById(R.id.edit);
                    holder.deleteButton = convertView.findViewById(R.id.delete);
                    // Row, edit and delete taps become kinds 0, 1 and 2 of ActionClickListener.
                    convertView.setOnClickListener(new ActionClickListener(this, holder, 0));
                    if (holder.editButton != null) {
                        holder.editButton.setOnClickListener(new ActionClickListener(this, holder, 1));
                    }
                    if (holder.deleteButton != null) {
                        holder.deleteButton.setOnClickListener(new ActionClickListener(this, holder, 2));
                    }
                    convertView.setTag(holder);
                }
                RecordViewHolder holder = (RecordViewHolder) convertView.getTag();
                // In this mode every item must be a PickupRecord, or the cast fails.
                holder.record = (PickupRecord) getItem(position);
                Category category = holder.record.category;
                setText(holder.titleView, category != null ? category.title : null);
                // Title on the first line and location name on the second; a record without a
                // category shows two empty lines.
                setText(holder.subtitleView, category != null ? category.locationName : null);
                return convertView;
            }
            default: {
                if (convertView == null) {
                    // The reminder row of AlarmListAdapter; its tag area and delete button are
                    // not used here.
                    convertView = inflater.inflate(R.layout.list_item_reminder, parent, false);
                    SettingsRowHolder holder = new SettingsRowHolder();
                    holder.dateText = convertView.findViewById(R.id.measure_bar);
                    holder.spinner = convertView.findViewById(R.id.shrink_button);
                    holder.toggle = convertView.findViewById(R.id.expand_button);
                    ImageButton deleteButton = convertView.findViewById(R.id.delete_appointment);
                    if (deleteButton != null) {
                        // Hidden once at inflation, and no bind shows it again.
                        deleteButton.setVisibility(View.GONE);
                    }
                    if (holder.dateText != null) {
                        holder.dateText.setClickable(true);
                        // A tap on the time goes to RowClickListener with this row's holder.
                        holder.dateText.setOnClickListener(new RowClickListener(this, holder));
                    }
                    if (holder.spinner != null) {
                        // One entry per pickup rule of the current appointment calendar, in the
                        // order SpinnerSelectionListener indexes them.
                        ArrayList<String> names = new ArrayList<>();
                        // The names are read only at inflation, so a recycled row keeps the rule
                        // names from when it was built.
                        List<SavedState> rules = rules();
                        if (rules != null) {
                            for (SavedState rule : rules) {
                                // Null rules or names become empty entries, so the positions stay
                                // aligned with the rule list.
                                names.add(rule != null && rule.localizedName != null ? rule.localizedName.getLocalizedName() : "");
                            }
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        holder.spinner.setAdapter(adapter);
                        // Both listeners receive the holder, whose item is replaced on each bind.
                        holder.spinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, holder));
                    }
                    if (holder.toggle != null) {
                        holder.toggle.setOnCheckedChangeListener(new ToggleListener(1, holder));
                    }
                    convertView.setTag(holder);
                }
                SettingsRowHolder holder = (SettingsRowHolder) convertView.getTag();
                // Set before the widgets are updated, so any callback fired by setSelection or
                // setChecked below acts on this reminder.
                holder.item = (Reminder) getItem(position);
                if (holder.dateText != null) {
                    // The reminder's time, or empty when it has none.
                    holder.dateText.setText(holder.item.date != null ? dateFormat.format(holder.item.date) : "");
                    // The time is shown only for rules that carry a position.
                    holder.dateText.setVisibility(holder.item.rule != null && holder.item.rule.position != null ? View.VISIBLE : View.GONE);
                }
                if (holder.spinner != null) {
                    List<SavedState> rules = rules();
                    // Looked up by equality in the current rules. When the rule is absent or there
                    // are no rules, the spinner keeps its previous selection.
                    int index = rules != null ? rules.indexOf(holder.item.rule) : -1;
                    if (index >= 0) {
                        holder.spinner.setSelection(index);
                    }
                }
                if (holder.toggle != null) {
                    // The checked state mirrors the reminder's enabled flag.
                    holder.toggle.setChecked(holder.item.enabled);
                }
                return convertView;
            }
        }
    }

    /** The pickup rules of the appointment calendar being set up, or null. */
    public static List<SavedState> rules() {
        // Reads the shared registry's extra, which must be an EventInfo whenever it is set; a null
        // extra, null settings or a null list all yield null.
        EventInfo info = (EventInfo) AppRegistry.getInstance().extra;
        PickupList pickups = info != null ? info.settings : null;
        return pickups != null ? pickups.items : null;
    }

    public static void setText(TextView view, String text) {
        // Null views are skipped and null text becomes empty, so callers need no checks.
        if (view != null) {
            view.setText(text != null ? text : "");
        }
    }
}
