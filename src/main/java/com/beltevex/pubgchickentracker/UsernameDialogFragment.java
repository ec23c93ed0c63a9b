package com.beltevex.pubgchickentracker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.a.h;
import android.view.LayoutInflater;
import android.view.WindowManager;

/**
 * Dialog that asks for a username. Its host context must implement UsernameDialogListener.
 */
public class UsernameDialogFragment extends h {
    public interface UsernameDialogListener{
        void onUsernameConfirmed(h dialog);
        void onUsernameCancelled(h dialog);
    }

    UsernameDialogListener listener;

    @Override
    public void a(Context context) {
        super.a(context);

        try{
            // A host that does not implement the listener fails here with a ClassCastException
            // that carries the context's toString.
            listener = (UsernameDialogListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString());
        }
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(k());
        LayoutInflater inflater =  k().getLayoutInflater();
        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied.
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
                        // The dialog is cancelled before the listener is told.
                        UsernameDialogFragment.this.b().cancel();
                        listener.onUsernameCancelled(UsernameDialogFragment.this);
                        }
                });
        return builder.create();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // Asks the window to show the soft keyboard as soon as the dialog appears.
        b().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
