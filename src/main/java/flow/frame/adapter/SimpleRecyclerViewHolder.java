package flow.frame.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder of CoreRecyclerAdapter. Its item view gets click and long click listeners unless a
 * subclass turns them off.
 */
public class SimpleRecyclerViewHolder extends RecyclerView.ViewHolder {

    public SimpleRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isNeedClick() {
        return true;
    }

    public boolean isNeedLongClick() {
        return true;
    }
}
