/*
 * Response handler subclass that keeps each instance strongly reachable in a static set from
 * construction until it has handled its finish message.
 */
package miao.cn.shequguanjia.http;

import android.os.Message;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * loopj 的 AsyncHttpResponseHandler。loopj 1.4.4 的 Handler 只弱引用它，回调前被回收就丢了回调，所以在收到结束消息前留住它。
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	/**
	 * The synchronized wrapper keeps adds and removes from different threads from corrupting the
	 * set.
	 */
	private static final Set<AsyncHttpResponseHandler> PENDING = Collections.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

	public AsyncHttpResponseHandler() {
		PENDING.add(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Removal comes after the superclass has dispatched the message, so the finish callback
		// still runs while the object is referenced.
		if (msg.what == FINISH_MESSAGE) {
			PENDING.remove(this);
		}
	}
}
