/*
 * Handles button clicks on reminder-related dialogs, with the behaviour picked by mode. Context
 * and callback are held through weak references, so the listener keeps neither alive; a cleared
 * reference skips the step that needs it. In every mode the callback Runnable runs last, after the
 * preferences are written, so it sees the updated flags.
 */
package app.calendar;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import push.FcmManager;
import app.calendar.KeyValue;

public final class ReminderDialogListener implements DialogInterface.OnClickListener {
    public final WeakReference callbackRef;
    public final WeakReference contextRef;
    public final int mode;

    /**
     * contextRef must hold a Context and callbackRef a Runnable; any other referent fails with a
     * ClassCastException on click.
     */
    public ReminderDialogListener(WeakReference contextRef, WeakReference callbackRef, int mode) {
        this.mode = mode;
        this.contextRef = contextRef;
        this.callbackRef = callbackRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // News question answered: subscribe on the positive button
                Context context = (Context) this.contextRef.get();
                // which == -1 is DialogInterface.BUTTON_POSITIVE. Any other button skips the
                // subscription, but the question is still marked as shown below.
                if (which == -1 && context != null) {
                    FcmManager fcmManager = FcmManager.getInstance();
                    WeakReference contextReference = new WeakReference(context);
                    // Only a weak reference to the context is handed on in the third argument, so
                    // that object does not keep the context alive either.
                    FcmManager.getInstance().subscribeToNews(true, context, new com.google.android.gms.internal.measurement.f1_2(fcmManager, 4, contextReference));
                }
                if (context != null)
                {
                    Prefs.putBoolean(context, "pushMessagesWantNewsQuestionShown", true);
                }

                Runnable runnable = (Runnable) this.callbackRef.get();
                if (runnable != null)
                {
                    runnable.run();
                }

                break;
            // Identical to mode 0 without the subscription, whichever button was pressed.
            case 1:
                context = (Context) this.contextRef.get();
                if (context != null)
                {
                    Prefs.putBoolean(context, "pushMessagesWantNewsQuestionShown", true);
                }

                runnable = (Runnable) this.callbackRef.get();
                if (runnable != null)
                {
                    runnable.run();
                }

                break;
            default:
                // Remember which expiring and expired calendars the user has been told about
                WeakReference weakReferenceRef = this.contextRef;
                WeakReference weakReferenceCallbackRef = this.callbackRef;
                context = (Context) weakReferenceRef.get();
                if (context != null)
                {
                    CalendarManager calendarManager = CalendarManager.getInstance();
                    // Synchronizing on the CalendarManager singleton keeps reading the warnings
                    // and rewriting both sets atomic with respect to other code locking the same
                    // instance.
                    synchronized (calendarManager)
                    {
                        List<KeyValue<String, ExpiryState>> expiringWarnings = calendarManager.getExpiringWarnings(context);
                        // A null list writes nothing, so both stored sets stay as they were.
                        if (expiringWarnings != null)
                        {
                            Set<String> setInformed = Prefs.getInformedExpiringCalendars(context);
                            Set<String> setExpired = Prefs.getInformedExpiredCalendars(context);
                            // Missing stored sets start empty, so the first run creates them.
                            if (setInformed == null)
                                setInformed = new HashSet();
                            if (setExpired == null)
                                setExpired = new HashSet<>();

                            for (int i = 0; i < expiringWarnings.size(); ++i) {
                                // LAEUFT_BALD_AB keys go to the expiring set and every other state
                                // to the expired set. Example: warnings A:LAEUFT_BALD_AB and B
                                // with another state add A to informed and B to expired, merged
                                // with the stored entries.
                                if (expiringWarnings.get(i).value == ExpiryState.LAEUFT_BALD_AB) {
                                    try {
                                        setInformed.add(expiringWarnings.get(i).key);
                                    }
                                    catch (Exception ex) {
                                        Log.e(CalendarManager.class.getName(), "", ex);
                                    }
                                } else {
                                    try {
                                        setExpired.add(expiringWarnings.get(i).key);
                                    }
                                    catch (Exception ex) {
                                        Log.e(CalendarManager.class.getName(), "", ex);
                                    }
                                }
                            }
                            // Both sets are written back whole, even when the loop added nothing.
                            Prefs.putStringSet("informiertUeberAblaufendeKalender", setInformed, context);
                            Prefs.putStringSet("informiertUeberAbgelaufeneKalender", setExpired, context);
                        }
                    }
                }

                runnable = (Runnable) weakReferenceCallbackRef.get();
                if (runnable != null)
                {
                    runnable.run();
                }

                break;
        }
    }
}
