/*
 * Stands in for LocalActivityManager in tests so tab hosts and activity groups get real child
 * activities built by Robolectric. startActivity() keeps one controller per id in activities and
 * records the last child it started or reused in current. getActivity() and getCurrentActivity()
 * return those. The dispatch methods do nothing, so children go only through the lifecycle their
 * own controllers drive, never the parent's.
 */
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
 * through Robolectric, as a phone starts the pages of a tab or an activity group. As the platform does, a
 * start under an id that holds an activity reuses it for an equal intent without FLAG_ACTIVITY_CLEAR_TOP,
 * and otherwise destroys it before the new one starts.
 */
@Implements(LocalActivityManager.class)
public class EmbeddedActivityManager {
	@RealObject
	private LocalActivityManager realManager;
	private final Map<String, ActivityController<? extends Activity>> activities = new HashMap<>();
	private Activity current;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> old = activities.get(id);
		// Reuse needs an intent equal by filterEquals, which ignores extras, and no
		// FLAG_ACTIVITY_CLEAR_TOP; the reused child becomes current without any lifecycle call.
		if (old != null && intent.filterEquals(old.get().getIntent()) && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
			current = old.get();
			return current.getWindow();
		}
		if (old != null) {
			// A replaced child is taken through pause, stop and destroy before its id is given to
			// the new one.
			old.pause().stop().destroy();
		}
		// The host activity is read from the real manager, so children get the same parent the
		// platform would give them.
		Activity parent = ReflectionHelpers.getField(realManager, "mParent");
		Class<? extends Activity> type;
		try {
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		Activity activity = controller.get();
		// Both the Activity field and the shadow's parent are set, so getParent() on the child
		// returns the host.
		ReflectionHelpers.setField(Activity.class, activity, "mParent", parent);
		org.robolectric.Shadows.shadowOf(activity).setParent(parent);
		ReflectionHelpers.setField(Activity.class, activity, "mEmbeddedID", id);
		activities.put(id, controller);
		// The map and current are updated before create runs, so a child that looks itself up
		// through the manager during onCreate is found.
		current = activity;
		controller.create().start().postCreate(null).resume();
		return activity.getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		// An id never started gives null.
		return activities.containsKey(id) ? activities.get(id).get() : null;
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
