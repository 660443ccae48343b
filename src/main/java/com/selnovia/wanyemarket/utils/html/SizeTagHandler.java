/*
 * Html tag handler that scales the text inside size tags, by 0.8 unless another scale is given.
 * Tag names are matched regardless of case, and all other tags are ignored.
 */
package com.selnovia.wanyemarket.utils.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Scales the text inside a &lt;size&gt;…&lt;/size&gt; tag.
 */
public class SizeTagHandler implements Html.TagHandler {

    private final float scale;
    private int start;

    public SizeTagHandler() {
        this(0.8f);
    }

    public SizeTagHandler(float scale) {
        this.scale = scale;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag))
            return;
        // The opening tag records where the text starts, and the closing tag spans from there to
        // the current end; for example, a<size>bc</size> spans bc at offsets 1 to 3.
        if (opening)
            start = output.length();
        else
            output.setSpan(new RelativeSizeSpan(scale), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
