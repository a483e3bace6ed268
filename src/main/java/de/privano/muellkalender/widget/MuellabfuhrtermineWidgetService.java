/*
 * Supplies the view factory behind the widget's schedule list: each call builds a new
 * ScheduleWidgetFactory with its cached data cleared, the application context, and the widget id
 * from the intent that the provider sets as the list's remote adapter.
 */
package de.privano.muellkalender.widget;

import app.widget.ScheduleWidgetFactory;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

public class MuellabfuhrtermineWidgetService extends RemoteViewsService
{
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent)
    {
        Context applicationContext = getApplicationContext();
        ScheduleWidgetFactory factory = new ScheduleWidgetFactory();
        factory.entries = null;
        factory.dayFormat = null;
        factory.startTimeFormat = null;
        factory.endTimeFormat = null;
        factory.textSize = 0;
        factory.context = applicationContext;
        // Falls back to INVALID_APPWIDGET_ID when the intent has no widget id extra.
        factory.widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return factory;
    }
}
