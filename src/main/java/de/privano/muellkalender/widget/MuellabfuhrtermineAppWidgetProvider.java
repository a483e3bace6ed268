package de.privano.muellkalender.widget;

import app.calendar.AppUtils;

import common.ThemeAttrs;

import updates.WidgetUpdateTask;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;


public class MuellabfuhrtermineAppWidgetProvider extends AppWidgetProvider
{
    public static void notifyWidgetDataChanged(Context context)
    {
        // A null context is ignored rather than failing.
        if (context == null)
        {
            return;
        }
        try
        {
            Context appContext = context.getApplicationContext();
            if (appContext == null)
            {
                appContext = context;
            }
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager != null)
            {
                // Refreshes the list data of every instance of this widget, not only one.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, MuellabfuhrtermineAppWidgetProvider.class));
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lvWidgetScheduleView);
            }
            ThemeAttrs.refresh(context);

        }
        catch (Exception ex)
        {
            Log.e(MuellabfuhrtermineAppWidgetProvider.class.getName(), "notifyAppWidgetViewDataChanged failed", ex);
        }
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
    {
        // Errors are logged and swallowed so one failing widget does not stop the caller.
        try
        {
            // Construct the RemoteViews object
            // Set up the intent that starts the widget service, which will
            // provide the views for this collection.
            Intent intent = new Intent(context, MuellabfuhrtermineWidgetService.class);
            // Add the app widget ID to the intent extras.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Encoding the intent into its data URI makes intents differ per widget id; otherwise
            // the system would treat them as equal and share one adapter between widgets.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_muellabfuhrtermine_layout);
            int widgetFontSize = ThemeAttrs.getFontSize(context, appWidgetId);
            // Non-positive sizes keep the layout's default title size.
            if (widgetFontSize > 0)
            {
                views.setTextViewTextSize(R.id.tvWidgetTitle, TypedValue.COMPLEX_UNIT_SP, widgetFontSize);
            }

            views.setRemoteAdapter(R.id.lvWidgetScheduleView, intent);

            views.setEmptyView(R.id.lvWidgetScheduleView, R.id.tvWidgetEmptyView);

            Intent intentApp = new Intent(context, MainActivity.class);
            intentApp.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intentApp);
            // Request code 0 with FLAG_UPDATE_CURRENT means all widgets share one PendingIntent,
            // each call overwriting its extras with the latest widget id. FLAG_MUTABLE is required
            // so list items can fill in their own extras through the template.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            views.setOnClickPendingIntent(R.id.tvWidgetTitle, pendingIntent);
            views.setOnClickPendingIntent(R.id.tvWidgetEmptyView, pendingIntent);

            // Here we setup the a pending intent template. Individuals items of a collection
            // cannot setup their own pending intents, instead, the collection as a whole can
            // setup a pending intent template, and the individual items can set a fillInIntent
            // to create unique before on an item to item basis.
            views.setPendingIntentTemplate(R.id.lvWidgetScheduleView, pendingIntent);

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        catch (Exception ex)
        {
            Log.e(MuellabfuhrtermineAppWidgetProvider.class.getName(), "updateAppWidget failed", ex);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        // Date, time and zone changes, plus the scheduled update action, redraw the widget so the
        // shown dates stay current.
        if (action != null && (action.equals(Intent.ACTION_DATE_CHANGED) || action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED)
                || action.equals("de.privano.muellkalender.SCHEDULED_WIDGET_UPDATE")
        ))
        {
            WidgetUpdateTask widgetUpdateTask = new WidgetUpdateTask();
            widgetUpdateTask.context = context;
            AppUtils.runWithWakeLock(context, widgetUpdateTask, "MyWidgetUpdateHandler");
        }
        // The base class still handles the standard widget broadcasts after this.
        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        // An exception stops updating the remaining widgets but is logged, and super.onUpdate
        // still runs.
        try
        {
            // There may be multiple widgets active, so update all of them
            for (int appWidgetId : appWidgetIds)
            {
                updateWidget(context, appWidgetManager, appWidgetId);
            }

            ThemeAttrs.refresh(context);
        }
        catch (Exception ex)
        {
            Log.e(getClass().getName(), "onUpdate failed", ex);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

}
