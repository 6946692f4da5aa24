package miao.cn.shequguanjia;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MainActivity's three tabs start the three groups and their first pages. */
public class TabsTest extends AppTestBase {

	@Test
	public void switchingTabsShowsTheThreePages() {
		signedIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		Activity first = main.getLocalActivityManager().getCurrentActivity();
		System.out.println("first=" + first);
		main.findViewById(R.id.main_tab_myExam).performClick();
		assertEquals("second", tabs.getCurrentTabTag());
		main.findViewById(R.id.main_tab_message).performClick();
		assertEquals("third", tabs.getCurrentTabTag());
		main.findViewById(R.id.main_tab_addExam).performClick();
		assertEquals("first", tabs.getCurrentTabTag());
	}
}
