package miao.cn.shequguanjia.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: the real LocalActivityManager fails on SDK 35, so this one starts each embedded activity
 * through Robolectric, as a phone starts the pages of a tab or an activity group.
 */
@Implements(LocalActivityManager.class)
public class EmbeddedActivityManager {
	@RealObject
	private LocalActivityManager realManager;
	private final Map<String, Activity> activities = new HashMap<>();
	private Activity current;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		Activity parent = ReflectionHelpers.getField(realManager, "mParent");
		Class<? extends Activity> type;
		try {
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		Activity activity = controller.get();
		ReflectionHelpers.setField(Activity.class, activity, "mParent", parent);
		org.robolectric.Shadows.shadowOf(activity).setParent(parent);
		ReflectionHelpers.setField(Activity.class, activity, "mEmbeddedID", id);
		activities.put(id, activity);
		current = activity;
		controller.create().start().postCreate(null).resume();
		return activity.getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		return activities.get(id);
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current;
	}

	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected Bundle saveInstanceState() {
		return null;
	}

	@Implementation
	protected void dispatchResume() {
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
	}

	@Implementation
	protected void dispatchStop() {
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
	}
}
