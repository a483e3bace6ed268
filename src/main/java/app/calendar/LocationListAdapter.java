/*
 * List adapter whose row layout is fixed at construction by viewType. Type 0 shows PlaceInfo rows
 * with a highlighted address, a detail line and a map button. Type 1, built from the
 * street-selection activity, shows Appointment rows with a title and an optional reminder
 * subtitle. Recycled rows keep a holder in their tag, and on reuse only the bound item is replaced
 * before the views are refilled from it.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import de.privano.muellkalender.R;
import de.privano.muellkalender.StrasseAuswahlActivity;

import push.FcmManager;

import util.InputValidator;

import java.util.ArrayList;
import java.util.List;

public final class LocationListAdapter extends NameListAdapter {
    public final int viewType;
    /**
     * Set to the activity by the street-selection constructor and used to inflate type-1 rows.
     * Type-0 rows cast it to String as the text to highlight, so in that mode it must hold a
     * String or null.
     */
    public Object context2;

    public LocationListAdapter(StrasseAuswahlActivity strasseAuswahlActivity, ArrayList arrayList) {
        super(strasseAuswahlActivity, -1, arrayList);
        viewType = 1;
        context2 = strasseAuswahlActivity;
        matcher = new FcmManager(3);
    }

    /**
     * A null info does nothing. Any exception from AppUtils.openMap is logged and answered with
     * the long no_app_found toast.
     */
    public static void showOnMap(PlaceInfo info, Context context) {
        if (info != null) {
            try {
                AppUtils.openMap(context, info.latitude, info.longitude, info.address, info.postcode, "");

            } catch (Exception e) {
                Log.e(LocationListAdapter.class.getName(), "showOnMap failed", e);
                Toast.makeText(context, R.string.no_app_found, 1).show();
            }
        }
    }

    public LocationListAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        viewType = 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Any viewType other than 0 takes the street layout.
        switch (viewType) {
            case 0: {
                Context context = super.context;
                // The holder and both click listeners, one for the row and one for the map button,
                // are created only with a new view. On reuse the listeners keep the holder they
                // were given while its item is swapped.
                if (convertView == null) {
                    convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_place, parent, false);
                    ListItemHolder newHolder = new ListItemHolder();
                    newHolder.titleView = (TextView)convertView.findViewById(R.id.place_title);
                    newHolder.detailView = (TextView)convertView.findViewById(R.id.place_detail);
                    newHolder.mapButton = (ImageButton)convertView.findViewById(R.id.place_map_button);
                    newHolder.item = (PlaceInfo)super.items.get(position);
                    convertView.setTag(newHolder);
                    convertView.setOnClickListener(new ModeClickListener(newHolder, 0));
                    ImageButton locationView = newHolder.mapButton;
                    if (locationView != null) {
                        locationView.setOnClickListener(new ModeClickListener(newHolder, 1));
                    }
                } else {
                    ((ListItemHolder)convertView.getTag()).item = (PlaceInfo)super.items.get(position);
                }
                ListItemHolder holder = (ListItemHolder)convertView.getTag();
                TextView titleView = holder.titleView;
                if (titleView != null) {
                    PlaceInfo strasse = holder.item;
                    String addressName = strasse != null ? strasse.address : null;
                    // An empty or missing address hides the title rather than leaving a blank
                    // line.
                    if (addressName != null && !addressName.isEmpty()) {
                        titleView.setText(AppUtils.highlightMatches(context, (String)this.context2, addressName));
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setText("");
                        titleView.setVisibility(View.GONE);
                    }
                }
                TextView detailView = holder.detailView;
                if (detailView != null) {
                    PlaceInfo strasse = holder.item;
                    String detail;
                    // The detail starts as the postcode, or as empty text when the item or its
                    // postcode is null.
                    if (strasse == null || (detail = strasse.postcode) == null) {
                        detail = "";
                    }
                    LocalizedName description = strasse != null ? strasse.description : null;
                    if (description != null) {
                        String name = description.getLocalizedName();
                        if (name != null && !name.isEmpty()) {
                            // A non-empty localized description is appended after a space, or used
                            // alone when there is no postcode. Postcode 12345 with the name Nord
                            // calls InputValidator.join("12345 ", "Nord").
                            detail = (detail != null && !detail.isEmpty()) ? InputValidator.join(detail.concat(" "), name) : name;
                        }
                    }
                    // Turns both the literal backslash-n sequence and <br/> tags into real line
                    // breaks.
                    String text = detail.replace("\\n","\n").replace("<br/>","\n");
                    PlaceInfo current = holder.item;
                    // The detail is shown only when the item has a postcode, so a description
                    // alone leaves the line empty.
                    if (current != null && current.postcode != null) {
                        detailView.setText(AppUtils.highlightMatches(context, (String)this.context2, text));
                    } else {
                        detailView.setText("");
                    }
                }
                return convertView;
            }
            default: {
                // Type 1 inflates with the activity held in context2 rather than the adapter's own
                // context.
                Context activity = (Context)this.context2;
                if (convertView == null) {
                    convertView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_street, parent, false);
                    StreetViewHolder newHolder = new StreetViewHolder();
                    newHolder.title = (TextView)(convertView.findViewById(R.id.street_title));
                    newHolder.subtitle = (TextView)(convertView.findViewById(R.id.street_subtitle));
                    newHolder.item = (Appointment)super.items.get(position);
                    convertView.setTag(newHolder);
                } else {
                    ((StreetViewHolder)convertView.getTag()).item = (Appointment)super.items.get(position);
                }
                StreetViewHolder holder = (StreetViewHolder)convertView.getTag();
                TextView titleView = holder.title;
                if (titleView != null) {
                    Appointment termin = holder.item;
                    String title;
                    // A missing item or title shows "?" as a placeholder.
                    if (termin == null || (title = termin.title) == null) {
                        title = "?";
                    }
                    titleView.setText(title);
                }
                Appointment termin = holder.item;
                String localizedText = null;
                ValidityInfo reminder;
                if (termin != null) {
                    reminder = termin.reminder;
                } else {
                    reminder = null;
                }
                // The subtitle text is the reminder's description for the activity. It is hidden
                // when there is no reminder or the text is empty.
                if (reminder != null) {
                    localizedText = reminder.getDescription(activity);
                }
                TextView subtitleView = holder.subtitle;
                if (subtitleView != null) {
                    if (localizedText != null && !localizedText.isEmpty()) {
                        subtitleView.setText(localizedText);
                        subtitleView.setVisibility(View.VISIBLE);
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                }
                return convertView;
            }
        }
    }
}
