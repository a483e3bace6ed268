/*
 * Edit screen for an order. The order comes from the fragment arguments under "bestellung", and
 * its first item is shown in a field that is either clickable or disabled. syncForm copies the
 * contact and comment fields between the layout and the order's OrderForm. onCreateView needs the
 * order to be set already, because it calls order.getItems() directly, and syncForm only acts once
 * the view has been stored in K.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import de.privano.muellkalender.R;

import java.util.List;

public class OrderEditFragment extends Fragment {

    public Order order = null;

    @Override
    public final void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);

        // If the argument bundle is absent, order stays null.
        Bundle args = l;
        if(args != null)
            order = args.getParcelable("bestellung");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_edit_fragment, container, false);
        List<OrderItem> items = order.getItems();
        OrderItem first_item = null;
        if(items != null && !items.isEmpty())
            first_item = items.get(0);
        
        if(view != null) {

            EditText input = view.findViewById(R.id.order_item_field);
            if (input != null) {

                // An amount outside minAmount..maxAmount is reset to minAmount, not to the nearest
                // bound: with min 1 and max 5, both 0 and 7 become 1.
                if(first_item != null && (first_item.amount < first_item.minAmount || first_item.amount > first_item.maxAmount))
                    first_item.amount = first_item.minAmount;
                setItemText(input,first_item);
                
                input.setTag(first_item);
                // Only a range with more than one value is editable. With a missing item, or with
                // min equal to max, the field is disabled and not clickable.
                if(first_item != null && first_item.minAmount != first_item.maxAmount) {
                    input.setOnClickListener(new ClickDispatcher(1, this));
                }
                else {
                    input.setClickable(false);
                    input.setEnabled(false);
                }
            }

            // Only on first creation is the view stored in K and the form filled from the order
            // state; on recreation K is not assigned here.
            if(savedInstanceState == null) {
                this.K = view;
                syncForm(false);
            }
        }
        return view;
    }

    /**
     * Shows the product's localized name and the amount, for example "name: 3". Does nothing when
     * the field, the item or its product is null.
     */
    public static void setItemText(EditText text, OrderItem item) {
        if(text != null && item != null && item.product != null)
            text.setText(item.product.getLocalizedName() + ": " + item.amount);
    }
    
    /**
     * With toObject true, copies each field's text into the order's OrderForm; with false, writes
     * the form back into the fields and shows null values as empty text. An OrderForm is created
     * and attached to the order if none exists. Fields missing from the layout are skipped, and
     * only the comment is trimmed when read.
     */
    public final void syncForm(boolean toObject)
    {
        View view = K;
        if(view != null && order != null) {
            OrderForm state = order.state;
            if(state == null) {
                state = new OrderForm();
                order.state = state;
            }
            EditText input = view.findViewById(R.id.nachname);
            if(input != null) {
                if(toObject)
                    state.name = input.getText().toString();
                else
                    input.setText(state.name != null ? state.name : "");
            }
            
            input = view.findViewById(R.id.strasse_hnr);
            if(input != null) {
                if(toObject)
                    state.street = input.getText().toString();
                else
                    input.setText(state.street != null ? state.street : "");
            }
            
            input = view.findViewById(R.id.plz);
            if(input != null) {
                if(toObject)
                    state.postal_code = input.getText().toString();
                else
                    input.setText(state.postal_code != null ? state.postal_code : "");
            }
            
            input = view.findViewById(R.id.ort);
            if(input != null) {
                if(toObject)
                    state.city = input.getText().toString();
                else
                    input.setText(state.city != null ? state.city : "");
            }
            
            input = view.findViewById(R.id.order_phone_field);
            if(input != null) {
                if(toObject)
                    state.phone = input.getText().toString();
                else
                    input.setText(state.phone != null ? state.phone : "");
            }
            
            input = view.findViewById(R.id.order_company_field);
            if(input != null) {
                if(toObject)
                    state.company = input.getText().toString();
                else
                    input.setText(state.company != null ? state.company : "");
            }
            
            input = view.findViewById(R.id.email);
            if(input != null) {
                if(toObject)
                    state.mail = input.getText().toString();
                else
                    input.setText(state.mail != null ? state.mail : "");
            }
            
            input = view.findViewById(R.id.order_comment_field);
            if(input != null) {
                if(toObject)
                    state.comment = input.getText().toString().trim();
                else
                    input.setText(state.comment != null ? state.comment : "");
            }
        }
    }
}
