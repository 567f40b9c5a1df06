/*
 * Tests RecycleViewDivider on a three-column grid. getItemOffsets splits the divider across the
 * columns and leaves the last row's bottom open unless the last-line flag is on. onDraw draws a
 * full-width line under each laid-out child plus column lines, using either its paint colour or a
 * drawable's bounds.
 */
package com.cs.bd.luckydog.core.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecycleViewDividerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A laid-out 300 x 400 grid of three columns whose items are 50 high. */
    static RecyclerView grid(Context context, int items, RecyclerView.ItemDecoration divider) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.addItemDecoration(divider);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return items;
            }
        });
        // Measured and laid out by hand because the list has no window; without this step,
        // getChildAt would find no children to measure against.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 400);
        return list;
    }

    private static String offsets(RecyclerView list, RecycleViewDivider divider, int position) {
        Rect rect = new Rect();
        divider.getItemOffsets(rect, list.getChildAt(position), list, new RecyclerView.State());
        return rect.left + "," + rect.right + "," + rect.bottom;
    }

    @Test
    public void splitsTheDividerBetweenColumnsAndLeavesTheLastRowOpen() {
        // The two 6-pixel gaps in a row are split so each item carries 4 pixels of left plus
        // right: 0+4, 2+2 and 4+0 across the row. Each gap still totals 6 (4+2, then 2+4), and
        // every column stays the same width.
        RecycleViewDivider divider = new RecycleViewDivider(context, 6, Color.RED, false);
        RecyclerView list = grid(context, 7, divider);
        assertEquals("0,4,6", offsets(list, divider, 0));
        assertEquals("2,2,6", offsets(list, divider, 4));
        assertEquals("4,0,6", offsets(list, divider, 5));
        // Item 6 is alone in the last row, so with the flag off its bottom is 0, while items in
        // the full rows keep 6.
        assertEquals("0,4,0", offsets(list, divider, 6));

        RecycleViewDivider lastLine = new RecycleViewDivider(context, 6, Color.RED, true);
        assertEquals("0,4,6", offsets(grid(context, 7, lastLine), lastLine, 6));
    }

    @Test
    public void drawsTheBottomVisibleRowsLineWhenMoreRowsFollowOffScreen() {
        RecycleViewDivider divider = new RecycleViewDivider(context, 6, Color.RED, false);
        // With no drawable, onDraw falls back to drawRect with its paint, which this Canvas
        // subclass records.
        divider.mDivider = null;
        RecyclerView list = grid(context, 30, divider);
        // Scrolling 100 pixels over ten rows of items leaves more rows below the viewport, so the
        // last visible row is not the adapter's last.
        list.scrollBy(0, 100);
        List<String> rows = new ArrayList<>();
        divider.onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (right - left == 300) rows.add((int) top + "");
            }
        }, list, new RecyclerView.State());
        View last = list.getChildAt(list.getChildCount() - 1);
        // onDraw draws one row line per laid-out child, even though items share rows. Because more
        // rows follow off screen, the last line sits at the bottom edge of the last visible item.
        assertEquals(list.getChildCount(), rows.size());
        assertEquals(last.getBottom() + "", rows.get(rows.size() - 1));
    }

    @Test
    public void drawsRowAndColumnLinesWithItsColourOrDrawable() {
        RecycleViewDivider divider = new RecycleViewDivider(context, 6, Color.RED, false);
        divider.mDivider = null;
        RecyclerView list = grid(context, 7, divider);
        List<String> lines = new ArrayList<>();
        divider.onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (paint.getColor() == Color.RED) lines.add((int) left + "," + (int) top + "," + (int) right + "," + (int) bottom);
            }
        }, list, new RecyclerView.State());
        // six row lines (none under the last row), then column lines right of every item but the third column's
        assertEquals(11, lines.size());
        View first = list.getChildAt(0);
        assertEquals("0," + first.getBottom() + ",300," + (first.getBottom() + 6), lines.get(0));
        // Index 6 is the first column line, right after the six row lines: 6 wide at item 0's
        // right edge, spanning the full 400 height.
        assertEquals(first.getRight() + ",0," + (first.getRight() + 6) + ",400", lines.get(6));

        RecycleViewDivider drawable = new RecycleViewDivider(context, android.R.drawable.divider_horizontal_dark, true);
        assertEquals(drawable.mDivider.getIntrinsicHeight(), drawable.mDividerHeight);
        List<Rect> drawn = new ArrayList<>();
        drawable.mDivider = new ColorDrawable(Color.BLUE) {
            @Override
            public void draw(Canvas canvas) {
                drawn.add(new Rect(getBounds()));
            }
        };
        drawable.onDraw(new Canvas(), grid(context, 7, drawable), new RecyclerView.State());
        // This gives 12 draws against the 11 red rects above, because the last-line flag is on
        // here and the last row gets its line too: 7 row lines plus 5 column lines.
        assertEquals(12, drawn.size());
    }
}
