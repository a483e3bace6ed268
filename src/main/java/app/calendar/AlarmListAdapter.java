/*
 * Builds and rebinds the reminder rows of a list: each row shows a reminder's time, a days-before
 * spinner, an on/off toggle, a delete button and one check box per category. Listeners are made
 * once per inflated row and reach the current reminder through the row's holder, which getView
 * swaps on every bind. The shared category list decides how many boxes a row gets; the reminder's
 * own entries decide which are checked.
 */
package app.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import compat.ColorResources;
import compat.ViewTint;

import de.privano.muellkalender.R;

import e.BaseActivity;

import widget.CategoryCheckBox;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Binds a list of PickupReminder rows; the separate items list supplies the category check boxes drawn
 * under every row, shared by all rows.
 */
public final class AlarmListAdapter extends ArrayAdapter {
  /**
   * The categories every row offers as boxes; null leaves the box area empty.
   */
  public final List items;
  public final BaseActivity context;
  /**
   * Taken once from the device's 12/24 hour setting.
   */
  public final DateFormat timeFormat;

  public AlarmListAdapter(BaseActivity context, ArrayList list, ArrayList items) {
    // -1 as resource because getView inflates the rows itself.
    super(context, -1, list);
    this.context = context;
    this.timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    this.items = items;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    Context context = this.context;
    if (view == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
      // A new row is built only when no recycled view is passed in; listeners are attached once
      // here and read the current entry through the holder.
      final View rowView = inflater.inflate(R.layout.list_item_reminder, parent, false);
      final RowViewHolder holder = new RowViewHolder();
      holder.label = rowView.findViewById(R.id.measure_bar);
      holder.spinner = rowView.findViewById(R.id.shrink_button);
      holder.toggle = rowView.findViewById(R.id.expand_button);
      holder.deleteButton = rowView.findViewById(R.id.delete_appointment);
      holder.tagLayout = rowView.findViewById(R.id.spinner_layout);
      if (holder.label != null) {
        holder.label.setClickable(true);
        // Index 0 and 1 pick which action the shared ItemClickListener runs: 0 for the label, 1
        // for the delete button.
        holder.label.setOnClickListener(new ItemClickListener(this, holder, 0));
      }
      if (holder.spinner != null) {
        ArrayList<String> values = new ArrayList<>();
        Resources resources = context.getResources();
        // Seven spinner values, indices 0 to 6: index 0 is a fixed string, the rest are quantity
        // strings for i, so entry.kind must stay within 0 to 6.
        for (int i = 0; i <= 6; i++) {
          values.add(i == 0 ? resources.getString(R.string.alarm_title_same_day) :
                  resources.getQuantityString(R.plurals.tage_vorher, i, i));
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(
            context, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spinner.setAdapter(adapter);
        // The spinner and toggle listeners get the holder, not an entry, so they follow whichever
        // reminder the row currently shows.
        holder.spinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, holder));
      }
      if (holder.toggle != null) {
        holder.toggle.setOnCheckedChangeListener(new ToggleListener(0, holder));
      }
      if (holder.deleteButton != null) {
        holder.deleteButton.setClickable(true);
        holder.deleteButton.setOnClickListener(new ItemClickListener(this, holder, 1));
      }
      holder.entry = (PickupReminder) getItem(position);
      // The tag is how a recycled row finds its holder in the else branch and below.
      rowView.setTag(holder);
      view = rowView;
    } else {
      RowViewHolder holder = (RowViewHolder) view.getTag();
      // A recycled row keeps its listeners and only swaps the entry they act on.
      holder.entry = (PickupReminder) getItem(position);
    }
    // Both branches leave the holder in the tag, so one read serves the shared binding below.
    RowViewHolder holder = (RowViewHolder) view.getTag();
    if (holder.label != null) {
      // A null timeFormat shows an empty label; otherwise holder.entry.date must be non-null for
      // format.
      holder.label.setText(
          timeFormat != null ? timeFormat.format(holder.entry.date) : "");
    }
    if (holder.spinner != null) {
      // kind is the index into the seven spinner values, so kind 2 selects index 2, the quantity
      // string for 2.
      holder.spinner.setSelection(holder.entry.kind);
    }
    if (holder.toggle != null) {
      // CompoundButton calls the listener already attached when setChecked changes the state, so
      // rebinding a recycled row can reach ToggleListener.
      holder.toggle.setChecked(holder.entry.enabled);
    }
    if (holder.tagLayout != null) {
      List entries = holder.entry.entries;
      // Check boxes are rebuilt on every bind, so a recycled row never keeps boxes from an earlier
      // entry.
      holder.tagLayout.removeAllViews();
      List items = this.items;
      if (items != null) {
        for (int i = 0; i < items.size(); i++) {
          // New boxes on every bind, one per non-null item; a null item's box is made and dropped.
          CategoryCheckBox box = new CategoryCheckBox(context, null);
          // The tint is set only outside night mode; in night mode the box keeps its default
          // colors.
          if (!AppUtils.isNightMode(box.getContext())) {
            ViewTint.setButtonTint(
                box,
                new ColorStateList(new int[][] {{-android.R.attr.state_checked}, {android.R.attr.state_checked}},
                    new int[] {ColorResources.getColor(context, R.color.checkbox_unchecked), ColorResources.getColor(context, R.color.checkbox_checked)}));
          }
          // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT.
          box.setLayoutParams(new IndexedMarginLayoutParams(-2, -2));
          CategoryEntry item = (CategoryEntry) items.get(i);
          if (item != null) {
            box.setText(item.getLocalizedName());
            // Without entries every item is checked; otherwise an entry must match
            // the item's id or, failing that, its non-empty parent id.
            boolean checked = true;
            // A null entries list checks every box, but an empty list checks none, since neither
            // loop finds a match. Example: item "paper" with parent "recycling" and entries
            // ["recycling"] is checked by the second loop.
            if (entries != null) {
              checked = false;
              Iterator i2 = entries.iterator();
              while (i2.hasNext()) {
                CategoryEntry entry = (CategoryEntry) i2.next();
                // Matching uses compareTo, so entry.id must not be null for any non-null entry.
                if (entry != null && entry.name.compareTo(item.name) == 0) {
                  checked = true;
                  break;
                }
              }
              if (!checked) {
                // A match on the parent name checks the box too, so an entry for a parent checks
                // every item naming it as parent.
                String targetDistrict = item.parentName;
                if (targetDistrict != null && !targetDistrict.isEmpty()) {
                  for (Iterator i3 = entries.iterator();
                      i3.hasNext();
                      ) {
                    CategoryEntry e = (CategoryEntry) i3.next();
                    if (e == null
                        || e.name.compareTo(targetDistrict) != 0) {
                      continue;
                    }
                    checked = true;
                    break;
                  }
                }
              }
            }
            box.setChecked(checked);
            // The box carries both the item and the row's entry as tags, which
            // DistrictCheckListener reads when the box is toggled.
            box.setTag(R.id.districtItem, item);
            box.setTag(R.id.remindersEntry, holder.entry);
            // Attached after setChecked, so the initial state does not reach
            // DistrictCheckListener.
            box.setOnCheckedChangeListener(new DistrictCheckListener());
            holder.tagLayout.addView(box);
          }
        }
      }
    }
    return view;
  }
}
