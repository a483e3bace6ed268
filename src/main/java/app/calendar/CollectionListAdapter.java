/*
 * Feeds an Android ExpandableListView with collection dates as groups and, under each date, the
 * LoadResult items stored for that date in the map. Group i is dates.get(i), and its children are
 * looked up by that date in data, so the list and the map must agree; a date with no map entry
 * simply has no children. getChildView picks one of two row layouts: an info row when the item
 * carries a CollectionEvent in errorValue, otherwise a detail row built from its StatePair result.
 * Date formats, row colours and two display preferences are read once in the constructor and
 * shared by every row.
 */
package app.calendar;

import de.privano.muellkalender.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import compat.ColorResources;
import util.InputValidator;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row layout keeps its holder (InfoViewHolder, DetailViewHolder or RowViews) as the view tag,
 * so a recycled row is rebound through the holder instead of searching its views again.
 */
public final class CollectionListAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final Map<Date, List<LoadResult>> data;
    public final List<Date> dates;
    public final DateFormat dateFormat;
    public final int evenRowColor;
    public final DateFormat groupDateFormat;
    public final int oddRowColor;
    public final DateFormat timeFormat;
    /**
     * Boxed flags, unboxed on every bind; they are read from Prefs only in the constructor, so a
     * changed preference shows only in a newly built adapter.
     */
    public final Boolean showImages;
    public final Boolean showTypesInOneRow;

    /**
     * Both collections are kept by reference, so the caller owns them and any later change is seen
     * by the next lookup; the preferences default to true when unset.
     */
    public CollectionListAdapter(Context context, HashMap<Date, List<LoadResult>> data, ArrayList<Date> dates) {
        this.context = context;
        this.groupDateFormat = AppUtils.getDateFormat(true);
        this.dateFormat = AppUtils.getTimeFormat(context, false);
        this.timeFormat = AppUtils.getTimeFormat(context, true);
        this.data = data;
        this.dates = dates;
        this.evenRowColor = ColorResources.getColor(context, R.color.sort_item_background_even);
        this.oddRowColor = ColorResources.getColor(context, R.color.sort_item_background_odd);
        this.showImages = Prefs.getBoolean(context, "showImagesForGarbageTypes", true);
        this.showTypesInOneRow = Prefs.getBoolean(context, "showGarbageTypesInOneRow", true);
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        Map<Date, List<LoadResult>> map = this.data;
        if (map == null || this.dates == null) {
            return null;
        }
        // groupPosition must be a valid index into dates and childPosition into that date's list,
        // because neither is range-checked here.
        List<LoadResult> items = map.get(this.dates.get(groupPosition));
        return items == null ? null : items.get(childPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Returns one of five view types so recycled rows come back in a matching shape. 0 is for no
     * item, an item with neither event nor result, or an event with no waste-type text and no
     * detail. 1 is waste-type text only, 2 is detail only, 3 is both, and 4 is a result without an
     * event. For example, an event whose wasteType name is non-empty and whose detail is null
     * gives 1.
     */
    @Override // android.widget.HeterogeneousExpandableList
    public int getChildType(int groupPosition, int childPosition) {
        String title;
        LoadResult abfallItem = (LoadResult) getChild(groupPosition, childPosition);
        if (abfallItem == null) {
            return 0;
        }
        CollectionEvent abfallResult = abfallItem.errorValue;
        if (abfallResult != null) {
            LocalizedName wasteType = abfallResult.wasteType;
            // A null wasteType and a null localized name both count as empty text, so only a
            // non-empty string sets hasGarbageType.
            boolean hasGarbageType = !((wasteType == null || (title = wasteType.getLocalizedName()) == null) ? "" : title).isEmpty();
            if (abfallResult.detail != null) {
                return hasGarbageType ? 3 : 2;
            }
            return hasGarbageType ? 1 : 0;
        } else if (abfallItem.result != null) {
            return 4;
        } else {
            return 0;
        }
    }

    @Override // android.widget.HeterogeneousExpandableList
    public int getChildTypeCount() {
        // Must stay one more than the largest value getChildType returns (4), because the list
        // keeps one recycle bin per type index.
        return 5;
    }

    /**
     * Returns null when the item is missing, when no inflater is available, or when the item has
     * neither an event nor a result. Otherwise it returns the reused or newly inflated row.
     */
    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int i;
        CharSequence garbageType;
        LoadResult abfallItem = (LoadResult) getChild(groupPosition, childPosition);
        if (abfallItem == null) {
            return null;
        }
        List<CategoryEntry> garbageItems = abfallItem.itemList;
        Boolean showIcons = this.showImages;
        Context context = this.context;
        CollectionEvent abfallResult = abfallItem.errorValue;
        if (abfallResult != null) {
            // The tag check stops a view inflated from the detail layout from being rebound as an
            // info row.
            if (convertView == null || !(convertView.getTag() instanceof InfoViewHolder)) {
                // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                if (mInflater == null) {
                    return null;
                }
                convertView = mInflater.inflate(R.layout.list_item_garbage_info, parent, false);
                InfoViewHolder holder = new InfoViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.garbageTypesView);
                holder.dateView = (TextView) convertView.findViewById(R.id.garbageLocationView);
                holder.infoView = (TextView) convertView.findViewById(R.id.garbageInfoTextView);
                // entries is set on every bind, here and in the reuse branch, because a recycled
                // holder still carries the previous item's list.
                holder.entries = garbageItems;
                convertView.setTag(holder);
            } else {
                ((InfoViewHolder) convertView.getTag()).entries = garbageItems;
            }
            InfoViewHolder infoHolder = (InfoViewHolder) convertView.getTag();
            TextView garbageTypesView = infoHolder.nameView;
            if (garbageTypesView != null) {
                // With no item list, the event's single binType is shown; otherwise every entry is
                // listed. Spaces become no-break spaces so that a multi-word type name does not
                // wrap in the middle.
                if (infoHolder.entries == null || infoHolder.entries.isEmpty()) {
                    CategoryEntry item = abfallResult.binType;
                    if (item == null) {
                        garbageType = "";
                    } else {
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        // The icon is looked up even when icons are hidden; only appending the
                        // span depends on showIcons.
                        Drawable icon = GarbageIcons.getGarbageIcon(item, garbageTypesView);
                        if (showIcons.booleanValue()) {
                            AppUtils.appendIconSpan(sb, icon);
                        }
                        sb.append((CharSequence) item.getLocalizedName().replace(" ", "\u00a0"));
                        garbageType = sb;
                    }
                    garbageTypesView.setText(garbageType);
                } else {
                    List<CategoryEntry> items = infoHolder.entries;
                    SpannableStringBuilder typesText = new SpannableStringBuilder();
                    // isDummy is true only before the first entry, so a separator goes before
                    // every entry except the first. Entries A and B give "A, B" when
                    // showTypesInOneRow is set, and A and B on separate lines otherwise.
                    boolean isDummy = true;
                    for (CategoryEntry entry : items) {
                        if (!isDummy) {
                            typesText.append((CharSequence) (this.showTypesInOneRow.booleanValue() ? ", " : "\n"));
                        }
                        Drawable entryIcon = GarbageIcons.getGarbageIcon(entry, garbageTypesView);
                        if (showIcons.booleanValue()) {
                            AppUtils.appendIconSpan(typesText, entryIcon);
                        }
                        typesText.append((CharSequence) entry.getLocalizedName().replace(" ", "\u00a0"));
                        isDummy = false;
                    }
                    garbageTypesView.setText(typesText);
                }
            }
            TextView garbageLocationView = infoHolder.dateView;
            if (garbageLocationView != null) {
                AuswahlData source = abfallResult.category;
                // The location line is the category name. If the detail has a non-empty title, the
                // title is added with InputValidator.join, after a " - " separator that is
                // inserted only when a name precedes it. With an empty name and a title, no
                // leading dash appears.
                String str = (source == null || source.name == null) ? "" : source.name;
                Appointment appointment = abfallResult.detail;
                if (!(appointment == null || appointment.title == null || appointment.title.isEmpty())) {
                    if (!str.isEmpty()) {
                        str = str + " - ";
                    }
                    str = InputValidator.join(str, appointment.title);
                }
                garbageLocationView.setText(str);
            }
            TextView garbageInfoTextView = infoHolder.infoView;
            // The waste type's localized name is parsed as HTML. When that yields spans, a
            // SafeLinkMovementMethod is set; otherwise the raw string is shown with no movement
            // method. Both branches set the movement method because a recycled view may still hold
            // the previous row's.
            if (garbageInfoTextView != null) {
                LocalizedName wasteType = abfallResult.wasteType;
                if (wasteType != null) {
                    String info = wasteType.getLocalizedName();
                    SpannableStringBuilder infoText;
                    if (info != null && !info.isEmpty()) {
                        infoText = AppUtils.replaceUrlSpans(AppUtils.fromHtml(info));
                    } else {
                        infoText = null;
                    }
                    if (infoText != null) {
                        garbageInfoTextView.setMovementMethod(new SafeLinkMovementMethod(context));
                        garbageInfoTextView.setText(infoText);
                    } else {
                        garbageInfoTextView.setMovementMethod(null);
                        garbageInfoTextView.setText(info);
                    }
                    i = 0;
                } else {
                    garbageInfoTextView.setMovementMethod(null);
                    garbageInfoTextView.setText("");
                    // 8 is View.GONE and 0 is View.VISIBLE, so the info line takes no space when
                    // the event has no waste type.
                    i = 8;
                }
                garbageInfoTextView.setVisibility(i);
            }
        } else {
            StatePair umweltResult = abfallItem.result;
            if (umweltResult != null) {
                // Unlike the info branch, nothing item-specific is stored in this holder, so a
                // reused view needs no holder update.
                if (convertView == null || !(convertView.getTag() instanceof DetailViewHolder)) {
                    LayoutInflater mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    if (mInflater == null) {
                        return null;
                    }
                    convertView = mInflater.inflate(R.layout.list_item_collection_result, parent, false);
                    DetailViewHolder holder = new DetailViewHolder();
                    // The holder field names do not match the ids: dateView holds the source view
                    // and typeView holds the date view.
                    holder.dateView = (TextView) convertView.findViewById(R.id.resultSourceView);
                    holder.typeView = (TextView) convertView.findViewById(R.id.resultDateView);
                    holder.infoView = (TextView) convertView.findViewById(R.id.resultInfoView);
                    holder.addressView = (TextView) convertView.findViewById(R.id.resultAddressView);
                    convertView.setTag(holder);
                }
                DetailViewHolder detailHolder = (DetailViewHolder) convertView.getTag();
                TextView sourceView = detailHolder.dateView;
                if (sourceView != null) {
                    // Source text is an optional icon, then the region name, then a space whenever
                    // the builder is already non-empty (the icon span counts), then the category
                    // title. With icons hidden and no region, it is just the title.
                    SpannableStringBuilder sourceText = new SpannableStringBuilder();
                    Category category = umweltResult.details;
                    Drawable categoryIcon = GarbageIcons.getUmweltIcon(category, sourceView);
                    if (showIcons.booleanValue()) {
                        AppUtils.appendIconSpan(sourceText, categoryIcon);
                    }
                    if (category != null) {
                        LocalizedName region = category.region;
                        if (region != null && region.getLocalizedName() != null) {
                            sourceText.append(region.getLocalizedName());
                        }
                        if (sourceText.length() > 0) {
                            sourceText.append(" ");
                        }
                        sourceText.append(category.title);
                    }
                    sourceView.setText(sourceText);
                }
                TextView dateView = detailHolder.typeView;
                ScheduleEntry scheduleEntry = umweltResult.entry;
                if (dateView != null) {
                    String dateText;
                    DateFormat startFormat = this.dateFormat;
                    DateFormat fullFormat = this.timeFormat;
                    // The date line needs an entry and both formats. validUntil adds " - " plus
                    // its timeFormat text only if it has a time component. validFrom must also
                    // have one, or the whole line is empty even when the end has a time. A start
                    // alone uses timeFormat, while a start with an end uses dateFormat, so a start
                    // and an end with times give dateFormat(start) + " - " + timeFormat(end).
                    if (scheduleEntry != null && startFormat != null && fullFormat != null) {
                        String endText = null;
                        Date end = scheduleEntry.validUntil;
                        if (end != null && AppUtils.hasTimeComponent(end)) {
                            endText = " - " + fullFormat.format(end);
                        }
                        Date begin = scheduleEntry.validFrom;
                        if (begin != null && AppUtils.hasTimeComponent(begin)) {
                            if (endText == null) {
                                dateText = fullFormat.format(begin);
                            } else {
                                dateText = startFormat.format(begin) + endText;
                            }
                        } else {
                            dateText = "";
                        }
                    } else {
                        dateText = "";
                    }
                    if (dateText != null && !dateText.isEmpty()) {
                        dateView.setText(dateText);
                        i = 0;
                    } else {
                        dateView.setText("");
                        i = 8;
                    }
                    dateView.setVisibility(i);
                }
                TextView infoView = detailHolder.infoView;
                if (infoView != null) {
                    // The note and place lines are shown only for non-empty text and set to GONE
                    // otherwise, so a recycled row never keeps a stale line.
                    String note = AppointmentAdapter2.getNote(scheduleEntry);
                    if (note != null && !note.isEmpty()) {
                        infoView.setText(note);
                        i = 0;
                    } else {
                        infoView.setText("");
                        i = 8;
                    }
                    infoView.setVisibility(i);
                }
                TextView addressView = detailHolder.addressView;
                if (addressView != null) {
                    String place = AppointmentAdapter2.getPlaceName(scheduleEntry);
                    if (place != null && !place.isEmpty()) {
                        addressView.setText(place);
                        i = 0;
                    } else {
                        addressView.setText("");
                        i = 8;
                    }
                    addressView.setVisibility(i);
                }
            } else {
                return null;
            }
        }
        return convertView;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        Map<Date, List<LoadResult>> map = this.data;
        if (map == null || this.dates == null) {
            return 0;
        }
        // This method checks the index, so an out-of-range group reports zero children instead of
        // throwing.
        if (this.dates.size() <= groupPosition) {
            return 0;
        }
        List<LoadResult> children = map.get(this.dates.get(groupPosition));
        return children != null ? children.size() : 0;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        List<Date> list = this.dates;
        if (list != null) {
            return list.get(groupPosition);
        }
        return null;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        List<Date> list = this.dates;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, as in getChildId.
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Date date = (Date) getGroup(groupPosition);
        // Only a null convertView triggers inflation; all group rows share one layout, so a
        // recycled view's tag is cast to RowViews directly.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            if (inflater == null) {
                return null;
            }
            convertView = inflater.inflate(R.layout.list_item_collection, parent, false);
            RowViews holder = new RowViews();
            holder.text = (TextView) convertView.findViewById(R.id.columnText);
            holder.icon = (ImageView) convertView.findViewById(R.id.arrowView);
            convertView.setTag(holder);
        }
        // Set on every bind because a recycled row may come from the other parity: even positions
        // get evenRowColor and odd ones get oddRowColor.
        convertView.setBackgroundColor(groupPosition % 2 == 0 ? this.evenRowColor : this.oddRowColor);
        RowViews rowViews = (RowViews) convertView.getTag();
        TextView textView = rowViews.text;
        if (textView != null) {
            DateFormat headerFormat = this.groupDateFormat;
            textView.setText(headerFormat != null ? headerFormat.format(date) : "");
        }
        ImageView imageView = rowViews.icon;
        if (imageView != null) {
            // The arrow's selected state follows isExpanded and is reset on each bind.
            imageView.setSelected(isExpanded);
        }
        return convertView;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
