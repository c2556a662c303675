package com.teldafen.wifimobilhotspot2.Dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldafen.wifimobilhotspot2.R;

/**
 * Tells the user that from Android O the hotspot starts with the system's own name and password,
 * so the fields on the main screen are not used; OK closes it.
 */
public class TetherNoAgainDialog extends AlertDialog {
    public TetherNoAgainDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.tether_no_again));
        // With a null listener the button still closes the dialog and nothing else runs.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (DialogInterface.OnClickListener) null);
    }
}
