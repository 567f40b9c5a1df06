/*
 * Supplies an endless strip of images for a scrolling slot view. getItemCount reports
 * Integer.MAX_VALUE, and onBindViewHolder maps each position onto mSlots by modulo, so the list of
 * image resource ids repeats without end. A null or empty list leaves rows unbound. getSlots
 * returns the same list the adapter reads, so changes to it show up in later binds.
 */
package com.cs.bd.luckydog.core.activity.slot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.bd.luckydog.core.R$id;
import com.cs.bd.luckydog.core.R$layout;

import java.util.List;

public class AutoScrollAdapter extends RecyclerView.Adapter<AutoScrollAdapter.AskRequestHolder> {

    public Context mContext;
    public List<Integer> mSlots;

    public AutoScrollAdapter(Context context, List<Integer> mSlots) {
        this.mContext = context;
        this.mSlots = mSlots;
    }

    public List<Integer> getSlots() {
        return mSlots;
    }

    @Override
    public void onBindViewHolder(@NonNull AskRequestHolder holder, int position) {
        if (mSlots != null && mSlots.size() > 0) {
            // With 4 slots, position 10 maps to index 2.
            final int index = position % mSlots.size();
            Integer slotRes = mSlots.get(index);
            holder.mImage.setImageResource(slotRes);
        }
    }

    @NonNull
    @Override
    public AskRequestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's own layout params are not kept; the
        // RelativeLayout params below take their place.
        View view = View.inflate(mContext, R$layout.item_scroll, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.RIGHT_OF);
        view.setLayoutParams(layoutParams);

        return new AskRequestHolder(view);
    }

    // 无限循环滚动
    @Override
    public int getItemCount() {
        // Positions run from 0 to Integer.MAX_VALUE - 1, so the modulo mapping never runs out.
        return Integer.MAX_VALUE;
    }

    /**
     * Holds the iv_ico image of one row, looked up once so each bind reuses it.
     */
    public class AskRequestHolder extends RecyclerView.ViewHolder {
        public ImageView mImage;

        public AskRequestHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R$id.iv_ico);
        }
    }
}
