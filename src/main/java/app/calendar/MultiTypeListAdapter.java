/*
 * Adapts list items to ListView rows in one of two layouts, chosen once by viewType. A viewType of
 * 0 gives two-line rows for BaseState items; any other value gives icon-and-label rows for
 * ParcelableItem items. Both branches use the view-holder pattern: the holder is created on the
 * first inflate, only its item is swapped when a view is reused, and the views are then filled
 * from that item. Items of the wrong type for the chosen viewType fail the cast in getView.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.privano.muellkalender.R;

import util.Appearance;

import java.util.List;

public final class MultiTypeListAdapter extends NameListAdapter {
    /**
     * Fixed for the adapter's lifetime, so every row uses the same layout and every item must fit
     * that branch's type.
     */
    public final int viewType;

    public MultiTypeListAdapter(Context context, int resource, List<?> list, int viewType) {
        super(context, resource, list);
        this.viewType = viewType;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The 0 case and the default case set different tags on their views. A reused convertView
        // is therefore only valid because one adapter always takes the same branch.
        switch (this.viewType) {
            case 0:
                if (convertView == null) {
                    LayoutInflater layoutInflater2 = (LayoutInflater) context.getSystemService("layout_inflater");
                    convertView = layoutInflater2.inflate(R.layout.list_item_two_line, parent, false);
                    ViewHolder viewHolder = new ViewHolder();
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
                    viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
                    viewHolder.actionHandler = (BaseState) this.items.get(position);
                    convertView.setTag(viewHolder);
                } else {
                    ((ViewHolder) convertView.getTag()).actionHandler = (BaseState) this.items.get(position);
                }
                ViewHolder viewHolder2 = (ViewHolder) convertView.getTag();
                TextView textView = viewHolder2.titleView;
                if (textView != null) {
                    BaseState baseStateContainer = (BaseState) viewHolder2.actionHandler;
                    LocalizedName localizedName = null;
                    if (baseStateContainer != null) {
                        localizedName = baseStateContainer.slotStart;
                    }
                    // A missing item or name shows "", clearing any text left from a reused row;
                    // the subtitle below works the same way.
                    if (localizedName != null) {
                        textView.setText(localizedName.getLocalizedName());
                    } else {
                        textView.setText("");
                    }
                }
                TextView textView2 = viewHolder2.subtitleView;
                if (textView2 != null) {
                    BaseState baseStateContainer2 = (BaseState) viewHolder2.actionHandler;
                    LocalizedName secondaryName = null;
                    if (baseStateContainer2 != null) {
                        secondaryName = baseStateContainer2.slotEnd;
                    }
                    if (secondaryName != null) {
                        textView2.setText(secondaryName.getLocalizedName());
                    } else {
                        textView2.setText("");
                    }
                }
                return convertView;
            default:
                // -1 means no icon. Any branch that leaves it at -1 hides the image view.
                int iconRes = -1;
                if (convertView == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    // Returns null when the inflater service is not available; the 0 branch does
                    // not check this.
                    if (layoutInflater == null) {
                        return null;
                    }
                    convertView = layoutInflater.inflate(R.layout.list_item_service, parent, false);
                    ItemViewHolder3 iconHolder = new ItemViewHolder3();
                    iconHolder.icon = (ImageView) convertView.findViewById(R.id.service_icon);
                    iconHolder.title = (TextView) convertView.findViewById(R.id.service_label);
                    iconHolder.entry = (ParcelableItem) this.items.get(position);
                    convertView.setTag(iconHolder);
                } else {
                    ((ItemViewHolder3) convertView.getTag()).entry = (ParcelableItem) this.items.get(position);
                }
                ItemViewHolder3 iconHolder2 = (ItemViewHolder3) convertView.getTag();
                ImageView imageView2 = iconHolder2.icon;
                if (imageView2 != null) {
                    ParcelableItem parcelableItem = iconHolder2.entry;
                    if (parcelableItem != null) {
                        if (parcelableItem instanceof SimpleInfoEntry) {
                            String category = ((SimpleInfoEntry) parcelableItem).note;
                            int kind = 1;
                            // The match ignores case, so "Sperrmuell" also gives kind 2. A null or
                            // any other note keeps kind 1.
                            if (category != null) {
                                if (category.compareToIgnoreCase("sperrmuell") == 0) {
                                    kind = 2;
                                } else if (category.compareToIgnoreCase("elektroschrott") == 0) {
                                    kind = 3;
                                }
                            }
                            // Only resolved values 1 and 2 choose an icon; any other result leaves
                            // iconRes at -1, so the icon is hidden.
                            int resolved = Appearance.resolve(kind);
                            if (resolved != 1) {
                                if (resolved == 2) {
                                    iconRes = R.drawable.ic_sperrmuell;
                                }
                            } else {
                                iconRes = R.drawable.ic_anmeldung;
                            }
                        } else if (parcelableItem instanceof AbstractBaseItem) {
                            // AbstractBaseItem rows keep iconRes at -1 and so show no icon.
                            AbstractBaseItem baseItem = (AbstractBaseItem) parcelableItem;
                        } else if (parcelableItem instanceof DisposalItem) {
                            iconRes = R.drawable.ic_meldung;
                        } else if (parcelableItem instanceof OrderInfo) {
                            String orderCategory = ((OrderInfo) parcelableItem).orderNumber;
                            int orderKind = 1;
                            // The order number is compared, ignoring case, with "gelbersack". An
                            // icon is set only when Appearance.resolve returns 1 for the chosen
                            // kind.
                            if (orderCategory != null && orderCategory.compareToIgnoreCase("gelbersack") == 0) {
                                orderKind = 2;
                            }
                            if (Appearance.resolve(orderKind) == 1) {
                                iconRes = R.drawable.ic_bestellung;
                            }
                        }
                    }
                    if (iconRes >= 0) {
                        // 0 is View.VISIBLE.
                        imageView2.setVisibility(0);
                        imageView2.setImageResource(iconRes);
                    } else {
                        // 4 is View.INVISIBLE, which hides the icon but keeps its space, so labels
                        // line up in rows with and without icons.
                        imageView2.setVisibility(4);
                    }
                }
                TextView textView3 = iconHolder2.title;
                if (textView3 != null) {
                    ParcelableItem parcelableItem2 = iconHolder2.entry;
                    // Defaults to "", so a reused row never keeps the previous row's label.
                    String label = "";
                    if (parcelableItem2 != null) {
                        LocalizedName itemName = parcelableItem2.location;
                        if (itemName != null) {
                            label = itemName.getLocalizedName();
                        }
                    }
                    textView3.setText(label);
                }
                return convertView;
        }
    }
}
