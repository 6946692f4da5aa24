/*
 * Launches whichever activity the manifest marks as launcher, follows the screens it hands over
 * to, then prints the visible texts of the screen reached and draws that screen into a PNG file.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher against the server stand-in, follows the screens it opens,
 * prints the texts of the screen reached and saves a picture of it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Each of the twenty rounds idles the main looper once and then sleeps 100 ms, so
		// background work gets about two seconds; waitFor with a condition that is always true
		// returns after a single idle.
		for (int settle = 0; settle < 20; settle++) {
			waitFor("settle", () -> true);
			Thread.sleep(100);
			Intent next = shadowOf(screen).getNextStartedActivity();
			// A started activity is followed only when the current screen is finishing, so a
			// screen that opens another on top and stays alive is the one printed; the queued
			// intent is consumed in both cases.
			if (next != null && screen.isFinishing()) {
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
		}
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(root);
		// Bitmap.createBitmap rejects zero sizes, so a window that was never laid out still gives
		// a 1 by 1 picture.
		Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View v) {
		// INVISIBLE and GONE views are skipped together with all their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
