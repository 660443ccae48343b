/*
 * Dialog builder that lists the share_platforms entries, where a tap on one reports a platform
 * number to the listener. Callers still have to create or show the dialog.
 */
package com.selnovia.wanyemarket.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selnovia.wanyemarket.R;

public class ShareDialog extends AlertDialog.Builder {

    public interface OnPlatformClickListener {
        void onPlatformClick(int index);
    }

    public ShareDialog(Context context, final OnPlatformClickListener listener) {
        super(context);
        setItems(R.array.share_platforms, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The platforms of share_platforms are numbered 17, 34, 51 and 68 in list order.
                listener.onPlatformClick((which + 1) * 17);
            }
        });
    }
}
