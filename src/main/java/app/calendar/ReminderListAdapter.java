/*
 * List adapter with two row layouts, one chosen by each constructor. Mode 0 shows areas with an
 * info text that can hold links. Mode 1 shows categories with a title prefixed by the region and
 * an optional location line. Both modes reuse recycled rows through a view holder kept in the
 * row's tag, and highlight searchQuery in the shown text via AppUtils.highlightMatches. The field
 * context changes type with the mode, so getView casts it accordingly.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.privano.muellkalender.MuellInfoTerminOrtAuswahlActivity;
import de.privano.muellkalender.R;
import push.FcmManager;

import java.util.ArrayList;

public final class ReminderListAdapter extends NameListAdapter {
    /**
     * Selects the branch in getView; the constructors set only 0 or 1.
     */
    public final int mode;
    // Link movement method in mode 0, the owning activity in mode 1
    public final Object context;
    /**
     * Starts empty in both modes.
     */
    public String searchQuery;

    /* Mode 0: areas with their info text */
    public ReminderListAdapter(Context context, ArrayList allAreas) {
        super(context, -1, allAreas);
        this.mode = 0;
        // One movement method instance is shared by every row of this adapter.
        this.context = new SafeLinkMovementMethod(context);
        this.searchQuery = "";
        // Only this constructor sets matcher.
        this.matcher = new FcmManager(2);
    }

    /* Mode 1: waste appointments for the location selection */
    public ReminderListAdapter(MuellInfoTerminOrtAuswahlActivity activity, ArrayList arrayList) {
        super(activity, -1, arrayList);
        this.mode = 1;
        this.searchQuery = "";
        // Kept as Object so getView can cast it back to Context for inflation.
        this.context = activity;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        switch (mode) {
            case 1: {
                // A new row inflates the layout and stores its text views in a RowViews2 tag; a
                // recycled row keeps its views and only receives the new item.
                if (convertView == null) {
                    Context parentContext = (Context) context;
                    LayoutInflater inflater =
                            (LayoutInflater) parentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.terminauswahlortview, parent, false);
                    RowViews2 viewHolder = new RowViews2();
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitel);
                    viewHolder.detailView = (TextView) convertView.findViewById(R.id.tvOrt);
                    viewHolder.content = (Category) items.get(i);
                    convertView.setTag(viewHolder);
                } else {
                    RowViews2 rowViews = (RowViews2) convertView.getTag();
                    Category appointment = (Category) items.get(i);
                    rowViews.content = appointment;
                }
                // Read back from the tag on both paths, so binding below works the same for new
                // and recycled rows.
                RowViews2 tag = (RowViews2) convertView.getTag();
                TextView nameView = tag.titleView;
                Context ctx = super.context;
                if (nameView != null) {
                    Category appointment = tag.content;
                    CharSequence text;
                    if (appointment != null) {
                        LocalizedName region = appointment.region;
                        String regionName = "";
                        if (region != null) {
                            regionName = region.getLocalizedName();
                        }
                        // A region "North" with title "Paper" gives "North Paper"; without a
                        // region the text starts with a space.
                        String displayName = regionName + " " + tag.content.title;
                        text = AppUtils.highlightMatches(ctx, searchQuery, displayName);
                    } else {
                        text = "?";
                    }
                    nameView.setText(text);
                }
                TextView detailView = tag.detailView;
                if (detailView != null) {
                    Category appointment = tag.content;
                    String location = appointment != null ? appointment.getLocationName() : null;
                    // Hidden when the location is null or empty, and set visible again when
                    // present, because a recycled row may have been hidden before.
                    if (location != null && !location.isEmpty()) {
                        CharSequence highlighted = AppUtils.highlightMatches(ctx, searchQuery, location);
                        detailView.setText(highlighted);
                        detailView.setVisibility(View.VISIBLE);
                    } else {
                        detailView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            default:
                // Same holder pattern as mode 1, with EntryViewHolder and the gcal layout.
                if (convertView == null) {
                    LayoutInflater inflater =
                            (LayoutInflater) super.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.gcal, parent, false);
                    final EntryViewHolder viewHolder = new EntryViewHolder();
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.txtTitle);
                    viewHolder.dateView = (TextView) convertView.findViewById(R.id.txtDetails);
                    viewHolder.entry = (AreaInfo) this.items.get(i);
                    convertView.setTag(viewHolder);
                } else {
                    EntryViewHolder tag = (EntryViewHolder) convertView.getTag();
                    tag.entry = (AreaInfo) this.items.get(i);
                }
                EntryViewHolder entryHolder = (EntryViewHolder) convertView.getTag();
                TextView titleView = entryHolder.titleView;
                Context context = super.context;
                if (titleView != null) {
                    AreaInfo entry = entryHolder.entry;
                    CharSequence text;
                    if (entry != null) {
                        if (entry.area != null) {
                            String name = entry.area.getLocalizedName();
                            text = AppUtils.highlightMatches(context, searchQuery, name);
                        } else {
                            // An empty title is set rather than left alone, so a recycled row
                            // never shows the previous area's name.
                            text = "";
                        }
                    } else {
                        text = "";
                    }
                    titleView.setText(text);
                }
                TextView dateView = entryHolder.dateView;
                if (dateView != null) {
                    AreaInfo entry = entryHolder.entry;
                    CharSequence text;
                    if (entry != null) {
                        InfoText info = entry.info;
                        if (info != null) {
                            // AppUtils.replaceUrlSpans processes the display text before
                            // highlighting, and the shared movement method handles taps on links
                            // in the result.
                            CharSequence clean = AppUtils.replaceUrlSpans(info.getDisplayText());
                            text = AppUtils.highlightMatches(context, searchQuery, clean);
                            dateView.setText(text);
                            dateView.setMovementMethod((SafeLinkMovementMethod) this.context);
                            // Leaves the switch once the info text is set, skipping the empty-text
                            // fallback below.
                            break;
                        }
                    }
                    // Reached for a null entry or info; clears text left in a recycled row and
                    // still sets the movement method.
                    text = "";
                    dateView.setText(text);
                    dateView.setMovementMethod((SafeLinkMovementMethod) this.context);
                }
                break;
        }
        return convertView;
    }
}
