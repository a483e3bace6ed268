/*
 * Builds the reminder settings screen. onCreateView inflates the layout and wires three preference
 * switches and two store buttons, while onResume rebuilds a hint text from scratch on every
 * resume. The hint puts a permissions paragraph first, then at most one vendor paragraph, because
 * the vendor branches exclude each other, and each paragraph carries tappable spans. The hint view
 * and its redirect button are shown or hidden together, depending on whether the text is empty.
 * Any view missing from the layout is skipped rather than causing a failure.
 */
package app.calendar;

import de.privano.muellkalender.R;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import push.FcmManager;
import span.LinkSpan;
import span.SettingsLinkSpan;
import action.ActionRunnable;
import usage.UsageAccessListener;
import accessibility.AccessibilityListener;

public class GarbageSettingsFragment extends Fragment {
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_garbage_settings, container, false);
		if(root == null){
			return null;
		}

		// All three switches use one listener class, which gets this fragment and an index (0, 1,
		// 2) to tell them apart. The initial state is set before the listener is attached, so
		// setting it fires no change.
		SwitchCompat notificationsSwitch = root.findViewById(R.id.notificationsSwitch);
		if(notificationsSwitch != null){
			notificationsSwitch.setChecked(FcmManager.getInstance().isSubscribed(getContext()));
			notificationsSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
		}

		SwitchCompat showImagesSwitch = root.findViewById(R.id.showImagesSwitch);
		if(showImagesSwitch != null){
			// Both preference switches default to on when their key has never been stored.
			showImagesSwitch.setChecked(Prefs.getBoolean(getContext(), "showImagesForGarbageTypes", true));
			showImagesSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
		}

		SwitchCompat showInOneRowSwitch = root.findViewById(R.id.showInOneRowSwitch);
		if(showInOneRowSwitch != null){
			showInOneRowSwitch.setChecked(Prefs.getBoolean(getContext(), "showGarbageTypesInOneRow", true));
			showInOneRowSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 2));
		}

		Button playStoreButton = root.findViewById(R.id.open_playstore_button);
		if(playStoreButton != null){
			playStoreButton.setOnClickListener(new StoreClickListener(0));
		}

		Button appStoreButton = root.findViewById(R.id.open_appstore_button);
		if(appStoreButton != null){
			// The built intent only decides visibility: a null result hides the button, and the
			// listener gets index 1 rather than this intent.
			final Intent intent = AppUtils.buildPlayStoreIntent(getContext());
			if(intent == null){
				appStoreButton.setVisibility(View.GONE);
			}
			else {
				appStoreButton.setOnClickListener(new StoreClickListener(1));
			}
		}

		return root;
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		// Recomputed on each resume so the hints reflect permission changes the user made
		// elsewhere before returning.
		View root = getView();
		if(root == null){
			return;
		}

		final TextView messageView = root.findViewById(R.id.message);
		final View redirectButton = root.findViewById(R.id.open_button);
		if(messageView == null){
			return;
		}

		final Context context = getContext();
		// Without a context no strings or package checks are possible, so both views are hidden.
		if(context == null){
			messageView.setVisibility(View.GONE);
			if(redirectButton != null){
				redirectButton.setVisibility(View.GONE);
			}
			return;
		}

		// Collects hints about missing permissions and vendor tools that may block reminders
		SpannableStringBuilder message = new SpannableStringBuilder();

		// Combined check; each half is queried again below, so only a missing requirement gets its
		// own paragraph.
		boolean alarmPermissionsGranted = AlarmScheduler.hasReminderPermissions(context) && AlarmScheduler.isIgnoringBatteryOptimizations(context);
		if(!alarmPermissionsGranted){
			SpannableStringBuilder alarmMessage = new SpannableStringBuilder();

			if(!AlarmScheduler.hasReminderPermissions(context)){
				// API 33 and above get the notification permission wording, and lower levels get
				// the alarm wording.
				alarmMessage.append(AppUtils.fromHtml(context.getString(Build.VERSION.SDK_INT < 33 ? R.string.reminder_alarm_permissions_message : R.string.reminder_notification_permissions_message_android_13)));
				alarmMessage.append("\n\n");

				String buttonText = context.getString(R.string.reminder_permissions_open_app_settings_button);
				alarmMessage.append(buttonText);
				// The span covers exactly the text just appended: with 40 characters before and a
				// 4-character button text, the length becomes 44 and the span runs from 40 to 44.
				// It must be set before the trailing line breaks are appended, or the range would
				// cover them instead of the button text.
				alarmMessage.setSpan(new LinkSpan(new ActionRunnable(3)), alarmMessage.length() - buttonText.length(), alarmMessage.length(), 0);

				alarmMessage.append("\n\n");
			}

			if(!AlarmScheduler.isIgnoringBatteryOptimizations(context)){
				alarmMessage.append(AppUtils.fromHtml(context.getString(R.string.reminder_battery_optimization_message)));
				alarmMessage.append("\n\n");

				String buttonText = context.getString(R.string.reminder_permissions_open_battery_optimization_button);
				alarmMessage.append(buttonText);
				alarmMessage.setSpan(new LinkSpan(new ActionRunnable(4)), alarmMessage.length() - buttonText.length(), alarmMessage.length(), 0);

				alarmMessage.append("\n\n");
			}

			message.append(alarmMessage);
		}

		// This branch and the else branch exclude each other, so at most one vendor paragraph is
		// added.
		if(android.support.v4.media.session.b_2.p()){
			// Stays null, and nothing is appended, when isUnusedAppRestrictionInactive returns
			// true.
			SpannableStringBuilder huaweiMessage = null;

			if(!AppUtils.isUnusedAppRestrictionInactive(context)){
				huaweiMessage = new SpannableStringBuilder(AppUtils.fromHtml(context.getString(R.string.reminder_overlay_huawei_message)));

				huaweiMessage.append("\n\n");
				huaweiMessage.append(AppUtils.fromHtml(android.support.v4.media.session.b_2.n(context)));
				huaweiMessage.append("\n\n");

				String title = context.getString(R.string.reminder_overlay_huawei_action);
				huaweiMessage.append(title);
				huaweiMessage.setSpan(new LinkSpan(new ActionRunnable(5)), huaweiMessage.length() - title.length(), huaweiMessage.length(), 0);

				huaweiMessage.append("\n\n");
				// The format string receives the OS release and the manufacturer, in that order.
				huaweiMessage.append(AppUtils.fromHtml(String.format(context.getString(R.string.reminder_apps_information), Build.VERSION.RELEASE, Build.MANUFACTURER)));
			}

			if(huaweiMessage != null){
				message.append(huaweiMessage);
			}
		}
		else {
			// Detection rests only on whether either of two packages has a launch intent; no other
			// device property is read.
			boolean isSamsung = context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm") != null || context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.lool") != null;

			if(isSamsung){
				SpannableStringBuilder samsungMessage;

				// The first package wins when both are present, so the else branch runs only when
				// just the second one is installed.
				if(context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm") != null){
					String appName = context.getString(R.string.app_name);
					String reminderSamsungMessage = String.format(context.getString(R.string.reminder_overlay_samsung_sleeping_message), appName);
					samsungMessage = new SpannableStringBuilder(AppUtils.fromHtml(reminderSamsungMessage));

					samsungMessage.append("\n");

					String title = context.getString(R.string.reminder_overlay_samsung_sleeping_apps_action);
					samsungMessage.append(title);
					samsungMessage.setSpan(new LinkSpan(new UsageAccessListener()), samsungMessage.length() - title.length(), samsungMessage.length(), 0);

					samsungMessage.append("\n\n");
					samsungMessage.append(AppUtils.fromHtml(context.getString(R.string.reminder_apps_information_samsung_9)));
				}
				else {
					String reminderSamsungMessage;
					int apiVersion = Build.VERSION.SDK_INT;

					// Levels below API 28 get the approve wording and the before-9 info text,
					// while 28 and up get the other pair.
					if(apiVersion < Build.VERSION_CODES.P){
						reminderSamsungMessage = String.format(context.getString(R.string.reminder_overlay_samsung_message_approve), context.getString(R.string.app_name));
					}
					else {
						reminderSamsungMessage = String.format(context.getString(R.string.reminder_overlay_samsung_message), context.getString(R.string.app_name));
					}

					samsungMessage = new SpannableStringBuilder(AppUtils.fromHtml(reminderSamsungMessage));

					samsungMessage.append("\n");

					String title = context.getString(R.string.reminder_overlay_samsung_action);
					samsungMessage.append(title);
					samsungMessage.setSpan(new LinkSpan(new AccessibilityListener()), samsungMessage.length() - title.length(), samsungMessage.length(), 0);

					samsungMessage.append("\n\n");
					samsungMessage.append(AppUtils.fromHtml(context.getString(apiVersion < Build.VERSION_CODES.P ? R.string.reminder_apps_information_samsung_before_9 : R.string.reminder_apps_information_samsung_after_9)));
				}

				message.append(samsungMessage);
			}
			else {
				// Explicit component intent; the paragraph is added only if an activity resolves
				// it, otherwise the message may stay empty.
				Intent sleepingAppsIntent = new Intent();

				sleepingAppsIntent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
				if(AppUtils.canResolveIntent(context, sleepingAppsIntent)){
					String appName = context.getString(R.string.app_name);
					String reminderSleepingAppsMessage = String.format(context.getString(R.string.reminder_overlay_huawei_sleeping_message), appName);
					SpannableStringBuilder sleepingAppsMessage = new SpannableStringBuilder(AppUtils.fromHtml(reminderSleepingAppsMessage));

					sleepingAppsMessage.append("\n");

					String title = context.getString(R.string.reminder_overlay_huawei_sleeping_apps_action);
					sleepingAppsMessage.append(title);
					sleepingAppsMessage.setSpan(new SettingsLinkSpan(), sleepingAppsMessage.length() - title.length(), sleepingAppsMessage.length(), 0);

					sleepingAppsMessage.append("\n\n");
					sleepingAppsMessage.append(AppUtils.fromHtml(context.getString(R.string.reminder_apps_information_huawei)));

					message.append(sleepingAppsMessage);
				}
			}
		}

		// An empty builder means no hint applies, so both views are hidden, which also clears
		// hints shown on an earlier resume.
		if(message.length() > 0){
			messageView.setText(message);
			// The movement method is set along with the text so the embedded link spans can react
			// to taps.
			messageView.setMovementMethod(new SafeLinkMovementMethod(context));
			messageView.setVisibility(View.VISIBLE);
			if(redirectButton != null){
				redirectButton.setVisibility(View.VISIBLE);
			}
		}
		else {
			messageView.setVisibility(View.GONE);
			if(redirectButton != null){
				redirectButton.setVisibility(View.GONE);
			}
		}
	}
}
