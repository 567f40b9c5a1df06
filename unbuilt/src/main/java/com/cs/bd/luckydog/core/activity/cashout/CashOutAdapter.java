/*
 * Binds k_2 items into item_cash_out rows as selectable cash-out options. setSelected stores one
 * position and rebinds every row. bindViewData then puts the background of that row alone into the
 * selected state, shows its check image and turns its price white. Every other row gets a hidden
 * check and a fixed ARGB price color.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cs.bd.luckydog.core.R$id;
import com.cs.bd.luckydog.core.R$layout;

import flow.frame.adapter.CoreRecyclerAdapter;
import flow.frame.adapter.SimpleRecyclerViewHolder;

import g.f.a.f.a.r.j.k_2;

public class CashOutAdapter extends CoreRecyclerAdapter<k_2> {

    /**
     * Starts at 0, so the first row shows as selected until setSelected is called.
     */
    public int mSelected;

    @NonNull
    @Override
    public SimpleRecyclerViewHolder createViewHolder(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R$layout.item_cash_out, viewGroup, false);
        return new SimpleRecyclerViewHolder(view);
    }

    /**
     * A full notifyDataSetChanged also rebinds the row that was selected before, which clears its
     * highlight.
     */
    public void setSelected(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public void bindViewData(SimpleRecyclerViewHolder holder, int position, k_2 data, int useData) {
        ImageView ivBg = (ImageView) holder.getViewById(R$id.iv_bg);
        ImageView ivSelected = (ImageView) holder.getViewById(R$id.iv_selected);
        TextView price = (TextView) holder.getViewById(R$id.tv_price);

        if (mSelected == position) {
            ivBg.setSelected(true);
            ivSelected.setVisibility(View.VISIBLE);
            price.setTextColor(Color.WHITE);
        } else {
            ivBg.setSelected(false);
            ivSelected.setVisibility(View.GONE);
            price.setTextColor(0xfff7a313);
        }

        // The price text is data.g() joined directly to data.price, with no separator.
        price.setText(data.g() + data.price);
    }

    /**
     * Every row uses the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
