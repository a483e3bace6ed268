/*
 * Shows OutboxMessage entries, each wrapped in an ItemHolder, as calendar_entry rows held by
 * MessageViewHolder. Each bind derives four things: a title from the waste type, a status line
 * from the pending check and the message's dates, the HTML label, and an image thumbnail chosen
 * from the attachments by MIME type. The date format is built once in the constructor, and the
 * bind reads it through the view holder. replaceItem swaps a message in place by id, so an edited
 * entry is redrawn without rebuilding the list.
 */
package app.calendar;

import de.privano.muellkalender.R;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import l0.V_2;
import l0.y_2;

/**
 * Adapter for RecyclerView to show a list of messages.
 */
public final class MessageListAdapter extends y_2
{
    /**
     * Weak reference, so the adapter does not keep the fragment alive.
     */
    public final WeakReference fragmentRef;

    /**
     * Holds ItemHolder elements; null until assigned, which the size method treats as empty.
     */
    public ArrayList items;

    public final DateFormat dateFormat;

    @Override
    public int a() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public int c(final int position) {
        ((ItemHolder)items.get(position)).getClass();
        return 0;
    }
    @Override
    public void d(final V_2 holder, final int position) {
        final MessageViewHolder viewHolder = (MessageViewHolder)holder;
        final ItemHolder itemHolder = (ItemHolder)items.get(position);
        // A null holder or message leaves the recycled row exactly as it was.
        final OutboxMessage item = itemHolder != null ? itemHolder.item : null;
        if (item != null) {
            final LocalizedName tag = item.wasteType;
            final String localized = tag != null ? tag.getLocalizedName() : null;
            // A null or empty localized name falls back to the unspecified-waste-type string.
            viewHolder.titleView.setText(AppUtils.isNullOrEmpty(localized) ? viewHolder.titleView.getContext().getString(R.string.id_unspecified_waste_type) : localized);
            // Three states: dismissed hides both buttons, an unscheduled date hides only delete,
            // otherwise the status is scheduled or passed.
            final boolean dismissed = AlarmRegistry.getInstance().isMessagePending(item);
            final String status;
            if (dismissed) {
                viewHolder.editButton.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.GONE);
                status = viewHolder.subtitleView.getContext().getString(R.string.id_status_dismissed);
            }
            else {
                final Date dismissedAt = item.dismissedAt;
                viewHolder.editButton.setVisibility(View.VISIBLE);
                // When dismissedAt is set, the status names that date, formatted with the
                // adapter's weekday pattern.
                if (dismissedAt != null) {
                    viewHolder.deleteButton.setVisibility(View.GONE);
                    status = viewHolder.subtitleView.getContext().getString(R.string.id_status_unscheduled, viewHolder.adapter.dateFormat.format(dismissedAt));
                }
                else {
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                    final int item1;
                    // Upcoming messages read as scheduled, all others as passed.
                    if (item.isUpcoming()) item1 = R.string.id_status_scheduled;
                    else item1 = R.string.id_status_passed;
                    status = viewHolder.subtitleView.getContext().getString(item1);
                }
            }
            viewHolder.subtitleView.setText(status);

            final String htmlText = item.label;
            // The label is HTML and is rendered as styled text.
            viewHolder.dateView.setText(AppUtils.fromHtml(htmlText));
            // New listeners are created on every bind, so each one captures this row's message;
            // kind 0 is edit, kind 1 is delete.
            viewHolder.editButton.setOnClickListener(new MeldungClickHandler(viewHolder, item, 0));
            viewHolder.deleteButton.setOnClickListener(new MeldungClickHandler(viewHolder, item, 1));

            final ImageView imageViewMimeIcon = viewHolder.iconView;
            final Context ctx = imageViewMimeIcon.getContext();
            final ArrayList<TimedUri> attachments;
            final List<TimedUri> list = item.alarms;
            if (list != null) {
                attachments = new ArrayList<>();
                for (final TimedUri attachment : list) {
                    Uri uri = attachment.uri;
                    String mime = null;
                    // Without a URI or a context the MIME type stays null and the attachment is
                    // skipped. The type is lowercased before the image/ test, so IMAGE/PNG also
                    // matches.
                    if (uri != null && ctx != null) {
                        try {
                            // file: URIs are first converted to content URIs, because the content
                            // resolver gives no MIME type for the file scheme.
                            mime = "file".equals(uri.getScheme()) ?
                                    (uri = AppUtils.toContentUri(ctx, uri)) == null ? null : ctx.getContentResolver().getType(uri) :
                                    ctx.getContentResolver().getType(uri);
                        }
                        catch (Exception e) {
                            // A failed lookup is logged and counts as not an image instead of
                            // aborting the bind.
                            Log.e(AppUtils.class.getName(), "getMimeType failed", e); // NON-NLS
                            mime = null;
                        }
                    }
                    // Only image attachments are kept; the first one becomes the thumbnail, loaded
                    // at 150 dp.
                    if ((mime == null ? false : mime.toLowerCase().startsWith("image/"))) attachments.add(attachment);
                }
            }
            else {
                // A missing attachment list is treated like a list without images.
                attachments = null;
            }
            if (attachments != null && !attachments.isEmpty()) {
                final TimedUri attachment = (TimedUri)attachments.get(0);
                if (attachment != null) {
                    imageViewMimeIcon.setVisibility(View.VISIBLE);
                    imageViewMimeIcon.setAdjustViewBounds(true);
                    final int sizeInPixel = AppUtils.dpToPx(150);
                    // The load runs in the background on every bind, so each time a row with an
                    // image is shown again, a new task starts.
                    new ImageLoadTask(imageViewMimeIcon, sizeInPixel, ctx).execute(attachment.uri);
                }
                else {
                    // Hidden explicitly because recycled views may still show an earlier row's
                    // icon.
                    imageViewMimeIcon.setVisibility(View.GONE);
                }
            }
            else {
                // The same reset applies to messages with no image attachment at all.
                imageViewMimeIcon.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public V_2 e(final ViewGroup parent, final int viewType) {
        // viewType is ignored: every row is inflated from calendar_entry and given this adapter.
        return new MessageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_entry, parent, false));
    }

