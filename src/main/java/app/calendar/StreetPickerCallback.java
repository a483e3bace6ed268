/*
 * Receives web results for the street-selection activity and fills its list and filter views, and
 * also builds the content of map info windows. It keeps the context weakly, so callbacks that
 * arrive after the activity has gone only log a debug line. The web callbacks cast the context to
 * StrasseAuswahlActivity, while getInfoContents needs only a plain Context.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import de.privano.muellkalender.R;
import de.privano.muellkalender.StrasseAuswahlActivity;

import maps.InfoWindowSource;

import model.MarkerData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class StreetPickerCallback implements WebCallback, InfoWindowSource {
    /**
     * A weak reference, so a pending request does not keep the activity alive. Each use has to
     * check for null.
     */
    public final WeakReference contextRef;

    public StreetPickerCallback(Context context) {
        this.contextRef = new WeakReference(context);
    }

    public StreetPickerCallback(StrasseAuswahlActivity strasseAuswahlActivity) {
        this.contextRef = new WeakReference(strasseAuswahlActivity);
    }

    @Override
    public void onFinish() {
        StrasseAuswahlActivity strasseAuswahlActivity = (StrasseAuswahlActivity) this.contextRef.get();
        if (strasseAuswahlActivity != null) {
            StrasseAuswahlActivity.hideProgress(strasseAuswahlActivity);
        } else {
            Log.d(StreetPickerCallback.class.getName(), "StrasseAuswahlActivity is null");
        }
    }

    /**
     * The progress view is hidden before the message is shown. Toast length 0 is
     * Toast.LENGTH_SHORT.
     */
    @Override
    public void onError(int errorCode, String message) {
        StrasseAuswahlActivity activity = (StrasseAuswahlActivity) this.contextRef.get();
        if (activity != null) {
            StrasseAuswahlActivity.hideProgress(activity);
            Toast.makeText(activity, message, 0).show();
            return;
        }
        Log.d(StreetPickerCallback.class.getName(), "StrasseAuswahlActivity is null");
    }

    /**
     * Puts a new adapter on the list view and attaches the item-click handler. It then gives the
     * filter field its own adapter over the same locations, so filtering in one adapter does not
     * change the other.
     */
    @Override
    public void onListLoaded(ArrayList locations) {
        StrasseAuswahlActivity activity = (StrasseAuswahlActivity) this.contextRef.get();
        if (activity != null) {
            StrasseAuswahlActivity.hideProgress(activity);
            ListView listView = (ListView) activity.findViewById(R.id.listLocations);
            if (listView != null) {
                activity.strasseAdapter = new LocationListAdapter(activity, locations);
                listView.setAdapter(activity.strasseAdapter);
                listView.setOnItemClickListener(new ItemClickListener2(4, activity));
                View findViewById = activity.findViewById(R.id.textFilter);
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) findViewById;
                if (autoCompleteTextView != null) {
                    autoCompleteTextView.setAdapter(new LocationListAdapter(activity, locations));
                    autoCompleteTextView.setOnItemClickListener(new ItemClickListener2(4, activity));
                }
                EditText editText = (EditText) findViewById;
                if (editText != null) {
                    // The filter view is read a second time as an EditText, and any text already
                    // typed is applied to the list adapter again, so a refreshed list stays
                    // filtered the same way.
                    activity.strasseAdapter.getFilter().filter(editText.getText());
                    return;
                }
                return;
            }
            return;
        }
        Log.d(StreetPickerCallback.class.getName(), "StrasseAuswahlActivity is null");
    }


    /**
     * Builds a vertical layout with a bold, centered black title and a gray snippet. Each view is
     * added only when its text is non-empty, so a marker with neither shows an empty layout.
     */
    @Override
    public View getInfoContents(MarkerData data) {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            return null;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(data.getTitle());
        TextView textView2 = new TextView(context);
        textView2.setTextColor(Color.GRAY);
        String b = data.getSnippet();
        if (b != null) {
            // Turns both the two-character sequence backslash-n and the tag "<br/>" into real line
            // breaks. For example, "Mo<br/>Di" shows on two lines.
            b = b.replace("\\n", "\n").replace("<br/>", "\n");
        }
        textView2.setText(b);
        if (textView.getText().length() > 0) {
            linearLayout.addView(textView);
        }
        if (textView2.getText().length() > 0) {
            linearLayout.addView(textView2);
        }
        return linearLayout;
    }

    @Override
    public View getInfoWindow(MarkerData data) {
        return null;
    }

    
    /**
     * A single Appointment result is wrapped in a one-element list and shown through the same path
     * as a full list.
     */
    @Override // WebCallback
    public void onSuccess(Object info) {
        ArrayList arrayList = new ArrayList();
        Appointment appointment = (Appointment) info;
        arrayList.add(appointment);
        onListLoaded(arrayList);
    }
}
