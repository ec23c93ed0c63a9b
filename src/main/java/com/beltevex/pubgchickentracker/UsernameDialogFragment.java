/*
 * Shows an alert dialog that asks for a username in a custom layout and reports OK or Cancel to
 * the host. onAttach casts the host to UsernameDialogListener, onCreateDialog builds the dialog
 * with its two buttons, and onActivityCreated asks for the soft keyboard. Each callback passes the
 * fragment itself, so the listener can reach the dialog and its input view.
 */
package com.beltevex.pubgchickentracker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.WindowManager;

public class UsernameDialogFragment extends DialogFragment {
    public interface UsernameDialogListener{
        void onUsernameConfirmed(DialogFragment dialog);
        void onUsernameCancelled(DialogFragment dialog);
    }

    /**
     * Set in onAttach and used by both button handlers; it is not cleared afterwards.
     */
    UsernameDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            listener = (UsernameDialogListener) context;
        }catch (ClassCastException e){
            // Rethrown with only the host's description as the message when the host does not
            // implement the listener.
            throw new ClassCastException(context.toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater =  getActivity().getLayoutInflater();
        builder.setMessage(R.string.username)
                .setView(inflater.inflate(R.layout.dialog_layout, null))
                .setPositiveButton(R.string.buttonOk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onUsernameConfirmed(UsernameDialogFragment.this);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancels the dialog before the listener is told, so it is already
                        // dismissing when the callback runs.
                        UsernameDialogFragment.this.getDialog().cancel();
                        listener.onUsernameCancelled(UsernameDialogFragment.this);
                        }
                });
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests that the soft keyboard be shown when the dialog window appears, so typing can
        // start at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
