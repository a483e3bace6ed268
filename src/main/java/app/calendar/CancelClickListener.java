/*
 * Button listener that cancels the dialog it fires for. Every case of the switch on kind, default
 * included, calls dialog.cancel(), so the kind given to the constructor does not change the
 * result.
 */
package app.calendar;

import android.content.DialogInterface;

/*
 * Bricht den Dialog ab.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public CancelClickListener( int kind )
    {
        this.kind = kind;
    }

    @Override
    public void onClick( DialogInterface dialog, int id )
    {
        switch ( kind )
        {
            case 0:
                dialog.cancel();
                break;
            case 1:
                dialog.cancel();
                break;
            case 2:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
