/*
 * Looks up the row's views once, when the row is created, so each bind only sets values. The
 * fields are final, so a holder always refers to the row it was built with. The adapter reference
 * also gives binds access to the adapter's date format.
 */
package app.calendar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import l0.V_2;
import de.privano.muellkalender.R;

/**
 * Holds the views of one list row, plus the adapter so click handlers can reach its fragment.
 */
public final class MessageViewHolder extends V_2 {

  public final MessageListAdapter adapter;

  public final TextView titleView;
  public final TextView subtitleView;
  public final ImageButton editButton;
  public final ImageButton deleteButton;
  public final TextView dateView;
  public final ImageView iconView;

  public MessageViewHolder(MessageListAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // Get UI references
    titleView = view.findViewById(R.id.entry);
    subtitleView = view.findViewById(R.id.section);
    editButton = view.findViewById(R.id.edit);
    deleteButton = view.findViewById(R.id.delete);
    dateView = view.findViewById(R.id.date);
    // The icon is the view with id R.id.close.
    iconView = view.findViewById(R.id.close);
  }
}
