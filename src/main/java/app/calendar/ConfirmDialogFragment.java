/*
 * Dialog fragment that shows the text in question with buttons labelled by the ja and nein string
 * resources, and is not canceled by a touch outside. y casts the given Context to
 * ConfirmationListener and stores it, D clears it, J saves question in the outgoing bundle, and Z
 * reads it back when building the dialog. Both buttons report through DialogClickListener with
 * this fragment, using code 0 for ja and 1 for nein.
 */
package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import de.privano.muellkalender.R;

/*
 * Der Dialog, der eine Ja/Nein Frage stellt.
 */
public class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment
{
    public ConfirmationListener listener;
    public CharSequence question;

    @Override
    public void y( Context context )
    {
        super.y(context);

        try
        {
            listener = (ConfirmationListener)context;
        }
        catch ( ClassCastException ex )
        {
            throw new ClassCastException( );
        }
    }

    @Override
    public void D()
    {
        super.D();
        listener = null;
    }

    @Override
    public void J( Bundle outState )
    {
        super.J( outState );
        outState.putCharSequence( "de.privano.QUESTION", question );
    }

    @Override
    public Dialog Z( Bundle savedInstanceState )
    {
        // A question already set takes priority over the saved copy; if it is still null, the
        // message becomes empty.
        if ( savedInstanceState != null && question == null )
        {
            question = savedInstanceState.getCharSequence( "de.privano.QUESTION" );
        }
        AlertDialogBuilder builder = new AlertDialogBuilder( this.k() );
        ( (dialog.DialogParams) builder.params ).message = ( question != null ) ? question : "";
        builder.setPositiveButton( R.string.ja, new DialogClickListener( this, 0 ) );
        builder.setNegativeButton( R.string.nein, new DialogClickListener( this, 1 ) );

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside( false );
        this.g0 = false; // the dialog must not be cancelable
        Dialog mDialog = this.l0;
        if ( mDialog != null )
            mDialog.setCancelable( false );
        return dialog;
    }
}
