/*
 * Runs the main screen: a side drawer whose entries map to numeric screen ids, and one fragment
 * container that openSection and showFragment swap. MENU_ENTRIES is the shared table between the
 * two: updateMenuSelection looks up menu items by screen id, onNavigationItemSelected looks up
 * screen ids by menu item, and getCheckedMenuId derives the same ids from the fragment class.
 * onCreate wires toolbar and drawer, then picks a start screen from intent extras. If no extra
 * chose a screen, it either calls loadInitialContent directly or first shows a greeting dialog
 * whose result in onDialogResult stores greetingShown and then calls loadInitialContent.
 */
package de.privano.muellkalender;

import app.calendar.AppointmentListFragment;
import app.calendar.AppointmentRepository;
import app.calendar.CalendarManager;
import app.calendar.AppUtils;
import app.calendar.DialogCallback;
import app.calendar.GarbageCalendarFragment;
import app.calendar.GarbageSettingsFragment;
import app.calendar.CalendarController;
import app.calendar.MessageDialogFragment;
import app.calendar.ModelMarker;
import app.calendar.PagerFragment;
import app.calendar.ScreenNavigator;
import app.calendar.ServiceListFragment;
import app.calendar.Prefs;
import app.calendar.ShortcutSetup;
import app.calendar.ViewBounds;
import app.calendar.WasteInfoListFragment;

import events.AppEvent;

import push.FcmManager;

import update.UpdateManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.privano.muellkalender.alarm.AlarmMonitoringService;

import e.c;
import e.BaseActivity;

import java.util.Date;
import java.util.List;

/**
 * Implementing DialogCallback routes the greeting dialog's result to onDialogResult here; results
 * of other dialogs are passed on to the fragment currently in the container.
 */
