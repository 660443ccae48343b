/*
 * Stand-in for the outside org.cj slider library's BaseSliderView: one slide, an image
 * loaded with Glide, that reports taps to its listener.
 */
package org.cj.view.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BaseSliderView {

    public enum ScaleType { Fit }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private final Context context;
    private String url;
    private int emptyRes;
    private ScaleType scaleType;
    private OnSliderClickListener listener;

    public BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView empty(int placeholderRes) {
        emptyRes = placeholderRes;
        return this;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
    }

    public View getView() {
        ImageView view = new ImageView(context);
        if (scaleType == ScaleType.Fit)
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSliderClick(BaseSliderView.this);
            }
        });
        Glide.with(context).load(url).placeholder(emptyRes).error(emptyRes).into(view);
        return view;
    }
}