    //region public API
    public boolean replaceItem(final OutboxMessage item) {
        // Matches by id and replaces only the first hit; holders with a null message are skipped.
        if (this.items != null && item != null) {
            for (int i = 0; i < this.items.size(); i++) {
                final ItemHolder holder = (ItemHolder)this.items.get(i);
                final OutboxMessage itemC = holder != null ? holder.item : null;
                if (itemC == null || itemC.id != item.id) continue;
                holder.item = item;
                this.a.c(i); // NOTE otherwise the view is not refreshed
                return true;
            }
        }
        // Returns false when the list or the argument is null or no message has that id; nothing
        // is redrawn in that case.
        return false;
    }
    public MessageListAdapter(final Tag fragment) {
        super();
        this.fragmentRef = new WeakReference(fragment);
        // No items until the list is assigned; the count stays 0 until then.
        this.items = null;
        // Builds a medium date with short time and prefixes the weekday, e.g. "EEE, " + pattern,
        // or "EEE " when the locale's weekday abbreviation already ends with a dot.
        final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        // The weekday prefix needs the pattern text, which only SimpleDateFormat exposes.
        // Otherwise the fallback is a medium date with medium time and no weekday.
        String pattern = null;
        // The dot test formats the current weekday in the default locale and looks for a dot
        // anywhere in it, so the result depends on the locale in effect when the adapter is built.
        if (dateFormat instanceof SimpleDateFormat) pattern = ((SimpleDateFormat)dateFormat).toPattern();
        // prefix the pattern with the weekday unless it already contains one
        this.dateFormat = pattern != null ? new SimpleDateFormat(
                        pattern.contains("EEE") ?
                        pattern :
                        ((new SimpleDateFormat("EEE").format(new Date())).contains(".") ?
                                "EEE " : "EEE, ") + pattern) :
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    }
    //endregion public API
}
