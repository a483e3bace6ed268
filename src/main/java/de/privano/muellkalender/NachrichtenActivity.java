/*
 * Shows the stored outbox messages in a list and handles the confirmed deletion of one of them.
 * onCreate picks a linear list or a staggered grid by orientation, attaches a MessageListAdapter
 * and fills it through reloadNachrichten, which copies messages from the AlarmRegistry singleton
 * into ItemHolder wrappers and sorts them. While the activity is resumed, its ConnectivityReceiver
 * is written directly into the BroadcastManager's receiver and action maps for the status-changed
 * action, and onPause takes it back out. When a delete dialog is confirmed, selectedNachricht is
 * removed from the database, then its attachments, then the registry's cached list and finally the
 * adapter.
 */
package de.privano.muellkalender;

import sorting.EntryComparator;

import app.calendar.AlarmRegistry;
import app.calendar.AppUtils;
import app.calendar.OutboxMessage;
import app.calendar.MessageListAdapter;
import app.calendar.ConfirmationListener;
import app.calendar.ConnectivityReceiver;
import app.calendar.DatabaseAccess;
import app.calendar.ItemHolder;
import app.calendar.Tag;

import appbar.AppBar;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import e.BaseActivity;

import broadcast.BroadcastManager;
import broadcast.ReceiverEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ConfirmationListener so the delete dialog reports back through onConfirm and
 * onDismiss; both act only on a dialog whose D value equals ActionNachrichtDelete.
 */
public class NachrichtenActivity extends BaseActivity implements Tag, ConfirmationListener {
    public RecyclerView recyclerView;
    /**
     * One fixed instance for the activity's whole life: onPause finds the registrations by this
     * exact object, both as map key and by == comparison, so replacing it would leave the old
     * entries registered.
     */
    public final ConnectivityReceiver receiver = new ConnectivityReceiver(0, this);
    public MessageListAdapter adapter;
    /**
     * Delete target read by onConfirm; it is cleared by onConfirm only after a successful delete,
     * and by onDismiss for the delete dialog.
     */
    public OutboxMessage selectedNachricht;

