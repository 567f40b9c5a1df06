/*
 * Base RecyclerView adapter that keeps its items in the public data list and turns each list edit
 * into the matching notify call. Subclasses supply createViewHolder and bindViewData.
 * onCreateViewHolder caches the context and inflater from the first parent, then wires clicks and
 * long clicks through one shared listener pair that maps each item view back to its holder. Before
 * any callback, the holder's adapter position is checked against getItemCount. The attached
 * RecyclerView is stored so listener callbacks receive it, and it is null once detached.
 */
package flow.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import flow.frame.util.DataUtil;

/**
 * Description: recyclerview 的adapter
 */

public abstract class CoreRecyclerAdapter<Item> extends RecyclerView.Adapter<SimpleRecyclerViewHolder> {

    /**
     * Backing list shared by getSrcData, getItem and every notify call. Edits made to it directly
     * bypass notification, so the caller has to notify afterwards.
     */
    public final ArrayList<Item> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public Context context;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;

    public CoreRecyclerAdapter() {
    }

    public CoreRecyclerAdapter(Collection<Item> items) {
        if (items != null) data.addAll(items);
    }

    /**
     * A null varargs array leaves the list empty, whereas a single null item is added as an
     * element.
     */
    public CoreRecyclerAdapter(@SuppressWarnings("unchecked") Item... items) {
        if (items != null) Collections.addAll(data, items);
    }

    /* --------------------------------------- Abstract ------------------------------------------------- */

    /**
     * 绑定数据
     */
    public abstract void bindViewData(final SimpleRecyclerViewHolder holder, final int position, Item item, final int itemViewType);

    @NonNull
    public abstract SimpleRecyclerViewHolder createViewHolder(final Context context,
                                                              final LayoutInflater inflater, final ViewGroup parent, final int viewType);

    /**
     * 绑定数据之后的补充回调
     */
    public void afterBindViewData(final SimpleRecyclerViewHolder holder, final int position) {

    }

