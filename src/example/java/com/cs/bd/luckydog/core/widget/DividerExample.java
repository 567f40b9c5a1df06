/*
 * Lays out seven items in RecycleViewDividerTest's three-column grid with a 6-pixel grey divider
 * that has its last line off. It prints the left, right and bottom offsets that getItemOffsets
 * gives each laid-out child.
 */
package com.cs.bd.luckydog.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RecycleViewDivider on a three-column grid of seven items (the grid its test lays out): the offsets
 * it gives each item.
 */
@RunWith(RobolectricTestRunner.class)
public class DividerExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        RecycleViewDivider divider = new RecycleViewDivider(context, 6, Color.GRAY, false);
        RecyclerView grid = RecycleViewDividerTest.grid(context, 7, divider);
        System.out.println("divider 6px, 3 columns, 7 items, last line off");
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect offsets = new Rect();
            // By that test, column 0 gets 0 and 4, column 1 gets 2 and 2, and column 2 gets 4 and
            // 0; the lone item in the last row gets a bottom of 0.
            divider.getItemOffsets(offsets, grid.getChildAt(i), grid, new RecyclerView.State());
            System.out.println("item " + i + ": left " + offsets.left + ", right " + offsets.right + ", bottom " + offsets.bottom);
        }
    }
}
