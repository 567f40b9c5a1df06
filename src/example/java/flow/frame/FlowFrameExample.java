/*
 * Exercises flow.frame's adapter and network receiver. An anonymous CoreRecyclerAdapter starts
 * with three strings, gets a fourth through add, and binds each one into a plain TextView. After
 * an exact 200 by 400 layout, the rows are printed and the second row is clicked so the item click
 * listener can print its position and item. A NetworkReceiver subclass is then registered, the
 * active network is cleared, and a connectivity broadcast is sent.
 */
package flow.frame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flow.frame.adapter.CoreRecyclerAdapter;
import flow.frame.adapter.SimpleRecyclerViewHolder;
import flow.frame.receiver.NetworkReceiver;

/**
 * flow.frame in use: a small adapter shown in a RecyclerView and clicked, and a NetworkReceiver told of
 * a connectivity change.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowFrameExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        CoreRecyclerAdapter<String> adapter = new CoreRecyclerAdapter<String>("bamboo", "dragon", "wind") {
            // The cast holds because createViewHolder below makes every item view a TextView.
            public void bindViewData(SimpleRecyclerViewHolder holder, int position, String item, int itemViewType) {
                ((TextView) holder.itemView).setText(item);
            }

            public SimpleRecyclerViewHolder createViewHolder(Context c, LayoutInflater inflater, ViewGroup parent, int viewType) {
                return new SimpleRecyclerViewHolder(new TextView(c));
            }
        };
        adapter.setOnItemClickListener((list, v, position) ->
                System.out.println("clicked position " + position + ": " + adapter.getItem(position)));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // This comes before the first measure and layout, which are what create the rows printed
        // below.
        adapter.add("flower");
        // Measure and layout are driven by hand because the list is in no window; without them
        // getChildCount stays 0 and the loop prints nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + ((TextView) list.getChildAt(i)).getText());
        }
        // Child 1 is dragon, the second item, since a linear list lays out rows in adapter order
        // from the top.
        list.getChildAt(1).performClick();

        new NetworkReceiver() {
            public void onConnectivityChange(Context c, boolean connected) {
                System.out.println("network connected: " + connected);
            }
        }.register(context);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ContextUtils.isNetworkConnected returns false for this context.
        shadowOf(manager).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivery waits on the main looper; idling it runs the registered receiver before the
        // method ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
