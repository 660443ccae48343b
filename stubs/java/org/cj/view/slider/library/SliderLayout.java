/*
 * Stand-in for the outside org.cj slider library's SliderLayout: shows one slide at a time
 * and moves to the next every few seconds while auto cycling.
 */
package org.cj.view.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.cj.view.slider.library.SliderTypes.BaseSliderView;

public class SliderLayout extends FrameLayout {

    private static final long CYCLE_DELAY = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                show(current + 1);
                handler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlider(BaseSliderView slide) {
        addView(slide.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show(current);
    }

    public void removeAllSliders() {
        stopAutoCycle();
        removeAllViews();
        current = 0;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(next);
        if (getChildCount() > 1)
            handler.postDelayed(next, CYCLE_DELAY);
    }

    public void stopAutoCycle() {
        handler.removeCallbacks(next);
    }

    private void show(int index) {
        current = index % getChildCount();
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
    }
}
