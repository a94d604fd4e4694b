/*
 * Checks the personal centre and password change. The info rows and button visibility follow the
 * logged-in user's type, and a screen built after logout finishes at once. ModifyPwdActivity
 * checks the old, new and confirmed passwords before a server change that a later login must
 * honour. rows() joins the text of every child of ll_myinfo with "|", so one startsWith check
 * covers both row order and wording.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalTest extends AppTestCase {

	private static PersonalActivity openPersonal() {
		// The screen is reached through MoreActivity's row, the same path a user takes, rather
		// than being built directly.
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		click(more, R.id.ll_person_center);
		return next(more, PersonalActivity.class);
	}

	private static String rows(Activity a) {
		LinearLayout ll = (LinearLayout) a.findViewById(R.id.ll_myinfo);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ll.getChildCount(); i++) {
			// Every child of ll_myinfo is cast to TextView, so a non-text child in that layout
			// would throw here.
			sb.append(((TextView) ll.getChildAt(i)).getText()).append('|');
		}
		return sb.toString();
	}

	@Test
	public void personalCentreShowsUserRowsAndProfessionalButtons() {
		// loginSeeded returns the user object, so extra fields such as workcard can be set on it
		// before the screen is opened and reads them.
		loginSeeded(2, "13800000002", "120102197506150020", "李红", 1).workcard = "1201000001";
		PersonalActivity p = openPersonal();
		// For type 1 the rows include the type label and the work card number, and all four
		// buttons are expected visible.
		assertTrue(rows(p).startsWith("李红|社保卡号：120102197506150020|性别：女|手机号：13800000002|类型：执业医师|执业资格证号：1201000001|"));
		assertEquals(View.VISIBLE, p.findViewById(R.id.btn_modify_pwd).getVisibility());
		assertEquals(View.VISIBLE, p.findViewById(R.id.btn_doctor_comm).getVisibility());
		assertEquals(View.VISIBLE, p.findViewById(R.id.btn_yibao_jd).getVisibility());
		assertEquals(View.VISIBLE, p.findViewById(R.id.btn_v_time).getVisibility());
	}

	@Test
	public void ordinaryUserGetsNoProfessionalRowsAndLoggedOutScreenCloses() {
		// With an empty mobile the mobile row is expected to be left out, so the type row follows
		// the gender row directly.
		loginSeeded(1, "", "120101198001010012", "张明", 0).sex = 1;
		PersonalActivity p = openPersonal();
		assertTrue(rows(p).startsWith("张明|社保卡号：120101198001010012|性别：男|类型：普通用户|“"));
		assertEquals(View.GONE, p.findViewById(R.id.btn_doctor_comm).getVisibility());
		assertEquals(View.GONE, p.findViewById(R.id.btn_yibao_jd).getVisibility());
		assertEquals(View.GONE, p.findViewById(R.id.btn_v_time).getVisibility());
		app().logout();
		// After logout no user remains, so a freshly built screen must already be finishing after
		// setup.
		assertTrue(Robolectric.buildActivity(PersonalActivity.class).setup().get().isFinishing());
	}

	@Test
	public void changePasswordThenLoginWithNewOne() {
		loginSeeded(3, "13800000003", "120103198203100035", "王强", 2);
		PersonalActivity p = openPersonal();
		click(p, R.id.btn_modify_pwd);
		ModifyPwdActivity m = next(p, ModifyPwdActivity.class);
		setText(m, R.id.edt_old_pwd, "abc123");
		setText(m, R.id.edt_new_pwd, "new456");
		setText(m, R.id.edt_new_pwd_confirm, "new457");
		click(m, R.id.btn_submit);
		// A mismatch is reported as an error on the confirm field rather than as a toast.
		assertEquals("二次密码输入不相符！", ((TextView) m.findViewById(R.id.edt_new_pwd_confirm)).getError());
		setText(m, R.id.edt_new_pwd_confirm, "new456");
		click(m, R.id.btn_submit);
		waitFor(() -> m.isFinishing());
		assertEquals("修改密码成功！", lastToast());
		// Logging in with the new password proves the change reached the server. The logged-in uid
		// must match the seeded one.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		setText(login, R.id.edt_user, "13800000003");
		setText(login, R.id.edt_pwd, "new456");
		click(login, R.id.btn_login);
		waitFor(() -> login.isFinishing());
		assertEquals(3, app().getUserInfo().uid);
	}

	@Test
	public void changePasswordChecksOldAndNewAndRefusesWrongOld() {
		loginSeeded(2, "13800000002", "120102197506150020", "李红", 1);
		ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		setText(m, R.id.edt_old_pwd, "abc");
		click(m, R.id.btn_submit);
		// The same pwd_err text is set on whichever field breaks the rule: first the old password,
		// then the new one once the old passes.
		assertEquals(m.getString(R.string.pwd_err), ((TextView) m.findViewById(R.id.edt_old_pwd)).getError());
		setText(m, R.id.edt_old_pwd, "abc999");
		setText(m, R.id.edt_new_pwd, "new-456");
		click(m, R.id.btn_submit);
		assertEquals(m.getString(R.string.pwd_err), ((TextView) m.findViewById(R.id.edt_new_pwd)).getError());
		setText(m, R.id.edt_new_pwd, "new456");
		setText(m, R.id.edt_new_pwd_confirm, "new456");
		click(m, R.id.btn_submit);
		// With well-formed input but a wrong old password, the server refuses, a failure toast
		// shows and the screen stays open.
		waitFor(() -> "修改密码失败！".equals(lastToast()));
		assertTrue(!m.isFinishing());
	}
}