    //region activity lifecycle
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nachrichten);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        AppBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Portrait gets a single linear list; any other orientation value, including square or
        // undefined, gets a staggered grid.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(1);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager();
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        adapter = new MessageListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Passes true only on a fresh start; after a recreation with saved state, such as a
        // rotation, reloadNachrichten is called with false.
        reloadNachrichten(savedInstanceState == null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // register the status receiver with the local broadcast registry
        BroadcastManager manager = BroadcastManager.getInstance(this);
        // The filter holds just one action, so the loop below runs once and files the entry under
        // that action.
        IntentFilter filter = new IntentFilter(ActionNachrichtStatusChanged);
        // Both maps are changed under the receivers lock, the same lock onPause takes, so this
        // registration and its removal cannot interleave.
        synchronized (manager.receivers) {
            ReceiverEntry entry = new ReceiverEntry(filter, receiver);
            // Entries for this receiver collect in a list keyed by the receiver object; each
            // onResume adds one more entry, and onPause removes the whole list at once.
            ArrayList entries = (ArrayList) manager.receivers.get(receiver);
            if (entries == null) {
                entries = new ArrayList<>(1);
                manager.receivers.put(receiver, entries);
            }
            entries.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList actionEntries = (ArrayList) manager.actions.get(action);
                if (actionEntries == null) {
                    actionEntries = new ArrayList<>(1);
                    manager.actions.put(action, actionEntries);
                }
                actionEntries.add(entry);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // unregister the status receiver from the local broadcast registry
        BroadcastManager manager = BroadcastManager.getInstance(this);
        HashMap receivers = manager.receivers;
        synchronized (receivers) {
            // Removing the receiver's list first means a second onPause finds null and does
            // nothing.
            ArrayList entries = (ArrayList) manager.receivers.remove(receiver);
            if (entries != null) {
                // Each entry is flagged dead as well as unlinked, and every list is walked
                // backwards so remove(k) does not shift indices still to be visited.
                for (int i = entries.size() - 1; i >= 0; i--) {
                    ReceiverEntry entry = (ReceiverEntry) entries.get(i);
                    entry.dead = true;
                    for (int j = 0; j < entry.filter.countActions(); j++) {
                        String action = entry.filter.getAction(j);
                        ArrayList actionEntries = (ArrayList) manager.actions.get(action);
                        if (actionEntries != null) {
                            for (int k = actionEntries.size() - 1; k >= 0; k--) {
                                ReceiverEntry actionEntry = (ReceiverEntry) actionEntries.get(k);
                                // Matches by receiver identity, so every entry of this receiver
                                // under the action is removed, not only the current one.
                                if (actionEntry.receiver == receiver) {
                                    actionEntry.dead = true;
                                    actionEntries.remove(k);
                                }
                            }
                            // An action left with no entries is dropped from the map entirely.
                            if (actionEntries.size() <= 0) {
                                manager.actions.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }
    //endregion

    //region menu
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region data handling
    @SuppressWarnings("unchecked")
    public final void reloadNachrichten(boolean doLoadAsync) {
        // Returns without doing anything until onCreate has assigned recyclerView.
        if(recyclerView == null) {
            return;
        }
        final AlarmRegistry registry = AlarmRegistry.getInstance();
        final List<OutboxMessage> nachrichten = registry.loadMessages(this, doLoadAsync);
        // A fresh list replaces the old items, so the adapter keeps no message the registry no
        // longer returns; null messages are skipped rather than wrapped.
        adapter.items = new ArrayList<>();
        if (nachrichten != null) {
            for (OutboxMessage nachricht : nachrichten) {
                if (nachricht != null) {
                    ItemHolder holder = new ItemHolder();
                    holder.item = nachricht;
                    adapter.items.add(holder);
                }
            }
        }
        // Sorted with EntryComparator in mode 2 before the adapter is refreshed.
        Collections.sort(adapter.items, new EntryComparator(2));
        adapter.a.b();
        // The placeholder is made invisible when adapter.a() is above zero and visible otherwise;
        // a layout without the placeholder view skips this step.
        boolean isEmpty = adapter.a() > 0;
        View element = findViewById(R.id.placeholder);
        if(element != null) {
            element.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public final void onConfirm(final DialogFragment dialog){
        final String tag = dialog.D;
        // compareTo == 0 is a plain string equality test; other dialogs fall through untouched.
        if(tag != null && tag.compareTo(ActionNachrichtDelete) == 0) {
            final AlarmRegistry registry = AlarmRegistry.getInstance();
            final OutboxMessage nachricht = this.selectedNachricht;
            // The dialog's m() result serves as context for the database, the attachment removal
            // and the toast.
            final Context context = dialog.m();
            boolean result = false;
            // The database delete and the cache update run under the registry's lock, so the
            // cached list changes in the same step as the database row.
            synchronized (registry) {
                if (nachricht != null) {
                    final long id = nachricht.id;
                    // A negative id is only logged: result stays false, so neither a toast nor any
                    // list change follows.
                    if (id >= 0L) {
                        DatabaseAccess db = null;
                        try {
                            db = new DatabaseAccess(context, 0);
                            db.open(true);
                            result = db.deleteNachricht(nachricht);
                            if (result) {
                                // Attachments are removed only once the database row is gone.
                                AlarmRegistry.deleteAttachments(nachricht, context);
                            }
                        } catch (Exception e) {
                            // A thrown exception leaves result false, which leads to the failure
                            // toast below; the finally block still closes db.
                            Log.e(AlarmRegistry.class.getName(), "deleteNachricht failed", e);
                        } finally {
                            if (db != null) {
                                db.close();
                            }
                        }
                        if (!result) {
                            AppUtils.showToast(context, R.string.msg_delete_failed);
                        } else {
                            boolean removed = false;
                            // Removes only the first cached message with a matching id.
                            final ArrayList cached = (ArrayList) registry.store;
                            if (cached != null) {
                                for (int i = 0; i < cached.size(); i++) {
                                    OutboxMessage item = (OutboxMessage) cached.get(i);
                                    if (item != null && item.id == id) {
                                        cached.remove(i);
                                        removed = true;
                                        break;
                                    }
                                }
                            }
                            // If no cached entry matched, the registry's loadMessages is called
                            // again with true.
                            if (!removed) {
                                Log.e(AlarmRegistry.class.getName(), "removeNachricht failed");
                                registry.loadMessages(context, true);
                            }
                        }
                    } else {
                        Log.e(AlarmRegistry.class.getName(), "deleteNachricht failed - invalid parameter");
                    }
                }
            }
            if(result) {
                boolean removedFromAdapter = false;
                if (adapter.items != null) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        // The adapter entry is matched by object identity with selectedNachricht,
                        // not by id; e.g. with items [A, B, C] and B selected, index 1 is removed
                        // and passed to adapter.a.d.
                        if (((ItemHolder) adapter.items.get(i)).item == this.selectedNachricht) {
                            adapter.items.remove(i);
                            adapter.a.d(i);
                            removedFromAdapter = true;
                            break;
                        }
                    }
                }
                // If no identical object is in the adapter, the list is rebuilt from the registry
                // instead.
                if(!removedFromAdapter) {
                    // force refresh
                    reloadNachrichten(true);
                } else {
                    // check for placeholder
                    boolean isEmpty = adapter.a() > 0;
                    View element = findViewById(R.id.placeholder);
                    if(element != null) {
                        element.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
                    }
                }
                // Cleared only on success; after a failure the selection stays until onDismiss
                // clears it.
                this.selectedNachricht = null;
            }
        }
    }
    //endregion

    //region dialog handling
    @Override
    public final void onDismiss(final DialogFragment dialog) {
        final String tag = dialog.D;
        if(tag != null && tag.compareTo(ActionNachrichtDelete) == 0) {
            // Dismissing any dialog tagged for deletion drops the target, whether or not it was
            // confirmed.
            this.selectedNachricht = null;
        }
    }
    //endregion


    //region event handling
    private static final String ActionNachrichtStatusChanged = "ActionNachrichtStatusChanged";
    /**
     * Tag that identifies the delete confirmation dialog in onConfirm and onDismiss.
     */
    private static final String ActionNachrichtDelete = "delete_meldung";
    //endregion
}
