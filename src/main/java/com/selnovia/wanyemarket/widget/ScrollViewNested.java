/*
 * ScrollView that reports its vertical scroll offsets to one listener after each change.
 */
package com.selnovia.wanyemarket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewNested extends ScrollView {

    // Gets the vertical offset and the one before it.
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int oldl);
    }

    private OnScrollChangedListener listener;

    public ScrollViewNested(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only the top offsets are passed, the new one first; for example, (120, 0) after
            // scrolling 120 px down from the top.
            listener.onScrollChanged(t, oldt);
        }
    }
}
