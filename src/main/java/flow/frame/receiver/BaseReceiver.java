/*
 * Collects the actions passed to the constructor into one IntentFilter, runs the init hook, and
 * registers the receiver through the manager from ContextUtils.getReceiverManager when register is
 * called; the base onReceive ignores broadcasts.
 */
package flow.frame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.kit.util.ContextUtils;

import core.base.util.CollectionUtils;
import core.base.util.LogUtils;

/**
 * Base receiver that collects its actions into an IntentFilter and registers itself on demand.
 */
public abstract class BaseReceiver extends BroadcastReceiver
{
	public final String tag;
	
	public final IntentFilter filter;
	
	public BaseReceiver(String tag, String... actions)
	{
		// An empty action list is rejected, so the filter is never built without actions.
		if(CollectionUtils.isEmpty(actions)) throw new IllegalArgumentException();
		IntentFilter filter = new IntentFilter();
		for(String item : actions)
			filter.addAction(item);
		this.tag = tag;
		this.filter = filter;
		// init runs inside the superclass constructor, before a subclass's own field initialisers,
		// so overrides must not rely on those fields.
		init();
	}
	
	public void init()
	{
	}
	
	public void register(Context context)
	{
		LogUtils.debug(tag, "register: ", getClass().getSimpleName());
		
		if(filter.countActions() == 0)
			throw new IllegalStateException("IntentFilter has no actions");
		
		ContextUtils.getReceiverManager(context, false)
				.registerReceiver(this, filter);
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
	}
}
