package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.common.IdcardUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccountTest extends AppTestCase {

	/**
	 * Returns the error set on the TextView, or null when that field passed its check.
	 */
	private static CharSequence error(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getError();
	}

	@Test
	public void registerBindsPushThenRegistersAndClosesLogin() {
		// Registration binds the device id as the push tag, as the _baiduBind_tag assertion below
		// shows.
		shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId("860000000000009");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.l_reg);
		// The Intent is only peeked, not consumed, so next() can still build RegisterActivity from
		// it and receiveResult can match the request later.
		Intent regIntent = shadowOf(login).peekNextStartedActivityForResult().intent;
		RegisterActivity reg = next(login, RegisterActivity.class);
		setText(reg, R.id.edt_mobile, "13900000009");
		setText(reg, R.id.edt_pwd, "pass99");
		setText(reg, R.id.edt_name, "赵新");
		setText(reg, R.id.edt_card, "120104199001010016");
		click(reg, R.id.btn_reg);
		// Registration finishes off the main thread, so waitFor keeps idling the looper until the
		// screen finishes itself.
		waitFor(() -> reg.isFinishing());
		assertEquals("13900000009", app().getUserInfo().mobile);
		assertTrue(app().isLogin());
		assertEquals("860000000000009", reg.getSharedPreferences("__PUSH_CONFIG", 0).getString("_baiduBind_tag", ""));
		// The register screen's result is handed to login by hand; an OK result must make login
		// finish too.
		shadowOf(login).receiveResult(regIntent, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerChecksFieldsInOrderWorkCardForDoctors() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Each press stops at the first bad field, so fields are fixed one at a time: mobile,
		// password, name, card, then the work card that only the doctor choice requires.
		setText(reg, R.id.edt_mobile, "12900000009");
		click(reg, R.id.btn_reg);
		assertEquals(reg.getString(R.string.mobile_err), error(reg, R.id.edt_mobile));
		setText(reg, R.id.edt_mobile, "13900000008");
		// The underscore alone makes this six-character password fail.
		setText(reg, R.id.edt_pwd, "ab_123");
		click(reg, R.id.btn_reg);
		assertEquals(reg.getString(R.string.pwd_err), error(reg, R.id.edt_pwd));
		setText(reg, R.id.edt_pwd, "abc123");
		click(reg, R.id.btn_reg);
		assertEquals(reg.getString(R.string.name_err), error(reg, R.id.edt_name));
		setText(reg, R.id.edt_name, "钱一");
		// Differs from the valid card in the first test only in its last character, which is
		// enough to fail.
		setText(reg, R.id.edt_card, "120104199001010011");
		click(reg, R.id.btn_reg);
		assertEquals(reg.getString(R.string.card_err), error(reg, R.id.edt_card));
		setText(reg, R.id.edt_card, "120105198505050021");
		click(reg, R.id.rd_doctor);
		click(reg, R.id.btn_reg);
		assertEquals(reg.getString(R.string.workcard_err), error(reg, R.id.edt_workcard));
	}

	@Test
	public void idCardMobileAndPasswordRules() {
		// 18- and 15-character numbers are accepted, a final X passes in either case, and a
		// 17-character one fails; each rejected 18- or 15-character number differs from an
		// accepted one in only a few digits.
		assertTrue(IdcardUtils.validateCard("120101198001010012"));
		assertTrue(IdcardUtils.validateCard("11010519491231002X") && IdcardUtils.validateCard("11010519491231002x"));
		assertFalse(IdcardUtils.validateCard("120101198001010013"));
		assertFalse(IdcardUtils.validateCard("120101198002300011"));
		assertTrue(IdcardUtils.validateCard("120101800101001"));
		assertFalse(IdcardUtils.validateCard("120101801301001"));
		assertFalse(IdcardUtils.validateCard("12010119800101001"));
		// Mobiles need exactly 11 digits: numbers starting 13 or 19 pass, one starting 12 fails.
		assertTrue(Function.isMobile("13800000001") && Function.isMobile("19912345678"));
		assertFalse(Function.isMobile("12800000001") || Function.isMobile("1380000000") || Function.isMobile("138000000012"));
		// Passwords need 6 to 16 characters; 5 or 17 fail, and so does a space.
		assertTrue(Function.checkPwd("abc123") && Function.checkPwd("A234567890123456"));
		assertFalse(Function.checkPwd("abc12") || Function.checkPwd("A2345678901234567") || Function.checkPwd("abc 123"));
	}

	@Test
	public void loginFromMoreOpensPersonalThenLogoutClearsUser() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Logout is hidden with no user, and is checked again only after idle() has let the screen
		// update.
		assertEquals(View.GONE, more.findViewById(R.id.btn_logout).getVisibility());
		logInFrom(more, "120101198001010012", "abc123");
		assertEquals("张明", app().getUserInfo().name);
		idle();
		assertEquals(View.VISIBLE, more.findViewById(R.id.btn_logout).getVisibility());
		// After login More starts the personal centre; the Intent is only inspected here.
		assertEquals(PersonalActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		click(more, R.id.btn_logout);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("您确定要退出吗？", shadowOf(ask).getMessage());
		// Confirming must clear the stored user and hide logout again.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(app().getUserInfo());
		assertEquals(View.GONE, more.findViewById(R.id.btn_logout).getVisibility());
	}

	@Test
	public void loginChecksUserAndPasswordAndTellsWrongPassword() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// An 18-digit user name that fails the card check gets the username error before the
		// password is looked at.
		setText(login, R.id.edt_user, "120101198001010013");
		click(login, R.id.btn_login);
		assertEquals(login.getString(R.string.username_err), error(login, R.id.edt_user));
		setText(login, R.id.edt_user, "13800000001");
		setText(login, R.id.edt_pwd, "abc");
		click(login, R.id.btn_login);
		assertEquals(login.getString(R.string.pwd_err), error(login, R.id.edt_pwd));
		// A well-formed but wrong password reaches the server; the refusal shows only as a toast,
		// and login stays open.
		setText(login, R.id.edt_pwd, "abc124");
		click(login, R.id.btn_login);
		waitFor(() -> "用户名或密码错误".equals(lastToast()));
		assertFalse(login.isFinishing() || app().isLogin());
	}
}
