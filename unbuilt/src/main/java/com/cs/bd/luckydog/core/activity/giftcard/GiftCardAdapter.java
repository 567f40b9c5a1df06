/*
 * Binds k_2 items into item_gift_card rows. Each row shows the same card image, the item name, its
 * stock followed by a reminder string, and a price. The reminder is read from resources once, in
 * the constructor, and reused for every row.
 */
package com.cs.bd.luckydog.core.activity.giftcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cs.bd.luckydog.core.R$drawable;
import com.cs.bd.luckydog.core.R$id;
import com.cs.bd.luckydog.core.R$layout;
import com.cs.bd.luckydog.core.R$string;

import flow.frame.adapter.CoreRecyclerAdapter;
import flow.frame.adapter.SimpleRecyclerViewHolder;

import g.f.a.f.a.r.j.k_2;

public class GiftCardAdapter extends CoreRecyclerAdapter<k_2> {

    /**
     * Suffix placed after the stock count with one space, so a stock of 5 shows as "5 " followed
     * by this text.
     */
    public String mRemind;

    public GiftCardAdapter(Context context) {
        mRemind = context.getResources().getString(R$string.luckydog_gift_card_remind);
    }

    @NonNull
    @Override
    public SimpleRecyclerViewHolder createViewHolder(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching, so the layout params come from the parent
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R$layout.item_gift_card, viewGroup, false);
        return new SimpleRecyclerViewHolder(view);
    }

    @Override
    public void bindViewData(SimpleRecyclerViewHolder holder, int position, k_2 data, int useData) {
        ImageView image = (ImageView) holder.getViewById(R$id.iv_icon);
        TextView title = (TextView) holder.getViewById(R$id.tv_title);
        TextView number = (TextView) holder.getViewById(R$id.tv_number);
        TextView price = (TextView) holder.getViewById(R$id.tv_price);

        // Every row gets the same drawable, whatever the item is.
        image.setImageResource(R$drawable.amzon_card);
        title.setText(data.name);
        number.setText(data.stock + " " + mRemind);
        // The price text is data.g() followed directly by data.price, with no separator.
        price.setText(data.g() + data.price);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
