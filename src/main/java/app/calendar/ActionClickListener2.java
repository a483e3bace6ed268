/*
 * Dialog button listener: the constructor fixes an action code and a target object, and onClick
 * runs the action for that code. Codes 0, 2 and 3 call onOk on the matching activity. Code 1 opens
 * the location settings using the Context that a ReportFormFragment returns. Any other code
 * records in shared preferences that the service-messages hint was shown;
 * ServiceListFragment.showItems uses this path with code 4.
 */
package app.calendar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import de.privano.muellkalender.BestellungActivity;
import de.privano.muellkalender.MuellAblagerungMeldungActivity;
import de.privano.muellkalender.MuellAnmeldungActivity;

/*
 * Empfängt Klick-Ereignisse und verarbeitet sie.
 */
public final class ActionClickListener2 implements android.content.DialogInterface.OnClickListener
{
    public final int kind;
    /**
     * Its runtime type must be the type the case for kind casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ActionClickListener2( int kind, Object target )
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick( DialogInterface dialog, int id )
    {
        switch ( kind )
        {
            case 0:
                ( (BestellungActivity)target ).onOk();
                break;
            case 1:
            {
                // open the location settings
                ReportFormFragment fragment = (ReportFormFragment)target;
                Intent intent = new Intent( "android.settings.LOCATION_SOURCE_SETTINGS" );
                Context context = fragment.m();
                if ( context != null )
                    context.startActivity( intent );
                break;
            }
            case 2:
                ( (MuellAblagerungMeldungActivity)target ).onOk();
                break;
            case 3:
                ( (MuellAnmeldungActivity)target ).onOk();
                break;
            default:
            {
                // remember that the hint has been shown
                Context context = ( (ServiceListFragment)target ).m();
                if ( context != null )
                {
                    // ServiceListFragment.showItems reads this same file and key, with false as
                    // the default, before showing the hint, so storing true keeps the hint from
                    // appearing again.
                    SharedPreferences settings = context.getSharedPreferences( "MuellkalenderSettings", Context.MODE_PRIVATE );
                    if ( settings != null )
                    {
                        SharedPreferences.Editor editor = settings.edit();
                        if ( editor != null )
                        {
                            editor.putBoolean( "serviceNachrichtenHinweisShown", true );
                            // A failed commit is only logged; the flag then stays unset and the
                            // hint can be shown again.
                            if ( !editor.commit() )
                                Log.e( "Settings", "SERVICE_NACHRICHTEN_HINWEIS_SHOWN - editor commit failed" );
                        }
                    }
                }
                break;
            }
        }
    }
}
