/*
 * Checks the More tab. Its rows carry the expected labels, About shows the installed version, and
 * update checking compares the installed versionName with what the server offers. more() sets the
 * version on the package manager shadow, launches through the splash, and opens the More tab from
 * the bottom bar. askUpdate taps the update row and waits for either a dialog or a toast,
 * returning null when no dialog appeared.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MoreTest extends AppTestCase {

	/** Launches with the given installed version and opens the More tab from the bottom bar. */
	private static MoreActivity more(String version) {
		// This must run before the splash is built so that the version read at launch is the one
		// given.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = version;
		MainActivity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
		click(main, R.id.main_more);
		return tabChild(main, MoreActivity.class);
	}

	private static AlertDialog askUpdate(MoreActivity more) {
		click(more, R.id.ll_update);
		// Either a dialog or a toast ends the wait. Callers tell the two apart by whether the
		// returned dialog is null.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || lastToast() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void updateOffersNewerVersionAndOkOpensIt() {
		AlertDialog dialog = askUpdate(more("1.0"));
		TextView version = (TextView) shadowOf(dialog).getView().findViewById(R.id.txt);
		TextView text = (TextView) shadowOf(dialog).getView().findViewById(R.id.msg);
		assertEquals("1.1", version.getText().toString());
		assertEquals("1.1版：新增医保政策考试，修正药品目录分页。", text.getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent view = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The expected download URL comes from the tjsb.server property by replacing "i.php" with
		// the apk name, for example ".../i.php" becomes ".../tjsb-1.1.apk".
		assertEquals(System.getProperty("tjsb.server").replace("i.php", "tjsb-1.1.apk"), view.getDataString());
	}

	@Test
	public void updateNewestToastsAndMajorBehindCannotBeRefused() {
		AlertDialog must = askUpdate(more("0.9"));
		// An installed 0.9 against an offered 1.1 differs in the major part. The dialog must not
		// be cancelable and its negative button must be hidden.
		assertFalse(shadowOf(must).isCancelable());
		assertEquals(View.GONE, must.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

		// This clears the dialog from the first check, so a null from the next askUpdate proves
		// that no new dialog was shown.
		ShadowAlertDialog.reset();
		assertNull(askUpdate(more("1.1")));
		assertEquals("当前已是最新版本！", lastToast());
	}

	@Test
	public void rowsSayWhatTheyOpenAndAboutShowsVersion() {
		MoreActivity more = more("1.0");
		int[] rows = { R.id.ll_person_center, R.id.ll_news, R.id.ll_yibaodir, R.id.ll_feedback, R.id.ll_update, R.id.ll_about };
		String[] names = { "个人中心", "医保资讯", "医保目录", "咨询投诉", "检查更新", "关于" };
		for (int i = 0; i < rows.length; i++) {
			// Each row is a ViewGroup whose first child is its label, and rows and names are
			// parallel arrays.
			assertEquals(names[i], ((TextView) ((ViewGroup) more.findViewById(rows[i])).getChildAt(0)).getText().toString());
		}
		click(more, R.id.ll_about);
		AboutActivity about = next(more, AboutActivity.class);
		assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
	}
}
