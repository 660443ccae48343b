/*
 * Alert dialog with a message, a confirm button and an optional cancel button, both reporting
 * through one OnConfirmListener.
 */
package com.selnovia.wanyemarket.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.selnovia.wanyemarket.R;

public class ConfirmDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm(boolean isSured, Bundle data);
    }

    public ConfirmDialog(Context context, String message, OnConfirmListener listener, int sureTextRes) {
        // The cancel button shows only when a listener is given.
        this(context, message, listener, sureTextRes, listener != null);
    }

    public ConfirmDialog(Context context, String message, OnConfirmListener listener, boolean showCancel) {
        // The confirm text falls back to bt_sure.
        this(context, message, listener, R.string.bt_sure, showCancel);
    }

    private ConfirmDialog(Context context, String message, final OnConfirmListener listener, int sureTextRes, boolean showCancel) {
        super(context);
        setMessage(message);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // Reports true for the confirm button and false for cancel, and always passes
                    // null data. Closing the dialog without a button does not reach the listener.
                    listener.onConfirm(which == BUTTON_POSITIVE, null);
                }
            }
        };
        setButton(BUTTON_POSITIVE, context.getString(sureTextRes), click);
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, context.getString(R.string.bt_cancel), click);
        }
    }
}
