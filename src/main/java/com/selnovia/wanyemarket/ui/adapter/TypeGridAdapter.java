/*
 * Fills one grid cell per Type with its name and image, on top of ItemAdapter, whose context and
 * items fields it reads. getView reuses a recycled cell when one is given and inflates item_type
 * only otherwise. Glide shows net_work2 in the cell's image until the Type's own image has loaded.
 */
package com.selnovia.wanyemarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.Type;

import java.util.List;

public class TypeGridAdapter extends ItemAdapter<Type> {

    public TypeGridAdapter(Context context, List<Type> types) {
        super(context, types);
    }

    public void setData(List<Type> types) {
        setItems(types);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_type, parent, false);
        }
        ((TextView) view.findViewById(R.id.name)).setText(items.get(position).getName());
        Glide.with(context).load(items.get(position).getImg()).placeholder(R.drawable.net_work2).into((ImageView) view.findViewById(R.id.image));
        return view;
    }
}
