/*
 * Configuration screen shown while a schedule widget is being placed. onCreate reads the widget id
 * from the launching intent, preselects the radio button for the stored font size, and sets a
 * canceled result. The create button maps the chosen button to a text size and saves it in shared
 * preferences under the widget id. It then redraws that widget, notifies all widget lists and
 * returns RESULT_OK with the id.
 */
package de.privano.muellkalender.widget;

import common.ThemeAttrs;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import de.privano.muellkalender.R;

import e.BaseActivity;


public class MuellabfuhrtermineAppWidgetConfigActivity extends BaseActivity
{
    /**
     * Stays INVALID_APPWIDGET_ID when the intent carries no extras, and the preference key is then
     * built from that value.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public void onBtnCreateWidgetClick(View view)
    {
        RadioGroup rgWidgetTextSize = findViewById(R.id.rgWidgetTextSize);
        if (rgWidgetTextSize != null)
        {
            int radioButtonId = rgWidgetTextSize.getCheckedRadioButtonId();
            // Small, or no selection at all, maps to 14, medium to 18 and large to 22. These sizes
            // must match the cases that onCreate checks when it preselects a button.
            int textSize = 14;
            if (radioButtonId == R.id.rbWidgetTextSizeMedium)
            {
                textSize = 18;
            }
            else if (radioButtonId == R.id.rbWidgetTextSizeLarge)
            {
                textSize = 22;
            }
            boolean saved = false;
            SharedPreferences sharedPreferences = getSharedPreferences("MuellabfuhrtermineAppWidgetSettings", MODE_PRIVATE);
            if (sharedPreferences != null)
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null)
                {
                    // The key is per widget: widget id 7 gives "widgetFontSize:7".
                    editor.putInt("widgetFontSize:" + appWidgetId, textSize);
                    // commit writes synchronously and reports success; a failure is only logged,
                    // and the widget is still updated.
                    saved = editor.commit();
                }
            }
            if (!saved)
            {
                Log.e(getClass().getName(), "setWidgetFontSize failed");
            }
        }

        // These updates run even when the radio group is missing or saving failed.
        MuellabfuhrtermineAppWidgetProvider.updateWidget(MuellabfuhrtermineAppWidgetConfigActivity.this, AppWidgetManager.getInstance(MuellabfuhrtermineAppWidgetConfigActivity.this), appWidgetId);
        MuellabfuhrtermineAppWidgetProvider.notifyWidgetDataChanged(MuellabfuhrtermineAppWidgetConfigActivity.this);
        ThemeAttrs.refresh(this);

        // It is the responsibility of the configuration activity to update the app widget
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_configure);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        RadioGroup rgWidgetTextSize = findViewById(R.id.rgWidgetTextSize);
        if (rgWidgetTextSize != null)
        {
            // Any stored size other than 18 or 22, including a size that was never set, selects
            // the small button.
            switch (ThemeAttrs.getFontSize(this, appWidgetId))
            {
                case 18:
                    rgWidgetTextSize.check(R.id.rbWidgetTextSizeMedium);
                    break;
                case 22:
                    rgWidgetTextSize.check(R.id.rbWidgetTextSizeLarge);
                    break;
                default:
                    rgWidgetTextSize.check(R.id.rbWidgetTextSizeSmall);
                    break;
            }
        }

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_CANCELED, resultValue);
    }
}
