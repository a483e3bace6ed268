/*
 * Plain holder for four TextView references of a detail view: date, type, address and info.
 */
package app.calendar;

import android.widget.TextView;

public final class DetailViewHolder {

    public TextView dateView;
    public TextView typeView;
    public TextView addressView;
    public TextView infoView;
}