public class MainActivity extends BaseActivity
    implements ModelMarker, DialogCallback
{
    /** DrawerLayout mit seitlichem Navigationsmenü.*/
    public DrawerLayout drawerLayout;
    /** Seitliche Menüauswahl (Kalender/Services/Settings usw.). */
    public NavigationView navigationView;
    /** Hamburger-Button-Steuerung für das Öffnen/Schließen der Seitenleiste. */
    public c drawerToggle;
    /** Gemerkter Zieldatum aus Intent (für direkte Navigation ins Kalenderfragment). */
    public long pendingDate = 0L;

    /** Mapping von Menü-IDs auf interne Screen-IDs für die Navigationentscheidung. */
    public static final ViewBounds[] MENU_ENTRIES = new ViewBounds[]
    {
        new ViewBounds(R.id.nav_kalender, 0),
        new ViewBounds(R.id.nav_appointments, 1),
        new ViewBounds(R.id.nav_neuigkeiten, 4),
        new ViewBounds(R.id.nav_services, 8),
        new ViewBounds(R.id.nav_settings, 9),
        new ViewBounds(R.id.nav_map,  5)
    };

    // Liest den aktuellen Screen aus dem Container und ordnet ihn der internen Screen-ID zu (Fallback -1).
    /**
     * Ermittelt den aktuell gezeigten Screen, um die Menüauswahl zu synchronisieren.
     */
    public final int getCheckedMenuId()
    {
        // Stays -1 when the container is empty or holds a class not listed below;
        // updateMenuSelection(-1) then finds no entry, leaves every top-level item unchecked and
        // sets an empty title.
        int menuId = -1;

        // The ids chosen here must match the second values in MENU_ENTRIES and the cases in
        // openSection, otherwise the highlighted entry and the shown fragment no longer agree.
        final Fragment fragment = this.y().B(R.id.fragment_container);
        if (fragment instanceof GarbageCalendarFragment)
            menuId = 0;
        else if (fragment instanceof AppointmentListFragment)
            menuId = 1;
        else if (fragment instanceof WasteInfoListFragment)
            menuId = 4;
        else if (fragment instanceof ServiceListFragment)
            menuId = 8;
        else if (fragment instanceof GarbageSettingsFragment)
            menuId = 9;
        else if (fragment instanceof PagerFragment)
            menuId = 5;

        return menuId;
    }

    /**
     * Lädt den initialen Inhalt (Kalender) und startet je nach vorhandenen Einträgen die Synchronisierung oder die Ortsauswahl.
     */
    public final void loadInitialContent()
    {
        // The calendar section is opened before any data check, so it is in place whichever branch
        // runs below; it also uses up any pendingDate stored by onCreate.
        this.openSection(0);

        List<?> calendarEntryList = CalendarManager.getInstance().getAllEntries(this);
        List<?> appointmentList = AppointmentRepository.getInstance().getAllAppointments(this);

        // A null list counts as empty: the location picker opens only when there are neither
        // calendar entries nor appointments.
        if (((calendarEntryList == null) || calendarEntryList.isEmpty())
            && ((appointmentList == null) || appointmentList.isEmpty()))
        {
            // With no stored data, none of the push and update steps in the other branch run.
            CalendarController.getInstance().openLocationPicker(this);
        }
        else
        {
            // Alarm registration, channel setup, subscription refresh and the update check only
            // run once some calendar entry or appointment exists.
            FcmManager.getInstance().registerAlarmsIfNeeded(this, true);
            // FCM-Channels anlegen
            FcmManager.createNotificationChannels(this);

            // Veraltete FCM-Subscriptions erneuern
            FcmManager.getInstance().refreshOutdatedSubscriptions(this, null);

            UpdateManager.update(this);
        }
    }

    /**
     * Tauscht das Hauptfragment aus.
     */
    public final void showFragment(final int menuId, final Fragment fragment)
    {
        // A null fragment, as openSection yields for an id without a case, only shows the generic
        // error toast; container, menu highlight and drawer stay as they are.
        if (fragment != null)
        {
            FragmentManager fm = this.y();

            Fragment old = fm.B(R.id.fragment_container);
            try
            {
                // Exceptions while building or committing the replacement are caught below;
                // execution then still goes on to the menu update and the drawer step.
                androidx.fragment.app.FragmentTransaction ft = new androidx.fragment.app.FragmentTransaction(fm);
                ft.h(R.id.fragment_container, fragment);
                // This extra call is made only when the container already held a fragment.
                if (old != null)
                    ft.c();
                ft.e(false);
            }
            catch (Exception ex)
            {
                // The log tag is the runtime class name, so a subclass would log under its own
                // name.
                Log.e(this.getClass().getName(), "unexpected error", ex);
                Toast.makeText(MainActivity.this, this.getResources().getString(R.string.unbekannter_fehler), Toast.LENGTH_LONG).show();
            }

            // Menüauswahl immer synchron zum tatsächlichen Inhalt halten (z. B. bei Intent-/Screen-Wechseln).
            this.updateMenuSelection(menuId);

            // Drawer nach Navigation schließen.
            if (this.drawerLayout != null)
                this.drawerLayout.e(false);
        }
        else
            Toast.makeText(MainActivity.this, this.getResources().getString(R.string.unbekannter_fehler), Toast.LENGTH_LONG).show();
    }

    // Wechselt die Sektion: baut das passende Fragment und ruft intern showFragment auf.
    /**
     * Wechselt auf die angeforderte Sektion (Fragment + Menüstatus).
     */
    public final void openSection(final int menuId)
    {
        // Stays null for ids without a case, for example 2, 3, 6 or 7, which showFragment reports
        // as an error.
        Fragment fragment = null;

        switch (menuId)
        {
            case 0:
                // Optionale Navigation zu einem konkreten Datum aus dem Intent "MÜLLABFUHRTERMINE".
                if (this.pendingDate > 0L)
                {
                    // new Date(x).getTime() returns x again, so DATE2SHOW carries the raw
                    // millisecond value taken from the intent extra.
                    Date date2Display = new Date(this.pendingDate);

                    fragment = new GarbageCalendarFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("DATE2SHOW", date2Display.getTime());

                    fragment.U(bundle);

                    this.pendingDate = 0L;// Nur einmal anwenden, danach zurücksetzen.
                }
                else
                    fragment = new GarbageCalendarFragment();
                break;

            case 1:
                fragment = new AppointmentListFragment();
                break;

            case 4:
                fragment = new WasteInfoListFragment();
                break;

            case 8:
                fragment = new ServiceListFragment();
                break;

            case 5:
                fragment = new PagerFragment();
                break;

            case 9:
                fragment = new GarbageSettingsFragment();
            break;

            // Unknown ids fall through with fragment still null.
            default:
        }

        // menuId is passed on even for a null fragment; showFragment then only shows the error
        // toast.
        showFragment(menuId, fragment);
    }

    /**
     * Aktualisiert das Highlight der Seitenleiste und den Fenster-/ActionBar-Titel.
     */
    public final void updateMenuSelection(final int menuId)
    {
        // Nur wenn die ViewPager sichtbar sind, blenden wir die TabBar ein.

        final boolean viewPager = (menuId == 5);

        // TabLayout
        final TabLayout tabBar = this.findViewById(R.id.tab_layout);
        // The null check covers a layout without a tab_layout view; the bar is only visible for
        // screen 5, the pager.
        if (tabBar != null)
            tabBar.setVisibility(viewPager ? View.VISIBLE : View.GONE);

        // Erst wird aller Markierungen gelöscht
        final Menu menu = this.navigationView.getMenu();
        // Every top-level item is unchecked first so that a previously highlighted entry does not
        // stay checked next to the new one.
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem != null)
                menuItem.setChecked(false);
        }

        // Und dann wenn passend MenuItem neu setzen.
        int menuItemId = -1;
        int i = 0;
        // Linear search stopping at the first entry whose top equals menuId; left holds the menu
        // item id. Example: menuId 8 matches the fourth entry and yields R.id.nav_services.
        while ((i < MENU_ENTRIES.length) && (menuItemId == -1))
        {
            if (MENU_ENTRIES[i].top == menuId)
            {
                menuItemId = MENU_ENTRIES[i].left;
            }

            i++;
        }

        // Stays empty when no entry matches or the item has no title, so the window title is then
        // cleared.
        String title = "";
        if (menuItemId != -1)
        {
            final MenuItem menuItem = menu.findItem(menuItemId);
            if (menuItem != null)
            {
                menuItem.setChecked(true);
                if (menuItem.getTitle() != null)
                    title = menuItem.getTitle().toString();
            }
        }

        //Title Setzen
        {
            this.setTitle(title);
        }
    }

    // Begrüßungsdialog: persistiert „greetingShown“, lädt dann den Erst-Inhalt.
    /**
     * Verarbeitet Dialog-Rückmeldungen und startet anschließend die reguläre Initialisierung.
     */
    @Override
    public final void onDialogResult(DialogFragment dialog)
    {
        // With a null value neither branch runs and the dialog's result is ignored.
        final String tag = dialog.D;
        if (tag != null)
        {
            // "greeting" is the tag onCreate passes when it shows the welcome dialog.
            if (tag.compareTo("greeting") == 0)
            {
                final SharedPreferences sharedPref = this.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
                if (sharedPref != null)
                {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    if (editor != null)
                    {
                        editor.putBoolean("greetingShown", true);

                        // commit() writes synchronously; a failure is only logged and loading
                        // still continues, so on the next fresh start greetingShown is still false
                        // and the greeting appears again.
                        if (!editor.commit())
                            Log.e("Settings", "Greeting - editor commit failed");
                    }
                }

                // nun die Initialen Inhalte
                this.loadInitialContent();
            }
            else
            {
                // Fragmente, die selbst Dialoge anzeigen, bekommen das Ergebnis über ihre Callback Schnittstelle
                final Fragment fragment = this.y().B(R.id.fragment_container);
                // Only fragments that implement DialogCallback receive the result; any other
                // fragment simply gets nothing.
                if (fragment instanceof DialogCallback)
                {
                    final DialogCallback callback = (DialogCallback) fragment;
                    callback.onDialogResult(dialog);
                }
            }
        }
    }

    // UI-Einrichtung: Toolbar setzen, Drawer mit Hamburger verbinden, Menüaktionen registrieren, ggf. Erst-Start-Inhalt laden.
    /**
     * Erstellt die Nutzeroberfläche, registriert Hörer und lädt die passende Startsektion.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The flag becomes true only when the option string equals "ja" ignoring case; any other
        // value leaves it false.
        AppUtils.forceGermanLocale = this.getString(R.string.option_deutsche_datumsangaben).compareToIgnoreCase("ja") == 0;

        this.setContentView(R.layout.activity_main);

        // Meldet den App-Start an den Alarm-Service.
        AlarmMonitoringService.sendNotification(this, AppEvent.APP_STARTED);

        //Prüft ob der Country Code geändert wurde.
        final FcmManager fcmManager = FcmManager.getInstance();
        final String countryKey = this.getString(R.string.push_topic);
        // The suffix check is skipped when the push_topic resource is empty.
        if (!countryKey.isEmpty())
        {
            final String storedSuffix = Prefs.getString(this, countryKey, null);
            // The stored value is compared with ".de" for a German UI and ".en" otherwise.
            // Example: a stored ".en" with a German UI renews the subscription; no stored value
            // (null) does nothing.
            if ((storedSuffix != null) && (storedSuffix.compareTo(AppUtils.isGermanUi() ? ".de" : ".en") != 0))
                fcmManager.renewSubscription(this, null);
        }

        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.G(toolbar);

        this.drawerLayout = this.findViewById(R.id.drawer_layout);
        this.navigationView = this.findViewById(R.id.navigation_view);
        if (this.navigationView != null)
        {
            // The services entry stays visible only when option_services_zeigen equals "ja"
            // ignoring case.
            if (this.getString(R.string.option_services_zeigen).compareToIgnoreCase("ja") != 0)
            {
                MenuItem item = this.navigationView.getMenu().findItem(R.id.nav_services);
                if (item != null)
                    item.setVisible(false);
            }

            this.navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);
        }

        // Hamburger-Button: steuert das Öffnen/Schließen der Seitenleiste.
        this.drawerToggle = new c(this, this.drawerLayout, toolbar);
        this.drawerLayout.a(this.drawerToggle);
        this.drawerToggle.e();

        this.y().b(new ScreenNavigator(this,
            1));


        // IntentFilter prüfen
        final Intent intent = this.getIntent();
        // Intent extras are honoured only on a fresh start; after recreation savedInstanceState is
        // non-null and the restored fragment is kept.
        if ((intent != null) && (savedInstanceState == null))
        {
            // Set by the first branch that shows a screen; each later branch checks it, so news
            // wins over info, info over service, and service over settings.
            boolean bStartScreenDone = false;

            // Neuigkeiten
            String neuigkeiten = intent.getStringExtra("neuigkeiten");
            // "neuigkeiten_2" is read only when "neuigkeiten" is absent.
            if (neuigkeiten == null)
                neuigkeiten = intent.getStringExtra("neuigkeiten_2");

            // Accepts "true" in any case or exactly "1"; a screen opens only when a uri is present
            // and typ is exactly "text", otherwise the info branch is tried next.
            if ((neuigkeiten != null) && ((neuigkeiten.compareToIgnoreCase("true") == 0) || (neuigkeiten.compareTo("1") == 0)))
            {
                final String uri = intent.getStringExtra("uri");
                final String typ = intent.getStringExtra("typ");
                if ((uri != null) && (typ != null) && (typ.compareTo("text") == 0))
                {
                    Fragment fd = new WasteInfoListFragment();
                    Bundle args = new Bundle();
                    args.putString("uri_to_open", uri);
                    fd.U(args);

                    this.showFragment(4, fd);

                    bStartScreenDone = true;
                }
            }

            if (!bStartScreenDone)
            {
                // Infomeldungen
                final String infoTyp = intent.getStringExtra("info_typ");
                // Any non-empty info_typ qualifies, but a screen opens only when info_uri is also
                // present.
                if ((infoTyp != null) && !infoTyp.isEmpty())
                {
                    String uriText = intent.getStringExtra("info_uri");
                    if (uriText != null)
                    {
                        final Fragment fd = new WasteInfoListFragment();
                        Bundle args = new Bundle();
                        args.putString("uri_to_open", uriText);
                        fd.U(args);

                        this.showFragment(4, fd);

                        bStartScreenDone = true;
                    }
                }
            }

            if (!bStartScreenDone)
            {
                // Servicemeldungen
                final String serviceTyp = intent.getStringExtra("service_typ");
                // Same pattern as the info branch, with service extras, ServiceListFragment and
                // screen 8.
                if ((serviceTyp != null) && !serviceTyp.isEmpty())
                {
                    final String uriText = intent.getStringExtra("service_uri");
                    if (uriText != null)
                    {
                        final Fragment fd = new ServiceListFragment();
                        Bundle args = new Bundle();
                        args.putString("uri_to_open", uriText);
                        fd.U(args);

                        this.showFragment(8, fd);

                        bStartScreenDone = true;
                    }
                }
            }

            if (!bStartScreenDone)
            {
                // Wechsel zu den Einstellungen
                final String settingsTyp = intent.getStringExtra("settings_typ");
                // Only presence matters: any non-empty settings_typ opens screen 9.
                if ((settingsTyp != null) && !settingsTyp.isEmpty())
                {
                    this.openSection(9);

                    bStartScreenDone = true;
                }
                else
                {
                    //Allgemeine Benachrichtigung von der App
                    this.pendingDate = intent.getLongExtra("de.privano.EXTRA_MUELLABFUHRTERMINE_DATUM", 0L);
                }
            }

            // Returning here skips the shortcut refresh, the greeting check and loadInitialContent
            // for this start.
            if (bStartScreenDone)
                return;
        }

        // True only on recreation; then the fragment manager restores content and nothing is
        // loaded anew.
        boolean bloaded = false;

        // Checken ob es nicht nur ein Konfigurationswechsel ist
        if (savedInstanceState != null)
        {
            // Ein offener Begrüßungsdialog wird vom FragmentManager wiederhergestellt.
            bloaded = true;
            // If the greeting is not yet confirmed nothing happens here, because the restored
            // dialog still leads to loadInitialContent through onDialogResult.
            final SharedPreferences sharedPref = this.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
            if (sharedPref != null)
            {
                boolean greetingShown = sharedPref.getBoolean("greetingShown", false);
                if (greetingShown)
                {
                    // Sicherstellen, dass Menü/Screen nach Rotation korrekt synchron bleibt.
                    final int menuId = this.getCheckedMenuId();
                    this.updateMenuSelection(menuId);
                }
            }
        }

        if (!bloaded)
        {
            // Sicherstellen, dass bei init das komplette Shortcut Set updated wird.
            ShortcutSetup.refreshShortcuts(this, false);

            final SharedPreferences sharedPref = this.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
            // Missing preferences count as greeting not shown, so the welcome dialog appears.
            if ((sharedPref != null) && sharedPref.getBoolean("greetingShown", false))
                // nun die Initialen Inhalte
                this.loadInitialContent();
            else
            {
                final MessageDialogFragment dialog = new MessageDialogFragment();
                dialog.message = this.getText(R.string.begruessung);
                dialog.cancelable = false;
                // The "greeting" tag is what onDialogResult checks before storing greetingShown
                // and loading the initial content.
                dialog.a0(this.y(), "greeting");
            }
        }
    }

    // Drawer-Listener wieder entfernen.
    @Override
    public final void onDestroy()
    {
        // Removes the same toggle that onCreate registered with the drawer layout.
        this.drawerLayout.removeDrawerListener(this.drawerToggle);


        super.onDestroy();
    }

    // Back-Priorität: 1) Seitenleiste schließen, 2) sonst Standardverhalten.
    @Override
    public final void onBackPressed()
    {
        if (this.drawerLayout != null)
        {
            final View drawer = this.drawerLayout.f(Gravity.START);
            // Back is consumed here only when the start-side drawer view exists and the check
            // passes; otherwise the default back handling runs.
            if ((drawer != null) && DrawerLayout.o(drawer))
            {
                this.drawerLayout.d();
                return;
            }
        }
        super.onBackPressed();
    }

    // Verarbeitet Menüauswahlen der Seitenleiste (Kalender, Liste, Services, Einstellungen, Karte).
    /**
     * Folgt der Navigationsauswahl der Seitenleiste und setzt Fragment sowie Menüstatus.
     */
    private boolean onNavigationItemSelected(final MenuItem menuItem)
    {
        final int id = menuItem.getItemId();

        // Menü-ID auf interne Screen-ID abbilden
        int i = 0;
        // Reverse lookup by left; a menu id with no entry opens nothing.
        while (i < MENU_ENTRIES.length)
        {
            if (MENU_ENTRIES[i].left == id)
            {
                this.openSection(MENU_ENTRIES[i].top);
                break;
            }

            i++;
        }

        // Returning true for every item, including unmatched ones, marks each selection as
        // handled.
        return true;
    }

    // Informiert den Toggle über Konfigurationsänderungen.
    @Override
    public final void onConfigurationChanged(final Configuration config)
    {
        super.onConfigurationChanged(config);

        // ActionBarDrawerToggle muss über onConfigurationChanged() informiert werden.
        this.drawerToggle.onConfigurationChanged(config);
    }

    // Stellt den Toggle nach onRestoreInstanceState wieder her, damit das offen/zu-Indikator korrekt gezeichnet wird.
    @Override
    public final void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        this.drawerToggle.e();
    }

    // Hamburger-Klick an Toggle weiterreichen (öffnet/schließt Drawer).
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean bRet = false;
        // The toggle gets the first chance at the item; the default handling runs only when it
        // returns false.
        if (this.drawerToggle != null)
            bRet = this.drawerToggle.onOptionsItemSelected(item);

        if (!bRet)
            bRet = super.onOptionsItemSelected(item);

        return bRet;
    }

    // Blockiert alle Optionsmenü-Erzeugung (Seitenleiste übernimmt Navigation).
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu)
    {
        // Returning false keeps any options menu from being shown.
        return false;
    }

    // Schließt die Tastatur bei Berührung.
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev)
    {
        // Runs on every touch event, moves included, before the event is dispatched.
        AppUtils.hideKeyboard(this);

        return super.dispatchTouchEvent(ev);
    }

    // Menü-Taste öffnet den Drawer.
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        boolean bRet = false;

        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            // The menu key is consumed only when a drawer layout exists; all other keys go to the
            // default handler.
            if (this.drawerLayout != null)
            {
                this.drawerLayout.t();
                bRet = true;
            }
        }

        if (!bRet)
            bRet = super.onKeyDown(keyCode, event);

        return bRet;
    }
}
