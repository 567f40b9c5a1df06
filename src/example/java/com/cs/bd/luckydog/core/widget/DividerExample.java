package com.cs.bd.luckydog.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RecycleViewDivider on a three-column grid of seven items: the offsets it gives each item.
 */
@RunWith(RobolectricTestRunner.class)
public class DividerExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        RecycleViewDivider divider = new RecycleViewDivider(context, 6, Color.GRAY, false);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.addItemDecoration(divider);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View tile = new View(context);
                tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
                return new RecyclerView.ViewHolder(tile) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 7;
            }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);
        System.out.println("divider 6px, 3 columns, 7 items, last line off");
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect offsets = new Rect();
            divider.getItemOffsets(offsets, grid.getChildAt(i), grid, new RecyclerView.State());
            System.out.println("item " + i + ": left " + offsets.left + ", right " + offsets.right + ", bottom " + offsets.bottom);
        }
    }
}
