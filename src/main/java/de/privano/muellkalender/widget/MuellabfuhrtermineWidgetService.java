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
        // A new factory starts empty; its data is loaded later. The widget id comes from the
        // intent built in updateWidget, defaulting to INVALID_APPWIDGET_ID.
        factory.items = null;
        factory.dates = null;
        factory.labels = null;
        factory.icons = null;
        factory.count = 0;
        factory.context = applicationContext;
        factory.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return factory;
    }
}
