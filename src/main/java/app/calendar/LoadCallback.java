/*
 * Serves one of two roles, chosen by constructor, through a final theme int and a final untyped
 * target. As a dialog builder, target holds DialogParams that the button setters fill and create
 * copies into a new ThemedDialog's AlertController. As a completion callback, target holds a weak
 * reference to a BestellungActivity, and notifyActivity passes theme to its showState.
 */
package app.calendar;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController.RecycleListView;

import de.privano.muellkalender.BestellungActivity;

import dialog.ChoiceItemAdapter;
import androidx.appcompat.app.AlertController;
import dialog.DialogParams;
import dialog.ListItemClickListener;
import dialog.ThemedDialog;

import result.ResultEntry;

import java.lang.ref.WeakReference;

public final class LoadCallback {

	public final int theme;

	public final Object target;

	public LoadCallback(int code, ResultEntry[] entries) {
		this.theme = code;
		this.target = entries;
	}

	public ThemedDialog create() {
		DialogParams params = (DialogParams) this.target;
		ThemedDialog dialog = new ThemedDialog((ContextThemeWrapper) params.context, this.theme);
		AlertController controller = dialog.controller;
		// A custom title view takes precedence. Title text and icons are applied only when it is
		// absent, and text or images reach the views only if those views already exist.
		View view = params.customTitleView;
		if (view != null) {
			controller.customTitleView = view;
		} else {
			CharSequence charSequence = params.title;
			if (charSequence != null) {
				controller.title = charSequence;
				TextView textView = controller.titleView;
				if (textView != null) {
					textView.setText(charSequence);
				}
			}
			Drawable drawable = params.icon;
			if (drawable != null) {
				controller.icon = drawable;
				controller.iconId = 0;
				ImageView imageView = controller.iconView;
				if (imageView != null) {
					imageView.setVisibility(0);
					controller.iconView.setImageDrawable(drawable);
				}
			}
			// An icon resource id applied after a drawable replaces it, because icon is cleared
			// and iconId is set. Visibility 0 is View.VISIBLE and 8 is View.GONE.
			int i = params.iconId;
			if (i != 0) {
				controller.icon = null;
				controller.iconId = i;
				ImageView imageView2 = controller.iconView;
				if (imageView2 != null) {
					if (i != 0) {
						imageView2.setVisibility(0);
						controller.iconView.setImageResource(controller.iconId);
					} else {
						imageView2.setVisibility(8);
					}
				}
			}
		}
		CharSequence charSequence2 = params.message;
		if (charSequence2 != null) {
			controller.message = charSequence2;
			TextView textView2 = controller.messageView;
			if (textView2 != null) {
				textView2.setText(charSequence2);
			}
		}
		CharSequence positiveText = params.positiveButtonText;
		if (positiveText != null) {
			// -1 and -2 are the DialogInterface ids for the positive and negative buttons.
			controller.setButton(-1, positiveText, params.positiveButtonListener);
		}
		CharSequence negativeText = params.negativeButtonText;
		if (negativeText != null) {
			controller.setButton(-2, negativeText, params.negativeButtonListener);
		}
		// The list view is inflated only when an adapter is set. isSingleChoice picks the
		// single-choice item layout and sets choice mode 1, which is ListView.CHOICE_MODE_SINGLE.
		if (params.adapter != null) {
			RecycleListView recycleListView = (RecycleListView) params.inflater.inflate(controller.listLayout, null);
			int i2 = params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
			ListAdapter listAdapter = params.adapter;
			if (listAdapter == null) {
				Context context = params.context;
				listAdapter = new ChoiceItemAdapter(context, i2, android.R.id.text1, null);
			}
			controller.adapter = listAdapter;
			controller.checkedItem = params.checkedItem;
			if (params.onClickListener != null) {
				recycleListView.setOnItemClickListener(new ListItemClickListener(params, controller));
			}
			if (params.isSingleChoice) {
				recycleListView.setChoiceMode(1);
			}
			controller.listView = recycleListView;
		}
		View view2 = params.view;
		if (view2 != null) {
			controller.view = view2;
			controller.viewLayoutResId = 0;
			controller.viewSpacingSpecified = false;
		}
		dialog.setCancelable(params.cancelable);
		// Touching outside cancels the dialog only when it is cancelable. The cancel and dismiss
		// listeners are explicitly set to null.
		if (params.cancelable)
			dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(null);
		dialog.setOnDismissListener(null);
		DialogInterface.OnKeyListener onKeyListener = params.onKeyListener;
		if (onKeyListener != null) {
			dialog.setOnKeyListener(onKeyListener);
		}
		return dialog;
	}

	public void notifyActivity() {
		BestellungActivity activity = ((WeakReference<BestellungActivity>) this.target).get();
		// UI calls are made only when the activity is still referenced and
		// AppUtils.isActivityInvalid returns false. In every other case a debug line is logged.
		if (activity != null && (AppUtils.isActivityInvalid(activity)) == false) {
			activity.setProgressVisible(false);
			activity.showState(this.theme);
		} else {
			Log.d(LoadCallback.class.getName(), "Activity is null");
		}
	}

	/**
	 * Resolves textId through the params' themed context at call time, so it works only on an
	 * instance built with a Context.
	 */
	public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		((DialogParams) this.target).negativeButtonText = ((DialogParams) this.target).context.getText(textId);
		((DialogParams) this.target).negativeButtonListener = listener;
	}

	public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		((DialogParams) this.target).positiveButtonText = ((DialogParams) this.target).context.getText(textId);
		((DialogParams) this.target).positiveButtonListener = listener;
	}

	public LoadCallback(Context context) {
		// The theme is resolved once from 0 and then resolved again for the ContextThemeWrapper.
		// The first result is the one stored as theme.
		int res = ThemedDialog.resolveTheme(context, 0);
		this.target = new DialogParams(new ContextThemeWrapper(context, ThemedDialog.resolveTheme(context, res)));
		this.theme = res;
	}

	public LoadCallback(BestellungActivity activity, int theme) {
		// The activity is held weakly, so this callback does not keep it alive.
		this.target = new WeakReference<BestellungActivity>(activity);
		this.theme = theme;
	}

}
