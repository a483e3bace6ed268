package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import de.privano.muellkalender.R;

import dialog.DialogParams;

/**
 * One-button message dialog whose host context must implement DialogCallback.
 */
public class MessageDialogFragment extends DialogFragment {

    public CharSequence message;
    public boolean cancelable = false;

    /** The listener for dialog responses, taken from the host context. */
    public DialogCallback listener;

    /**
     * After the fragment has been attached, store the listener.
     *
     * @param context the context.
     */
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        try {
            listener = (DialogCallback) context;
        }
        catch (ClassCastException e) {
            // Attaching to a context that is not a DialogCallback fails immediately.
            throw new ClassCastException();
        }
    }

    /**
     * Releases the listener.
     */
    @Override
    public final void D()
    {
        super.D();
        listener = null;
    }

    /**
     * Stores the message in the saved instance state.
     *
     * @param savedInstanceState a Bundle containing the saved instance state.
     */
    @Override
    public final void J(Bundle savedInstanceState)
    {
        super.J(savedInstanceState);
        savedInstanceState.putCharSequence("de.example.MESSAGE", message);
    }

    /**
     * Build the dialog with the stored message and a single button.
     *
     * @param savedInstanceState a Bundle containing the saved instance state.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The saved message is restored only if none was set directly, so a fresh value wins.
        if( savedInstanceState != null && message == null ) {
            message = savedInstanceState.getCharSequence("de.example.MESSAGE");
        }

        LoadCallback builder = new LoadCallback(P());
        CharSequence charSequence = message;
        if(charSequence == null) {
            // A null message would leave the dialog empty, so it becomes an empty string.
            charSequence = "";
        }
        DialogParams count = (DialogParams)builder.target;
        count.message = charSequence;
        builder.setPositiveButton(R.string.ok, new ClickHandler(2, this));

        Dialog dialog = builder.create();
        // Non-cancelable dialogs block both outside touches and the back button.
        if( !cancelable ) {
            dialog.setCanceledOnTouchOutside(false);
            g0 = false;
            Dialog currentDialod = l0;
            if (currentDialod != null) {
                currentDialod.setCancelable(false);
            }
        }
        return dialog;
    }
}
