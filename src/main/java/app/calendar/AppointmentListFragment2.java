/*
 * Fragment that shows the upcoming entries for one location, with a search field, swipe-to-refresh
 * and an info text. loadAppointments starts a fetch for the stored location through callbacks that
 * hold this fragment weakly. populateView builds a fresh AppointmentAdapter2, reapplies the
 * current search text, shows or hides the info block and may open a one-time hint dialog. When
 * data is already held on view creation, it is shown at once instead of fetched.
 */
package app.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.privano.muellkalender.R;

import java.lang.ref.WeakReference;

import common.RefreshTask;

public class AppointmentListFragment2 extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {
	// UI
	public Standort favorite = null;
	public ProgressBar progressBar = null;
	public EditText searchField = null;
	public ListView listView = null;
	public SwipeRefreshLayout refreshLayout = null;
	// Daten
	public AppointmentAdapter2 adapter = null;
	/**
	 * Last data shown; it is kept across view recreation, so onCreateView can redisplay it without
	 * a new fetch.
	 */
	public EventInfo data = null;
	
	public AppointmentListFragment2 ( ) { }

	@Override
	public final void onCreate (Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		// Parameter
		final Bundle bundle = l;
		if (bundle != null) {
			// Without this value favorite stays null, and loadAppointments then starts no fetch.
			favorite = bundle.getParcelable ( "termine" );
		}
	}

	@Override
	public final View onCreateView (LayoutInflater inflater, ViewGroup container,
			  Bundle savedInstanceState ) {
		// UI erstellen
		final View view =
				inflater.inflate ( R.layout.appointments_list,
						container, false );
		if (view != null) {
			progressBar = view.findViewById ( R.id.progressBar );
			// seiten refresh layout
			refreshLayout = view.findViewById ( R.id.refreshLayout );
			if (refreshLayout != null) {
				refreshLayout.setOnRefreshListener ( this );
				// colors
				refreshLayout.setColorSchemeResources (
						R.color.colorPrimary, R.color.colorPrimaryDark );
			}
			setProgressVisible ( false );
			
			// suche nach filter text
			searchField = view.findViewById ( R.id.searchField );
			listView = view.findViewById ( R.id.termineListView );
			if (searchField != null)
				searchField.addTextChangedListener ( new FieldWatcher (
						3, this ) );
			// vorhandene daten vorladen
			if (data == null || data.entries == null || data.entries.isEmpty ( ))
				loadAppointments ( );
			else
				// daten anzeigen
				populateView ( data, view );
		}
		// back button
		final androidx.activity.k_2 dispatcher = P ( );
		final MenuActionHandler backHandler = new MenuActionHandler ( 0, this );
		final androidx.fragment.app.Q_2 lifecycleOwner = T;
		// Registering needs a non-null lifecycle owner, so a null one ends onCreateView with this
		// exception instead of returning the view.
		if (lifecycleOwner == null)
			throw new IllegalStateException ( "Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()" );
		dispatcher.k ( backHandler, lifecycleOwner );
		return view;
	}

	@Override
	public final void D ( ) {
		I = true;
	}

