/*
 * Binds each Good to a recycled item_goods row, with its name, its formatted price and an image
 * loaded by Glide.
 */
package com.selnovia.wanyemarket.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.Good;

import java.util.List;

/**
 * Goods rows; the add-to-trolley button sends message 21 with the good to the handler, and is
 * hidden when there is none.
 */
public class GoodsAdapter extends ItemAdapter<Good> {

    Handler handler;

    public GoodsAdapter(Context context, List<Good> goods, Handler handler) {
        super(context, goods);
        this.handler = handler;
    }

    public void setGoods(List<Good> goods) {
        setItems(goods);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        }
        final Good good = items.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(good.getName());
        ((TextView) view.findViewById(R.id.price)).setText(context.getString(R.string.price_$, good.getPrice()));
        // The placeholder shows while Glide loads the image.
        Glide.with(context).load(good.getImg()).placeholder(R.drawable.net_work2).into((ImageView) view.findViewById(R.id.image));
        View add = view.findViewById(R.id.bt_add);
        // Set on every bind; with no handler the button is gone, and its listener can never fire.
        add.setVisibility(handler == null ? View.GONE : View.VISIBLE);
        // A new listener on each bind ties the click to this position's good, not to the good a
        // recycled row showed before.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler receives what 21 with the Good as obj, on the handler's own thread.
                handler.obtainMessage(21, good).sendToTarget();
            }
        });
        return view;
    }
}
