/*
 * A clickable link span that treats its URL as a geo: URI. On click it parses the latitude,
 * longitude and optional query parameters into a GeoData. It then tries three ways to show the
 * place, each only if the one before did not succeed: the in-app MapsActivity when the Play
 * services check returns 0, then any app that handles a geo: ACTION_VIEW intent, then a Google
 * Maps web URL. A URI that cannot be parsed shows a toast and opens nothing.
 */
package app.calendar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Browser;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import de.privano.muellkalender.MapsActivity;
import de.privano.muellkalender.R;

import playservices.AvailabilityCheck;
import util.InputValidator;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public final class GeoUriSpan extends URLSpan {

    /**
     * Static Parcelable creator that the Parcelable contract requires for this span type.
     */
    public static final Parcelable.Creator<GeoUriSpan> CREATOR = new ParcelCreator(7);

    public GeoUriSpan(String url) {
        super(url);
    }

    /**
     * Restores the span from a Parcel through URLSpan's own Parcel constructor.
     */
    public GeoUriSpan(Parcel source) {
        super(source);
    }

    /**
     * Parsing throws for a null URL, a non-geo scheme, an empty coordinate part or a missing or
     * leading comma; Double.parseDouble throws NumberFormatException for non-numeric coordinates.
     * For geo:52.5,13.4?title=Home the result has lat 52.5, lon 13.4 and title Home.
     */
    public final GeoData parseGeoUri() throws Exception {
        String uri = getURL();
        if (uri == null) {
            throw new Exception("parseGeoURI invalid parameter");
        }
        String query = null;
        String path;
        // The coordinate part is everything after "geo:" up to the first '?', and the query is
        // everything after that '?'.
        if (uri.startsWith("geo:")) {
            int pos = uri.indexOf('?');
            if (pos < 0) {
                path = uri.substring(4);
            } else {
                // A '?' right after the colon (pos == 4) gives an empty path, which is rejected
                // just below.
                if (pos > 4) {
                    path = uri.substring(4, pos);
                } else {
                    path = "";
                }
                query = uri.substring(pos + 1);
            }
        } else {
            throw new Exception("invalid geo uri " + uri);
        }
        // parse coordinates
        if (path.isEmpty()) {
            throw new Exception("invalid geo uri " + uri);
        }
        // A value of 0 or less covers both a missing comma and a comma at position 0, which leaves
        // no latitude.
        int comma = path.indexOf(',');
        if (comma <= 0) {
            throw new Exception("invalid geo uri " + uri);
        }
        String s = path.substring(0, comma);
        double lat = Double.parseDouble(s);
        // Everything after the first comma must parse as one number, so geo:1,2,3 with an altitude
        // throws here.
        s = path.substring(comma + 1);
        double lon = Double.parseDouble(s);

        String title = null;
        String subtitle = null;
        String addr = null;
        String street = null;
        String city = null;
        String zip = null;
        if (query != null) {
            HashMap<String, String> parameters = AppUtils.parseQueryParameters(query);
            if (parameters.containsKey("title")) {
                title = parameters.get("title");
            }
            if (parameters.containsKey("subtitle")) {
                subtitle = parameters.get("subtitle");
            }

            if (parameters.containsKey("address")) {
                addr = parameters.get("address");
            }
            if (parameters.containsKey("street")) {
                street = parameters.get("street");
            }
            if (parameters.containsKey("city")) {
                city = parameters.get("city");
            }
            if (parameters.containsKey("zip")) {
                zip = parameters.get("zip");
            }

            // An explicit, non-empty address parameter wins. Otherwise an address is built from
            // street, then ", " when a zip or city follows, then zip, a space when both zip and
            // city exist, then city. With no query at all, addr stays null.
            if (addr == null || addr.isEmpty()) {
                if (street != null) {
                    addr = street;
                } else {
                    addr = "";
                }
                // The separator goes in only when a street exists and at least one of zip and city
                // is non-empty, so a bare street gets no trailing comma.
                if (!addr.isEmpty() && ((zip != null && !zip.isEmpty()) || (city != null && !city.isEmpty()))) {
                    addr = addr + ", ";
                }
                if (zip != null && !zip.isEmpty()) {
                    addr = InputValidator.join(addr, zip);
                    if (city != null && !city.isEmpty()) {
                        addr = InputValidator.join(addr, " ");
                    }
                }
                if (city != null && !city.isEmpty()) {
                    addr = InputValidator.join(addr, city);
                }
            }
        }
        GeoData result = new GeoData(lat, lon, title, subtitle, addr);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void onClick(View widget) {
        GeoData geo;
        // Any parse failure, including a NumberFormatException from the coordinates, is logged and
        // reported with a toast, and the click ends there.
        try {
            geo = parseGeoUri();
        } catch (Exception ex) {
            // Handle error gracefully
            Log.e(GeoUriSpan.class.getName(), "parseGeoURI failed", ex);
            Context context = widget.getContext();
            Toast.makeText(widget.getContext(), context.getResources().getString(R.string.toast_invalidaddress), Toast.LENGTH_SHORT).show();
            return;
        }

        // build marker
        ArrayList<Place> items = new ArrayList<>();
        // One marker at the parsed point, carrying the title and subtitle, is the only item sent
        // to MapsActivity.
        LatLng location = new LatLng(geo.latitude, geo.longitude);
        items.add(new Place(location, geo.title, geo.subtitle));

        Context context = widget.getContext();
        boolean success = false;
        // The in-app map is tried only when the availability check for REQUIRED_VERSION returns 0.
        boolean gotGooglePlayServices = AvailabilityCheck.instance.checkAvailability(context, AvailabilityCheck.REQUIRED_VERSION) == 0;
        if (gotGooglePlayServices) {
            int mapMode = MapsActivity.DEFAULT_MODE;

            Intent intent = new Intent(context, MapsActivity.class);
            if (geo.title != null) {
                intent.putExtra("map_title", geo.title);
            }
            // The marker list is passed as a parcelable list extra, so Place has to be Parcelable.
            intent.putParcelableArrayListExtra("map_marker", new ArrayList<>(items));
            try {
                context.startActivity(intent);
                success = true;
            } catch (ActivityNotFoundException ex) {
                // Handle error gracefully
                Log.e(GeoUriSpan.class.getName(), "ActivityNotFoundException", ex);
            }
        }
        // Reached when Play services are unavailable or MapsActivity could not be started.
        if (!success) {
            // show location in an external map app
            String geoUrl;
            StringBuilder builder = new StringBuilder("geo:");
            // With a title the URI becomes geo:0,0?q=lat,lon(title) so the external map can show a
            // label. For example, title "My Place" gives geo:0,0?q=52.5,13.4(My+Place). Without a
            // title it is plain geo:lat,lon.
            if (geo.title != null && !geo.title.isEmpty()) {
                builder.append("0,0?q=");
                builder.append(geo.latitude);
                builder.append(',');
                builder.append(geo.longitude);
                builder.append('(');
                // If encoding throws, the title is left out but the parentheses are still
                // appended.
                try {
                    builder.append(URLEncoder.encode(geo.title, "UTF-8"));
                } catch (Exception ex) {
                    Log.e(GeoUriSpan.class.getName(), "URLEncoder.encode failed", ex);
                }
                builder.append(')');
            } else {
                builder.append(geo.latitude);
                builder.append(',');
                builder.append(geo.longitude);
            }
            geoUrl = builder.toString();

            Uri gmmIntentUri = Uri.parse(geoUrl);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // EXTRA_APPLICATION_ID tells the receiving app which package sent the intent.
            mapIntent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            // Attempt to start an activity that can handle the Intent
            try {
                context.startActivity(mapIntent);
                success = true;
            } catch (ActivityNotFoundException ex) {
                // Handle error gracefully
                Log.e(GeoUriSpan.class.getName(), "ActivityNotFoundException", ex);
            }
        }
        if (!success) {
            // show location in a browser
            StringBuilder builder = new StringBuilder("https://www.google.com/maps/place/");
            String mapUri;
            if (geo.address != null && !geo.address.isEmpty()) {
                try {
                    builder.append(URLEncoder.encode(geo.address, "UTF-8"));
                    builder.append("/@");
                } catch (Exception ex) {
                    Log.e(GeoUriSpan.class.getName(), "URLEncoder.encode failed", ex);
                }
            }
            builder.append(geo.latitude);
            builder.append(',');
            builder.append(geo.longitude);
            mapUri = builder.toString();

            Uri gmmIntentUri = Uri.parse(mapUri);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            // Attempt to start an activity that can handle the Intent
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException ex) {
                Log.e(GeoUriSpan.class.getName(), "ActivityNotFoundException", ex);
                // The exception is rethrown, so if no handler exists for any of the three intents,
                // it propagates out of onClick.
                throw ex;
            }
        }
    }
}
