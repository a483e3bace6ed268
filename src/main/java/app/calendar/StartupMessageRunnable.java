/*
 * Shows startup hint dialogs for a GarbageCalendarFragment in two steps chosen by the action code.
 * Action 0 asks CalendarManager for expiry warnings. If there are any, it shows a non-cancelable
 * notice whose OK listener gets a weak reference to a follow-up runnable with action 1; if not, it
 * runs that follow-up at once. Action 1 shows at most one device-specific dialog, each guarded by
 * a stored shown flag. Any other action only calls setRefreshing(true) on the fragment.
 */
package app.calendar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.session.b_2;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.privano.muellkalender.R;

import java.lang.ref.WeakReference;
import java.util.List;

import dialog.DialogParams;
import dialog.ThemedDialog;
import launchers.SmartManagerOpener;

public final class StartupMessageRunnable implements Runnable {

	public final int action;
	public final GarbageCalendarFragment fragment;

	public StartupMessageRunnable(GarbageCalendarFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	@SuppressLint("InlinedApi")
	public void run() {
		GarbageCalendarFragment fragment = this.fragment;
		if (action != 0) {
			if (action == 1) {
				final Context context = fragment.m();
				// Nothing is shown without a context or while the fragment has no entries.
				if (context != null && fragment.hasEntries()) {
					if (b_2.p()) {
						// The hibernation hint needs b_2.p(), an unset hibernation flag, and
						// AppUtils.isUnusedAppRestrictionInactive returning false.
						if (b_2.p() && !Prefs.getBoolean(context,
								"Android12HibernationMessageShown", false) &&
								!AppUtils.isUnusedAppRestrictionInactive(context)) {
							// The message joins three HTML parts with blank lines; the last part
							// is formatted with the Android release and the device manufacturer.
							final SpannableStringBuilder message = new SpannableStringBuilder(AppUtils.fromHtml(context.getString(R.string.reminder_hibernation_message)));
							message.append("\n\n").append(AppUtils.fromHtml(b_2.n(context)));
							message.append("\n\n").append(AppUtils.fromHtml(String.format(context.getString(R.string.reminder_apps_information), Build.VERSION.RELEASE, Build.MANUFACTURER)));
							final AlertDialogBuilder builder = new AlertDialogBuilder(context);
							((DialogParams) builder.params).message = message;
							// Buttons get null listeners here because the positive Button can only
							// be looked up from the dialog after show(); its real listener is set
							// then.
							builder.setPositiveButton(R.string.reminder_hibernation_open_settings, null);
							builder.setNegativeButton(android.R.string.cancel, null);
							final ThemedDialog alertDialog = builder.create();
							alertDialog.show();
							final TextView messageTextView = alertDialog.findViewById(android.R.id.message);
							if (messageTextView != null) {
								messageTextView.setMovementMethod(new SafeLinkMovementMethod(context));
							}
							@SuppressLint("WrongConstant") final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
							positiveButton.setOnClickListener(new HintClickAction(context, 2, alertDialog));
							// The flag is stored as soon as the dialog is shown, so it appears
							// only once, whichever button is pressed.
							Prefs.putBoolean(context, "Android12HibernationMessageShown", true);
						}
					} else if (context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm") != null
							|| context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.lool") != null) {
						if (Build.VERSION.SDK_INT < 30) {
							int titleStringId, messageStringId, buttonTextStringId;
							final Object onOpenInSettingsListener;
							final boolean messageShown;
							final String messageFormatString;
							//noinspection ConstantConditions
							if (context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm") != null) {
								messageShown = Prefs.getBoolean(context, "SamsungSmartManagerMessageShown", false);
								messageFormatString = context.getString(R.string.reminder_overlay_samsung_sleeping_message);
								messageStringId = R.string.reminder_apps_information_samsung_9;
								buttonTextStringId = R.string.reminder_overlay_samsung_sleeping_apps_action;
								titleStringId = R.string.reminder_samsung_smartmanager_title;
								onOpenInSettingsListener = new SmartManagerOpener(context);
							} else {
								messageShown = Prefs.getBoolean(context, "SamsungDeviceMaintenanceMessageShown", false);
								// Below API 28 the device-maintenance branch uses the "approve"
								// message and its matching detail text.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
									messageFormatString = context.getString(R.string.reminder_overlay_samsung_message_approve);
									messageStringId = R.string.reminder_apps_information_samsung_before_9;
								} else {
									messageFormatString = context.getString(R.string.reminder_overlay_samsung_message);
									messageStringId = R.string.reminder_apps_information_samsung_after_9;
								}
								buttonTextStringId = R.string.reminder_overlay_samsung_action;
								titleStringId = R.string.reminder_samsung_device_maintenance_title;
								onOpenInSettingsListener = new ReceiverTask(context, 1);
							}
							if (!messageShown) {
								// The format string receives the app name; the HTML detail text is
								// then appended with no separator.
								final String message = String.format(messageFormatString, context.getString(R.string.app_name));
								final SpannableStringBuilder messageSpannableBuilder = new SpannableStringBuilder(message);
								messageSpannableBuilder.append(AppUtils.fromHtml(context.getString(messageStringId)));
								final AlertDialogBuilder builder = new AlertDialogBuilder(context);
								final DialogParams params = (DialogParams) builder.params;
								params.iconId = android.R.drawable.ic_dialog_info;
								params.title = params.context.getText(titleStringId);
								params.message = messageSpannableBuilder;
								// With cancelable false, back presses and taps outside cannot
								// close the dialog.
								params.cancelable = false;
								builder.setPositiveButton(buttonTextStringId, null);
								builder.setNegativeButton(android.R.string.ok, null);
								final ThemedDialog alertDialog = builder.create();
								alertDialog.show();
								final TextView messageTextView = alertDialog.findViewById(android.R.id.message);
								if (messageTextView != null) {
									messageTextView.setMovementMethod(new SafeLinkMovementMethod(context));
								}
								// Below API 28 the negative button is hidden and the positive one
								// gets a ListItemClickListener with action 2 and the dialog. From
								// 28 on, the device-maintenance flag is stored at once and the
								// positive button gets a ClickHandler with action 4.
								if (Build.VERSION.SDK_INT < 28) {
									@SuppressLint("WrongConstant") final Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
									negativeButton.setVisibility(View.INVISIBLE);
									@SuppressLint("WrongConstant") final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
									positiveButton.setOnClickListener(new ListItemClickListener(onOpenInSettingsListener, 2, alertDialog));
								} else {
									Prefs.putBoolean(context, "SamsungDeviceMaintenanceMessageShown", true);
									@SuppressLint("WrongConstant") final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
									positiveButton.setOnClickListener(new ClickHandler(4, onOpenInSettingsListener));
								}
							}
						}
					} else {
						// noinspection ExtractMethodRecommender
						final Intent huaweiPerformanceManagerIntent = new Intent();
						// This hint needs an explicit component for the protected-apps screen to
						// resolve and its shown flag to be unset.
						huaweiPerformanceManagerIntent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
						if (AppUtils.canResolveIntent(context, huaweiPerformanceManagerIntent) &&
								(!Prefs.getBoolean(context, "HuaweiProtectedAppsMessageShown", false))) {
							// noinspection ExtractMethodRecommender
							final Intent huaweiPerformanceManagerIntent2 = new Intent();
							huaweiPerformanceManagerIntent2.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
							if (AppUtils.canResolveIntent(context, huaweiPerformanceManagerIntent2)) {
								final String message = String.format(context.getString(R.string.reminder_overlay_huawei_sleeping_message), context.getString(R.string.app_name));
								final SpannableStringBuilder messageSpannableBuilder = new SpannableStringBuilder(message);
								messageSpannableBuilder.append(AppUtils.fromHtml(context.getString(R.string.reminder_apps_information_huawei)));
								final AlertDialogBuilder builder = new AlertDialogBuilder(context);
								final DialogParams params = (DialogParams) builder.params;
								params.iconId = android.R.drawable.ic_dialog_info;
								params.title = params.context.getText(R.string.reminder_huawei_title);
								params.message = messageSpannableBuilder;
								params.cancelable = false;
								builder.setPositiveButton(R.string.reminder_overlay_huawei_sleeping_apps_action, null);
								builder.setNegativeButton(android.R.string.ok, null);
								final ThemedDialog alertDialog = builder.create();
								alertDialog.show();
								final TextView messageTextView = alertDialog.findViewById(android.R.id.message);
								if (messageTextView != null) {
									messageTextView.setMovementMethod(new SafeLinkMovementMethod(context));
								}
								// Hiding the negative button leaves the positive action as the
								// only visible button.
								@SuppressLint("WrongConstant") Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
								negativeButton.setVisibility(View.INVISIBLE);
								@SuppressLint("WrongConstant") final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
								positiveButton.setOnClickListener(new ListItemClickListener(context, 1, alertDialog));
							}
						}
					}
				}
			} else {
				fragment.setRefreshing(true);
			}
		} else {
			// The follow-up is built first so it can either run directly at the end or be handed
			// to the notice's OK listener.
			StartupMessageRunnable startupMessageRunnable = new StartupMessageRunnable(fragment, 1);
			Context context = fragment.m();
			if (context != null && fragment.hasEntries()) {
				List expiringWarnings = CalendarManager.getInstance().getExpiringWarnings(fragment.m());
				if (expiringWarnings != null && (!expiringWarnings.isEmpty())) {
					int messageId = 0;
					// messageId stays kalender_laeuft_bald_ab while each warning's b equals
					// LAEUFT_BALD_AB. At the first warning that differs it becomes
					// kalender_abgelaufen and the loop stops. For example, [LAEUFT_BALD_AB, any
					// other state] gives kalender_abgelaufen.
					for (int k = 0; k < expiringWarnings.size(); k++) {
						if (((N.b_2) expiringWarnings.get(k)).b == ExpiryState.LAEUFT_BALD_AB) {
							messageId = R.string.kalender_laeuft_bald_ab;
						} else {
							messageId = R.string.kalender_abgelaufen;
							break;
						}
					}
					// The listener holds the context and the follow-up only weakly, so the open
					// dialog does not keep them from being garbage collected.
					final WeakReference<Context> contextReference = new WeakReference<>(context);
					final WeakReference<Runnable> runnableReference = new WeakReference<>(startupMessageRunnable);
					final AlertDialogBuilder builder = new AlertDialogBuilder(context);
					final DialogParams params = (DialogParams) builder.params;
					params.iconId = android.R.drawable.ic_dialog_info;
					params.title = params.context.getText(R.string.hinweis);
					params.message = params.context.getText(messageId);
					params.cancelable = false;
					builder.setPositiveButton(R.string.ok, new ReminderDialogListener(contextReference, runnableReference, 2));
					final ThemedDialog alertDialog = builder.create();
					alertDialog.show();
					// Returning here leaves the follow-up to the OK listener instead of running it
					// now.
					return;
				}
			}
			startupMessageRunnable.run();
		}
	}
}
