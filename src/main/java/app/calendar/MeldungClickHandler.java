/*
 * Handles a click on one outbox message row in one of two ways chosen by mode: 0 asks for
 * confirmation before deleting the message, and any other value retries sending it. Both paths
 * reach the hosting NachrichtenActivity through the adapter's fragmentRef and do nothing when that
 * reference or its target is null.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.callback.AlarmResultCallback;
import de.privano.muellkalender.NachrichtenActivity;
import de.privano.muellkalender.R;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

public final class MeldungClickHandler implements View.OnClickListener {

  public final int mode;
  public final MessageViewHolder holder;
  public final OutboxMessage item;

  public MeldungClickHandler(MessageViewHolder holder, OutboxMessage item, int mode) {
    this.mode = mode;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        // A null fragmentRef or a cleared target means the click is silently ignored.
        Reference fr = holder.adapter.fragmentRef;
        if (fr != null) {
          Tag ac = (Tag) fr.get();
          if (ac != null) {
            NachrichtenActivity nachrichtenActivity = (NachrichtenActivity) ac;
            // The item is stored on the activity before the confirmation dialog is shown under the
            // tag "delete_meldung".
            nachrichtenActivity.selectedNachricht = item;
            ConfirmDialogFragment dlg = new ConfirmDialogFragment();
            dlg.question = nachrichtenActivity.getText(R.string.confirm_delete_message);
            dlg.a0(nachrichtenActivity.y(), "delete_meldung");
          }
        }
        break;
      }
      default: {
        final MessageViewHolder currentHolder = this.holder;
        OutboxMessage currentItem = this.item;
        Reference fr = currentHolder.adapter.fragmentRef;
        if (fr != null) {
          Tag ac = (Tag) fr.get();
          if (ac != null) {
            final Context ctx = (NachrichtenActivity) ac;
            AlarmRegistry ar = AlarmRegistry.getInstance();
            // Each outcome below either hands an item to this callback directly or passes the
            // callback on to sendMessage.
            final AlarmResultCallback resultMessage = new AlarmResultCallback(8, ctx);
            // The lookup and the send both run while holding the registry's monitor, so no other
            // code synchronizing on it can change the store in between; break leaves the switch
            // and releases the lock.
            synchronized (ar) {
              // A missing item or a negative id is rejected, and the original item, possibly null,
              // goes to the callback.
              if (currentItem == null || currentItem.id < 0) {
                Log.e(AlarmRegistry.class.getName(), "retrySend - invalid use");
                ctx.getString(R.string.alarm_not_available);
                resultMessage.deliver(currentItem);
                break;
              }
              long alarmId = currentItem.id;
              // The current entry with the same id is looked up in the registry's store rather
              // than using the clicked object; a null store counts as not found.
              ArrayList al = (ArrayList) ar.store;
              OutboxMessage a = null;
              if (al != null) {
                Iterator iterator = al.iterator();
                while (iterator.hasNext()) {
                  OutboxMessage n = (OutboxMessage) iterator.next();
                  if (n != null && n.id == alarmId) {
                    a = n;
                    break;
                  }
                }
              }
              if (a == null) {
                Log.e(AlarmRegistry.class.getName(), "retrySend - invalid use");
                ctx.getString(R.string.alarm_not_available);
                resultMessage.deliver(currentItem);
                break;
              }
              // An entry that is active or already dismissed is reported back as found and is not
              // sent again.
              if (a.active || a.dismissedAt != null) {
                resultMessage.deliver(a);
                break;
              }
              ar.sendMessage(true, a, ctx, true, resultMessage);
            }
          }
        }
      }
    }
  }
}
