/*
 * Covers a FrameLayout with one TextView that shows a loading or network-error text, or hides to
 * reveal the content. The overlay is added last and at full size, so it draws over the parent's
 * other children.
 */
package com.selnovia.wanyemarket.utils.LoadingControl;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnovia.wanyemarket.R;

/**
 * An overlay over the parent's content that shows loading or a network error; tapping the
 * error retries.
 */
public class LoadingController {

    private final TextView overlay;
    private final OnRetryListener listener;

    public LoadingController(FrameLayout parent, OnRetryListener listener) {
        this.listener = listener;
        overlay = new TextView(parent.getContext());
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(Color.WHITE);
        overlay.setTextColor(Color.DKGRAY);
        // Clickable, so taps made while the overlay is showing land on it and not on the content
        // below.
        overlay.setClickable(true);
        overlay.setVisibility(View.GONE);
        parent.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        show(R.string.loading, null);
    }

    public void showNetworkError() {
        show(R.string.net_error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must not be null if the error
                // can be shown and tapped.
                listener.onRetry();
            }
        });
    }

    public void showContent() {
        overlay.setVisibility(View.GONE);
    }

    private void show(int textRes, View.OnClickListener onClick) {
        overlay.setText(textRes);
        // Loading passes null, so a tap does nothing, while the overlay stays clickable.
        overlay.setOnClickListener(onClick);
        overlay.setVisibility(View.VISIBLE);
    }
}
