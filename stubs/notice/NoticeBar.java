// Stand-in for com.google.android.material.snackbar.Snackbar (also named feedback.UndoBar,
// snackbar.SnackbarHandle): a message with an optional action button; the action runs its listener and
// dismisses the bar.
package notice;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import Q1.TransientBarLayout;

public class NoticeBar extends BaseNoticeBar {
    public final TextView message;
    public final Button action;

    private NoticeBar(ViewGroup parent, TransientBarLayout view) {
        super(parent, view);
        int padding = (int) (12 * view.getResources().getDisplayMetrics().density);
        message = new TextView(view.getContext());
        message.setTextColor(Color.WHITE);
        message.setPadding(padding, padding, padding, padding);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(view.getContext());
        action.setVisibility(View.GONE);
        view.addView(action);
    }

    public static NoticeBar make(View anchor, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(anchor);
        NoticeBar bar = new NoticeBar(parent, new TransientBarLayout(anchor.getContext()));
        bar.message.setText(text);
        bar.duration = duration;
        return bar;
    }

    public static NoticeBar make(View anchor, int resId, int duration) {
        return make(anchor, anchor.getResources().getText(resId), duration);
    }

    public NoticeBar setAction(int resId, View.OnClickListener listener) {
        action.setText(resId);
        // The action button is shown even when the listener is null, unlike Snackbar, which hides
        // the button when the listener is null or the text is empty.
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(view -> {
            listener.onClick(view);
            dismiss(1);
        });
        return this;
    }
}
