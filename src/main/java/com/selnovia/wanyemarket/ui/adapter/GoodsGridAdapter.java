/*
 * A GoodsAdapter with a null handler, which hides the add button on every cell.
 */
package com.selnovia.wanyemarket.ui.adapter;

import android.content.Context;

import com.selnovia.wanyemarket.bean.Good;

import java.util.List;

/**
 * The goods cells of a grid, without the add-to-trolley button.
 */
public class GoodsGridAdapter extends GoodsAdapter {

    public GoodsGridAdapter(Context context, List<Good> goods) {
        super(context, goods, null);
    }
}
