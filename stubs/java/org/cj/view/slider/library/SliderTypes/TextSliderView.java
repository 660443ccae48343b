/*
 * Stand-in for the outside org.cj slider library's TextSliderView: an image slide.
 */
package org.cj.view.slider.library.SliderTypes;

import android.content.Context;

public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }
}
