/*
 * Builds the hidden, centred tip views that BGARefreshLayout adds, and carries the flag its
 * pull-up check reads to allow loading more; both are package-private.
 */
package com.selnovia.wanyemarket.widget.BGARefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class RefreshViewHolder {
    private final Context context;
    final boolean isLoadingMoreEnabled;

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.context = context;
        this.isLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    TextView createTipView(int textRes) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(textRes);
        view.setVisibility(View.GONE);
        return view;
    }
}
