/*
 * Draws grid separators for a RecyclerView laid out by a GridLayoutManager, and reserves the space
 * they take. getItemOffsets splits one divider width across the columns so each cell gives up part
 * of its left and right edge. It also adds a bottom gap on every row except the last, unless
 * mShowLastLine is set. onDraw then paints a bar under each visible child and a bar to the right
 * of each child that is not in the final column. Both steps use getSpanCount and isLastRow to find
 * columns and the final row.
 */
package com.cs.bd.luckydog.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 为网格布局的RecyclerView实现一个分割线的装饰类
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * 系统自带属性attr
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Drawable painted into each bar; a theme without a list divider leaves it null, and the
     * drawable step is then skipped.
     */
    public Drawable mDivider;
    /**
     * 分割线的宽度，默认2像素
     */
    public int mDividerHeight = 2;
    /**
     * Set only by the color constructor; while null, drawRect is skipped.
     */
    public Paint mPaint;

    /**
     * 最后一行是否显示分割线
     */
    public boolean mShowLastLine;

    /**
     * Replaces the theme drawable set by the delegated constructor and takes the bar thickness
     * from the new drawable's intrinsic height.
     */
    public RecycleViewDivider(Context context, @DrawableRes int dividerRes, boolean isShowLastLine) {
        this(context, isShowLastLine);
        mDivider = ContextCompat.getDrawable(context, dividerRes);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * mDivider keeps the theme drawable from the delegated constructor, so when that attribute
     * resolves, each bar is drawn by both the drawable and this paint.
     */
    public RecycleViewDivider(Context context, int dividerHeight, int dividerColor, boolean isShowLastLine) {
        this(context, isShowLastLine);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Reads android.R.attr.listDivider from the context theme; the TypedArray is recycled once the
     * drawable is read.
     */
    public RecycleViewDivider(Context context, boolean isShowLastLine) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        mShowLastLine = isShowLastLine;
        a.recycle();
    }

    /**
     * Draws a bar to the right of each child, spanning the padded height. A child is skipped when
     * its adapter position plus one is a multiple of the span count, so with 3 columns positions
     * 2, 5 and 8 get no bar.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            if ((parent.getChildViewHolder(child).getAdapterPosition() + 1) % getSpanCount(parent) == 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The bar starts past the child's right margin so it sits in the gap that
            // getItemOffsets reserved.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * Draws a bar under each child across the padded width, skipping final-row children unless
     * mShowLastLine is true.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            //如果是最后一行，则不需要绘制底部
            if (isLastRow(parent, parent.getChildLayoutPosition(child), getSpanCount(parent),
                    parent.getAdapter().getItemCount())) {
                if (!mShowLastLine) {
                    continue;
                }
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * Returns the column count for a GridLayoutManager and -1 for any other manager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * The final row starts at itemCount minus the size of the partial row, or minus one full row
     * when the count divides evenly. With 10 items and 3 columns the remainder is 1, so only
     * position 9 is last; with 9 items the cut is 6, so positions 6 to 8 are last. Other managers
     * never report a last row.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int itemCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int remainder = itemCount % spanCount;
            if (remainder == 0) {
                itemCount = itemCount - spanCount;
            } else {
                itemCount = itemCount - remainder;
            }
            return pos >= itemCount; // 如果是最后一行，则不需要绘制底部
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanCount = getSpanCount(parent);
        // Uses the adapter's item count, as drawVertical does.
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();
        // A negative position means the view has no layout position, so outRect keeps what super
        // set.
        if (itemPosition < 0) {
            return;
        }
        // Left and right insets are chosen so that neighbouring cells together leave
        // mDividerHeight between them. With width 6 and 3 columns, column 0 gets left 0 and right
        // 4, column 1 gets 2 and 2, and column 2 gets 4 and 0; each adjacent pair sums to 6 and
        // each cell gives up 4.
        int left = itemPosition % spanCount * mDividerHeight / spanCount;
        int right = mDividerHeight - (itemPosition % spanCount + 1) * mDividerHeight
                / spanCount;
        int top = 0;
        int bottom;
        if (isLastRow(parent, itemPosition, spanCount, itemCount)) { // 如果是最后一行，则不需要绘制底部
            bottom = mShowLastLine ? mDividerHeight : 0;
        } else {
            bottom = mDividerHeight;
        }
        outRect.set(left, top, right, bottom);
    }

    /**
     * Paints beneath the children: bottom bars first, then side bars.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }
}
