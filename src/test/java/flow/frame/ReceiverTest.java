/*
 * Robolectric tests for the receiver base classes. BaseReceiver registers only for the actions
 * given to its constructor and refuses to be built without any. NetworkReceiver reports on each
 * connectivity broadcast whether an active network exists. Broadcasts go through the app, and the
 * main looper is idled so receivers run before the assertions.
 */
package flow.frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flow.frame.receiver.BaseReceiver;
import flow.frame.receiver.NetworkReceiver;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> received = new ArrayList<>();

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void baseReceiverRegistersForItsActions() {
        new BaseReceiver("test", "game.action.ONE", "game.action.TWO") {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }.register(app);
        // THREE was not among the registered actions, so it never arrives; the other two arrive in
        // send order.
        send("game.action.TWO");
        send("game.action.THREE");
        send("game.action.ONE");
        assertEquals(Arrays.asList("game.action.TWO", "game.action.ONE"), received);
    }

    @Test(expected = IllegalArgumentException.class)
    public void receiverWithoutActionsIsRefused() {
        // Only a tag is given, with no actions, so the constructor throws
        // IllegalArgumentException.
        new BaseReceiver("test") {
        };
    }

    @Test
    public void networkReceiverTellsWhetherConnected() {
        new NetworkReceiver() {
            @Override
            public void onConnectivityChange(Context context, boolean connected) {
                received.add("connected " + connected);
            }
        }.register(app);
        // Robolectric's default active network counts as connected. After it is set to null, the
        // same broadcast reports false.
        send(ConnectivityManager.CONNECTIVITY_ACTION);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        send(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(Arrays.asList("connected true", "connected false"), received);
    }
}