	/**
	 * Replaces the adapter on every call, so the current search text is read back from the field
	 * and reapplied; otherwise a reload would show the unfiltered list while the field still holds
	 * text.
	 */
	public final void populateView (EventInfo contextState, View mainView ) {
		final InfoText hinweis = contextState.info;
		data = contextState;
		// optionsmenu auffrischen
		final Activity activity = k ( );
		if (activity != null) activity.invalidateOptionsMenu ( );
		if (listView != null ) {
			if (favorite == null)
				// adapter erstellen
				adapter = new AppointmentAdapter2 ( m ( ),
						contextState, "");
			else adapter = new AppointmentAdapter2 ( m ( ),
					contextState, favorite.area != null ?
										  favorite.area.getLocalizedName ( ) :
										  "");
			listView.setAdapter ( adapter );
			String filterText = null;
			if (searchField != null) {
				final Editable text = searchField.getText ( );
				if (text != null) {
					filterText = text.toString ( );
					// An empty search leaves the adapter's filterText at its initial empty value
					// and skips filtering.
					if (!filterText.isEmpty ( )) {
						adapter.filterText = filterText;
						adapter.getFilter ( ).filter ( filterText );
					}
				}
			}
		}
		// When no view is passed, another view held by the fragment is used.
		if (mainView == null) mainView = K;
		if (mainView != null) {
			// hinweistext
			CharSequence hinweisText = hinweis != null ?
										   hinweis.getDisplayText ( ) : null;
			if (hinweisText != null && hinweisText.length ( ) != 0 ) {
				final TextView hinweisTextView =
						mainView.findViewById(R.id.hinweisTextView);
				hinweisTextView.setMovementMethod(new SafeLinkMovementMethod(m()));
				hinweisTextView.setText(
						  AppUtils.replaceUrlSpans(hinweisText));
				mainView.findViewById(R.id.hinweisLayout)
						.setVisibility(View.VISIBLE);
			} else {
				final Guideline reminderHeaderGuideline =
						mainView.findViewById(R.id.reminderHeaderGuideline);
				final y.d_2 layoutParams =
						(y.d_2)reminderHeaderGuideline.getLayoutParams();
				layoutParams.c = 1.0f;
				// The changed parameters are set back on the view, since editing the object alone
				// does not lay the view out again.
				reminderHeaderGuideline.setLayoutParams(layoutParams);
				mainView.findViewById(R.id.hinweisLayout)
						.setVisibility(View.GONE);
			}
		}
		// hinweis wenn keine termine gefunden worden
		if (contextState.entries == null || contextState.entries.isEmpty ( ))
			Toast.makeText ( k ( ), R.string.keineTermineHinweis,
					Toast.LENGTH_LONG ).show ( );
		// überprüfen ob hinweis für den benutzer dialog angezeigt werden soll
		final EventInfo current = data;
		// Uses the same four conditions as the adapter's favorites list, so the hint appears only
		// where favorites can be shown.
		if (current != null) {
			final String category = current.category;
			final PickupList settings = current.settings;
			final String sourceId = current.query;
			if (settings != null && settings.items != null
					&& category != null && sourceId != null) {
				final Context context = m ( );
				if (context == null) return;
				// Each category has its own shown-flag key, the base key plus the category;
				// "umweltmobil" in any letter case uses the bare base key. A true flag ends the
				// method, so the dialog is not shown again while the flag stays set.
				final SharedPreferences preferences =
						context.getSharedPreferences ( "MuellkalenderSettings", 0 );
				// hinweis wurde bereits angezeigt
				if (preferences != null && preferences.getBoolean (
						category.compareToIgnoreCase ( "umweltmobil" ) != 0
								? "muellInfoTermineFavoritenVerwaltenHinweisShown_".concat ( category )
								: "muellInfoTermineFavoritenVerwaltenHinweisShown",
						false ))
					return;
				final AlertDialog.Builder builder = new AlertDialog.Builder ( m ( ) );
				builder.setTitle ( R.string.hinweis );
				builder.setMessage ( R.string.hinweis_favoriten );
				// Not cancelable, so the dialog closes only through OK and its
				// HintDialogClickListener.
				builder.setCancelable ( false );
				builder.setPositiveButton ( R.string.ok,
						new HintDialogClickListener ( this, category ) );
				builder.show ( );
			}
		}
	}

	/**
	 * Shows the progress bar first. With no favorite, no fetch starts. The weak reference keeps a
	 * pending fetch from holding a destroyed fragment in memory.
	 */
	public final void loadAppointments ( ) {
		setProgressVisible(true);
		if (favorite != null) {
			final ScheduleCallbacks callbacks = new ScheduleCallbacks ( );
			callbacks.target = new WeakReference<>(this);
			WebService.fetchIfModified(true,
					 favorite.name,
					 callbacks, null, m());
		}
	}

	/**
	 * The refresh task is posted whatever show is; INVISIBLE keeps the bar's space in the layout,
	 * unlike GONE.
	 */
	public final void setProgressVisible (boolean show ) {
		// layout
		final View refreshLayout = this.refreshLayout;
		if (refreshLayout != null)
				refreshLayout.post ( new RefreshTask ( 1, this ) );
		// progress
		final View progressBar = this.progressBar;
		if (progressBar != null) progressBar.setVisibility(
				show ? View.VISIBLE : View.INVISIBLE
		   );
	}

	@Override
	public final void onRefresh ( ) {
		// daten aktualisieren
		loadAppointments ( );
	}
}
