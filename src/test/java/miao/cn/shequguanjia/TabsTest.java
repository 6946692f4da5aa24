/*
 * Checks that MainActivity's tab buttons switch among tags first, second and third, and that each
 * group's first page loads its data. page() goes from a tab's ActivityGroup to its current child's
 * decor view, and rows() tells whether a list on that page has any rows.
 */
package miao.cn.shequguanjia;

import android.app.ActivityGroup;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MainActivity's three tabs start the three groups and their first pages. */
public class TabsTest extends AppTestBase {

	private static View page(MainActivity main, String tab) {
		return ((ActivityGroup) main.getLocalActivityManager().getActivity(tab)).getLocalActivityManager().getCurrentActivity()
				.getWindow().getDecorView();
	}

	private static boolean rows(View page, int id) {
		ListView list = page.findViewById(id);
		return list.getAdapter() != null && list.getAdapter().getCount() > 0;
	}

	@Test
	public void switchingTabsShowsTheThreePages() {
		signedIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first tab shows on start, and its list fills after a request, so the test waits for
		// it.
		waitFor("platform orders", () -> rows(page(main, "first"), R.id.pingtai_list));
		assertTrue(shows(page(main, "first"), "幸福里社区"));

		main.findViewById(R.id.main_tab_myExam).performClick();
		assertEquals("second", main.getTabHost().getCurrentTabTag());
		waitFor("accepted orders", () -> rows(page(main, "second"), R.id.jiedanList));

		main.findViewById(R.id.main_tab_message).performClick();
		assertEquals("third", main.getTabHost().getCurrentTabTag());
		waitFor("personal centre", () -> shows(page(main, "third"), "配送\t\t王强"));

		// main_tab_addExam leads back to tag first, where the list is checked again.
		main.findViewById(R.id.main_tab_addExam).performClick();
		assertEquals("first", main.getTabHost().getCurrentTabTag());
		waitFor("platform orders again", () -> rows(page(main, "first"), R.id.pingtai_list));
	}
}
