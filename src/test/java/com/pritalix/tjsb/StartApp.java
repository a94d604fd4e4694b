package com.pritalix.tjsb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would (not a test; the test command skips this name): the backend
 * stand-in on 127.0.0.1 (AppTestCase), SplashActivity, the MainActivity it opens and that screen's
 * current tab. Prints what the screen shows and saves it to target/start.png.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp extends AppTestCase {

	@Test
	public void start() throws IOException {
		System.out.println("server: " + System.getProperty("tjsb.server"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		MainActivity main = next(splash, MainActivity.class);
		// tabChild builds the current tab's activity from the tab's own Intent, with main as parent.
		SearchCzzgActivity tab = tabChild(main, SearchCzzgActivity.class);
		waitFor(() -> ((PullToRefreshListView) tab.findViewById(R.id.pull_refr_list))
				.getRefreshableView().getCount() > 2);
		idle();
		System.out.println("tab: " + main.getTabHost().getCurrentTabTag() + " -> " + tab.getClass().getName());
		// Robolectric does not attach the tab's window: its content stands in the main screen's tab
		// area (inside a host a tab's window has no title bar of its own).
		View decor = main.getWindow().getDecorView();
		View area = main.findViewById(android.R.id.tabcontent);
		View child = tab.findViewById(android.R.id.content);
		System.out.println("screen:");
		print(decor, child);
		child.measure(View.MeasureSpec.makeMeasureSpec(area.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(area.getHeight(), View.MeasureSpec.EXACTLY));
		child.layout(0, 0, area.getWidth(), area.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		int[] at = new int[2];
		area.getLocationInWindow(at);
		canvas.translate(at[0], at[1]);
		child.draw(canvas);
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + new File("target/start.png").getAbsolutePath());
	}

	static void print(View v, View tab) {
		if (v.getId() == android.R.id.tabcontent) {
			v = tab;
		}
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String s = t.getText().length() > 0 ? t.getText().toString() : "";
			if (s.length() == 0 && t.getHint() != null) {
				s = "[" + t.getHint() + "]";
			}
			if (s.length() > 0) {
				System.out.println("  " + s);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), tab);
			}
		}
	}
}
