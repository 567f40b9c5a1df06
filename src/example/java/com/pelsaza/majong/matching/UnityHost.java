package com.pelsaza.majong.matching;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelsaza.majong.matching.unityevent.UnityEventHandler;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lib.game.bridge.UnityBridgeObserver;
import lib.game.bridge.UnityState;
import lib.game.stats.Upload103Client;
import lib.sdk.luckydog.api.LuckyDogSdk;

/**
 * The start. Robolectric stands for Android and starts GameApplication from the manifest; this class
 * does Unity's part: it invokes each call of -Dcalls="Name:arg,arg;Name2" by name on
 * UnityEventHandler.getInstance(), as Unity's AndroidJavaObject.Call does, and prints what came back,
 * what Unity and the SDKs received, the toasts and the services started. The word "connect" marks
 * Unity connected and flushes the held messages.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    private static final String SAMPLE_CALLS = "GetDevicesInfoBridge;notifyBaseDataUpdate;LaunchEvent:842;"
            + "GetABDataByIdBridge:842;connect;GetUserInfo;GetUserInfo;OpenDetail;PlayAdsBridge:1,7,shop;IsFirstInstallBridge";

    // What Unity, the LuckyDog SDK and the statistics service log, and how the start names it.
    private static final Map<String, String> SHOWN = Map.of(UnityPlayer.TAG, "Unity got ",
            LuckyDogSdk.TAG, "LuckyDog SDK: ", Upload103Client.TAG, "statistics: ");

    private int logLines;
    private int toasts;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnityEventHandler handler = UnityEventHandler.getInstance();
        // Stands for the game's ad and payment modules, which register themselves with the bridge.
        handler.registerObserver("host", (UnityBridgeObserver) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UnityBridgeObserver.class}, (proxy, method, args) -> {
                    System.out.println("  observer got " + method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                    return null;
                }));
        for (String call : System.getProperty("calls", SAMPLE_CALLS).split(";")) {
            call = call.trim();
            if (call.isEmpty()) continue;
            System.out.println("> " + call);
            if (call.equals("connect")) {
                UnityState.INSTANCE.setConnected(true);
                handler.sendAllPendingMessage();
            } else {
                String[] parts = call.split(":", 2);
                Method method = find(parts[0]);
                // The last argument keeps any further commas, as in LaunchEvent:842,983.
                int count = method.getParameterCount();
                String[] args = count > 0 && parts.length > 1 ? parts[1].split(",", count) : new String[0];
                Object result = method.invoke(handler, convert(method.getParameterTypes(), args));
                if (method.getReturnType() != void.class) System.out.println("  returned " + result);
            }
            shadowOf(Looper.getMainLooper()).idle();
            report(app);
        }
    }

    private static Method find(String name) {
        for (Method method : UnityEventHandler.class.getMethods()) {
            if (method.getName().equals(name)) return method;
        }
        throw new IllegalArgumentException("UnityEventHandler has no method " + name);
    }

    private static Object[] convert(Class<?>[] types, String[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (types[i] == int.class) values[i] = Integer.parseInt(args[i].trim());
            else if (types[i] == boolean.class) values[i] = Boolean.parseBoolean(args[i].trim());
            else values[i] = args[i];
        }
        return values;
    }

    private void report(Application app) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logLines < logs.size(); logLines++) {
            ShadowLog.LogItem item = logs.get(logLines);
            if (SHOWN.containsKey(item.tag)) System.out.println("  " + SHOWN.get(item.tag) + item.msg);
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("  service started " + service.getComponent().getClassName() + " " + service.getExtras());
        }
    }
}
