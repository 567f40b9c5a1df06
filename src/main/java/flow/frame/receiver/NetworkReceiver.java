/*
 * Turns each connectivity-change broadcast into a call to onConnectivityChange with the current
 * connection state; subclasses override that hook.
 */
package flow.frame.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.kit.util.ContextUtils;

/**
 * 网络状态改变通知
 */
public class NetworkReceiver extends BaseReceiver
{
	public static final String TAG = NetworkReceiver.class.getSimpleName();
	
	public NetworkReceiver()
	{
		super(TAG, ConnectivityManager.CONNECTIVITY_ACTION);
	}
	
	/**
	 * 网络状态改变回调方法
	 * @param context
	 * @param connected 当前是否可用
	 */
	public void onConnectivityChange(Context context, boolean connected)
	{
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The intent's extras are ignored; the state is read fresh from
		// ContextUtils.isNetworkConnected.
		onConnectivityChange(context, ContextUtils.isNetworkConnected(context));
	}
}