    /**
     * 更新数据集合
     * <p>
     * 会使用这个来更新数据集合
     * <p>
     * 调用该方法后会完全刷新新数据
     *
     * @param datas 数据集合
     */
    public void display(final Collection<? extends Item> datas) {
        // Passing the adapter's own list skips the clear, which would otherwise empty the source
        // before copying; the adapter is still fully refreshed. A null collection clears all
        // items.
        if (this.data != datas) {
            this.data.clear();
            if (datas != null) this.data.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void display(final @SuppressWarnings("unchecked") Item... datas) {
        this.data.clear();
        if (datas != null) Collections.addAll(this.data, datas);
        notifyDataSetChanged();
    }

    /**
     * 向当前数据集合添加数据
     *
     * @param items 数据集合
     */
    public void add(Collection<? extends Item> items) {
        // Adding the list to itself copies it first, so the range notify uses the original size.
        // For example, 3 items become 6 and positions 3 to 5 are reported inserted.
        if (this.data == items) items = new ArrayList<>(this.data);
        if (items != null) {
            // The start index is computed after the append. With 4 existing items and 2 new ones,
            // data.size() is 6 and the inserted range starts at 4. An empty collection notifies
            // nothing, since addAll returns false.
            if (this.data.addAll(items))
                notifyItemRangeInserted(this.data.size() - items.size(), items.size());
        }
    }

    public void add(final @SuppressWarnings("unchecked") Item... items) {
        if (items != null) {
            // Same range arithmetic as the collection overload; an empty array notifies nothing.
            if (Collections.addAll(this.data, items))
                notifyItemRangeInserted(this.data.size() - items.length, items.length);
        }
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void insert(final int position, final Item item) {
        // Position must lie between 0 and the current size inclusive, otherwise ArrayList.add
        // throws before any notify.
        this.data.add(position, item);
        notifyItemInserted(position);
    }


    public void remove(final Item item) {
        // Matches by equals through indexOf, so only the first equal item is removed; an absent
        // item is ignored.
        final int index = this.indexOf(item);
        if (index >= 0) removeAt(index);
    }

    /**
     * 移除多个 由于是刷新的时候要对position分别进行处理的
     * 所以这一部分为了确保能够正确进行移除item 多以要先进行排序
     */
    public void removeAt(final int... indexes) {
        if (DataUtil.getSize(indexes) > 0) {
            // Sorts the caller's array in place, then removes from the highest index down so the
            // lower indexes stay valid. Removing 1 and 3 from five items deletes 3 first and then
            // 1, and each notify matches the list at that moment.
            Arrays.sort(indexes);
            for (int i = indexes.length - 1; i >= 0; i--) {
                final int index = indexes[i];
                data.remove(index);
                notifyItemRemoved(index);
            }
            // Rebinds everything from the lowest removed index to the end so the shifted positions
            // are redrawn. After removing 1 and 3 from five items, 3 remain and positions 1 to 2
            // are refreshed (count 3 minus 1).
            notifyItemRangeChanged(indexes[0], getItemCount() - indexes[0]);
        }
    }


    /**
     * 因为一般recyclerView的刷新提示是传递的一个position
     * 这里可以通过这个方法得到该数据源
     *
     * @param position 点击/长按的item position
     * @return 坐标为position的数据源
     */
    public Item getItem(final int position) {
        // Throws for out-of-range positions; getItemSafe is the nullable alternative.
        return this.data.get(position);
    }

    @Nullable
    public Item getItemSafe(final int position) {
        return DataUtil.getSafely(this.data, position);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


    public Iterator<Item> getIterator() {
        return this.data.iterator();
    }

    public List<Item> getSrcData() {
        return data;
    }

    public List<Item> getData() {
        // Returns a copy, unlike getSrcData, which exposes the live list.
        return new ArrayList<>(data);
    }

    public boolean contains(final Item item) {
        return this.data.contains(item);
    }

    public int indexOf(final Item item) {
        return this.data.indexOf(item);
    }

    /**
     * 刷新这个新的item
     *
     * @param item 刷新数据
     * @return 是否刷新成功
     */
    public boolean refresh(final Item item) {
        // Finds the slot by equals and puts the given instance there, so an updated object that
        // equals an old one replaces it. Returns false without notifying when no equal item
        // exists.
        final int index = this.data.indexOf(item);
        if (index >= 0) {
            data.set(index, item);
            notifyItemChanged(index);
            return true;
        }
        return false;
    }


    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * @return 点击事件监听者
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * @param onItemClickListener 点击事件监听者
     */
    public CoreRecyclerAdapter setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * @return 长按点击事件监听者
     */
    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * @param onItemLongClickListener 长按点击事件监听者
     */
    public CoreRecyclerAdapter setOnItemLongClickListener(final OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /* --------------------------------------- Click ------------------------------------------------- */

    public Map<View, SimpleRecyclerViewHolder> clickMap = new HashMap<>();
    /**
     * One listener is shared by every item view. The map resolves the clicked view to its holder.
     * A click is dropped when the view is not registered, or when its holder reports no valid
     * position, such as -1 while it is being removed.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            SimpleRecyclerViewHolder viewHolder = clickMap.get(v);
            if (viewHolder != null) {
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && position < getItemCount())
                    onItemClick(viewHolder, v, position);
            }
        }
    };

    public void onItemClick(final SimpleRecyclerViewHolder holder, final View v, final int position) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(recyclerView, v, position);
    }

    public interface OnItemClickListener {
        void onItemClick(final ViewGroup recyclerView, final View v, final int position);
    }

    /* --------------------------------------- LongClick ------------------------------------------------- */

    public Map<View, SimpleRecyclerViewHolder> longClickMap = new HashMap<>();
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
            SimpleRecyclerViewHolder viewHolder = longClickMap.get(v);
            if (viewHolder != null) {
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && position < getItemCount())
                    return onItemLongClick(viewHolder, v, position);
            }
            return false;
        }
    };

    public boolean onItemLongClick(final SimpleRecyclerViewHolder holder, final View v, final int position) {
        // Returns false when no listener is set, so the long press is not consumed.
        return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(recyclerView, v, position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(final ViewGroup recyclerView, final View v, final int position);
    }

    /* --------------------------------------- Override ------------------------------------------------- */

    @Override
    public final SimpleRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Context and inflater are taken from the first parent only and reused for every later
        // holder.
        if (context == null) inflater = LayoutInflater.from(context = parent.getContext());
        final SimpleRecyclerViewHolder holder = this.createViewHolder(context, inflater, parent, viewType);
        this.bindClick(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(final SimpleRecyclerViewHolder holder, final int position) {
        // bindViewData receives the element fetched by getItem for this position;
        // afterBindViewData runs last for any extra setup.
        this.bindViewData(holder, position, getItem(position), getItemViewType(position));
        afterBindViewData(holder, position);
    }


    /**
     * 绑定点击监听事件
     */
    private void bindClick(final SimpleRecyclerViewHolder holder) {
        final View view = holder.itemView;
        // A holder whose item view is itself an AdapterView, RecyclerView or ViewPager gets no
        // item listeners, which leaves touch handling to that view.
        if (view instanceof AdapterView
                || view instanceof RecyclerView
                || view instanceof ViewPager) return;
        if (holder.isNeedClick()) {
            holder.itemView.setOnClickListener(clickListener);
            // Registering the view is what lets clickListener find this holder later; the
            // long-click map works the same way.
            clickMap.put(holder.itemView, holder);
        }
        if (holder.isNeedLongClick()) {
            holder.itemView.setOnLongClickListener(longClickListener);
            longClickMap.put(holder.itemView, holder);
        }
    }


    /* --------------------------------------- Else ------------------------------------------------- */

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so that onItemClick and onItemLongClick can pass it to the listeners; it is null
        // before attach and after detach.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
