package com.teldafen.wifimobilhotspot2.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.teldafen.wifimobilhotspot2.R;

/**
 * Shown while the hotspot is being switched; the task that shows it also cancels it.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Back and outside taps can't close it.
        setCancelable(false);
    }
}
