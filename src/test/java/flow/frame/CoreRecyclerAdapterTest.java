/*
 * Robolectric tests for CoreRecyclerAdapter. The first test runs a chain of list edits and checks
 * both the resulting data and the exact sequence of change notifications sent to an observer. The
 * second lays out a real RecyclerView and checks that item clicks and long clicks reach the
 * listeners with the right positions. Words is a minimal adapter that binds each string into a
 * TextView.
 */
package flow.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flow.frame.adapter.CoreRecyclerAdapter;
import flow.frame.adapter.SimpleRecyclerViewHolder;

@RunWith(RobolectricTestRunner.class)
public class CoreRecyclerAdapterTest {

    static class Words extends CoreRecyclerAdapter<String> {
        Words(String... items) {
            super(items);
        }

        @Override
        public void bindViewData(SimpleRecyclerViewHolder holder, int position, String item, int itemViewType) {
            ((TextView) holder.itemView).setText(item);
        }

        @Override
        public SimpleRecyclerViewHolder createViewHolder(Context context, LayoutInflater inflater, ViewGroup parent, int viewType) {
            TextView view = new TextView(context);
            // A fixed 100x20 row size lets all three rows fit inside the 200-pixel-high list laid
            // out later.
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
            return new SimpleRecyclerViewHolder(view);
        }
    }

    private final List<String> changes = new ArrayList<>();
    private Words adapter;

    @Before
    public void setUp() {
        adapter = new Words("a", "b", "c");
        // Each notification is recorded as text, so the final assertion checks both the kind and
        // the range of every change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { changes.add("all"); }
            public void onItemRangeChanged(int start, int count) { changes.add("changed " + start + "+" + count); }
            public void onItemRangeInserted(int start, int count) { changes.add("inserted " + start + "+" + count); }
            public void onItemRangeRemoved(int start, int count) { changes.add("removed " + start + "+" + count); }
        });
    }

    private void assertData(String... items) {
        assertEquals(Arrays.asList(items), adapter.getData());
    }

    @Test
    public void keepsItsDataAndTellsWhatChanged() {
        // Appending the adapter's own data gives "inserted 3+3". display then replaces everything
        // and sends one "all".
        adapter.add(adapter.getSrcData());
        assertData("a", "b", "c", "a", "b", "c");
        adapter.display(Arrays.asList("x", "y"));
        adapter.add("z");
        // Adding an empty list sends no notification.
        adapter.add(new ArrayList<>());
        adapter.insert(1, "w");
        assertData("x", "w", "y", "z");
        // Removing "y" at index 2 is expected to send "removed 2+1" and then "changed 2+1" for the
        // item after it. A missing item sends nothing.
        adapter.remove("y");
        adapter.remove("missing");
        adapter.add("p", "q");
        // Indices 3 and 0 give "removed 3+1" and "removed 0+1", then a single "changed 0+3" from
        // the lowest removed index to the end.
        adapter.removeAt(3, 0);
        assertData("w", "z", "q");
        assertTrue(adapter.refresh("z"));
        assertEquals("q", adapter.getItemSafe(2));
        // Out of range, getItemSafe returns null instead of throwing.
        assertNull(adapter.getItemSafe(3));
        // Displaying the adapter's own data keeps its contents and sends "all".
        adapter.display(adapter.getSrcData());
        assertData("w", "z", "q");
        adapter.clear();
        assertTrue(adapter.isEmpty());
        assertEquals(Arrays.asList("inserted 3+3", "all", "inserted 2+1", "inserted 1+1", "removed 2+1", "changed 2+1", "inserted 3+2",
                "removed 3+1", "removed 0+1", "changed 0+3", "changed 1+1", "all", "all"), changes);
    }

    @Test
    public void clicksReachTheListenersWithThePosition() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // Measuring and laying out creates the child views; without this, getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((parent, v, position) -> clicks.add("click " + position + " " + (parent == list)));
        adapter.setOnItemLongClickListener((parent, v, position) -> clicks.add("long " + position));
        assertEquals("c", ((TextView) list.getChildAt(2)).getText().toString());
        // The click listener receives the RecyclerView as its parent and position 2. The long
        // click returns true because it was handled.
        list.getChildAt(2).performClick();
        assertTrue(list.getChildAt(1).performLongClick());
        assertEquals(Arrays.asList("click 2 true", "long 1"), clicks);
    }
}
