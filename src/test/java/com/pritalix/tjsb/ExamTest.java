/*
 * Tests the policy exam reached from YSMainActivity's zhengce tab. It covers the login check
 * before the exam starts, moving among ten questions with answers kept, and the score after
 * submitting. option() finds an answer control on the current question: it searches the check-box
 * list when that is visible, otherwise the radio rows. pick() clicks controls by label, and move()
 * presses next or back, then checks the question counter. The second test uses a user for whom the
 * backend returns no questions.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExamTest extends AppTestCase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The option of the current question labelled label: a radio row button or a check box. */
	private static android.widget.CompoundButton option(Activity a, String label) {
		// Multiple-choice questions show llayout_checkboxs. Otherwise the radio rows are searched,
		// and a label found in neither throws.
		ViewGroup boxes = (ViewGroup) a.findViewById(R.id.llayout_checkboxs);
		if (boxes.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < boxes.getChildCount(); i++) {
				CheckBox b = (CheckBox) boxes.getChildAt(i);
				if (label.equals(b.getText().toString())) {
					return b;
				}
			}
		}
		ViewGroup group = (ViewGroup) a.findViewById(R.id.col_choices);
		for (int r = 0; r < group.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) group.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				if (row.getChildAt(c) instanceof RadioButton && label.equals(((RadioButton) row.getChildAt(c)).getText().toString())) {
					return (RadioButton) row.getChildAt(c);
				}
			}
		}
		throw new AssertionError("no option " + label);
	}

	private static void pick(Activity a, String... labels) {
		for (String l : labels) {
			option(a, l).performClick();
		}
	}

	/**
	 * The counter is checked after the press, so a press that cannot move must leave the number
	 * unchanged, as back does on question 1.
	 */
	private static void move(Activity a, int id, int expectedNumber) {
		click(a, id);
		assertEquals("第" + expectedNumber + "题(共10题)", text(a, R.id.tv_shiti_index));
	}

	@Test
	public void examAnswersMovesKeepsAnswersAndUploadsScore() {
		YSMainActivity ys = Robolectric.buildActivity(YSMainActivity.class).setup().get();
		click(ys, R.id.zhengce);
		ZhengCeActivity entry = tabChild(ys, ZhengCeActivity.class);
		click(entry, R.id.btn_start);
		// With no user, the start button only shows a login prompt and starts nothing.
		assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(entry).getNextStartedActivity());

		loginSeeded(1, "13800000001", "120101198001010012", "张明", 0);
		click(entry, R.id.btn_start);
		ZhengCeKaoShiActivity exam = next(entry, ZhengCeKaoShiActivity.class);
		// Questions arrive off the main thread, and the first title's 1: prefix marks that they
		// have loaded.
		waitFor(() -> text(exam, R.id.tv_TIMU).startsWith("1:"));
		assertEquals("第1题(共10题)", text(exam, R.id.tv_shiti_index));
		assertEquals("1:参保人员就医时应当出示的是？(单选)", text(exam, R.id.tv_TIMU));
		// Back on question 1 stays on 1 and leaves the back button invisible.
		move(exam, R.id.back, 1);
		assertEquals(View.INVISIBLE, exam.findViewById(R.id.back).getVisibility());

		pick(exam, "社会保障卡");
		move(exam, R.id.next, 2);
		pick(exam, "全部自付");
		// Moving away and back must restore each question's chosen option.
		move(exam, R.id.back, 1);
		assertTrue(option(exam, "社会保障卡").isChecked());
		assertFalse(option(exam, "身份证").isChecked());
		move(exam, R.id.next, 2);
		assertTrue(option(exam, "全部自付").isChecked());
		pick(exam, "按规定比例直接支付");
		// Questions 3 to 7 are passed unanswered, so only questions 1, 2, 7, 8 and 10 end up
		// answered.
		for (int n = 3; n <= 7; n++) {
			move(exam, R.id.next, n);
		}
		assertEquals("7:下列哪些行为属于违反医保规定的行为？(多选)", text(exam, R.id.tv_TIMU));
		pick(exam, "冒名就医", "串换药品", "超量开药");
		move(exam, R.id.next, 8);
		pick(exam, "学生儿童");
		move(exam, R.id.back, 7);
		assertTrue(option(exam, "冒名就医").isChecked() && option(exam, "超量开药").isChecked() && option(exam, "串换药品").isChecked());
		assertFalse(option(exam, "按规定转诊").isChecked());
		move(exam, R.id.next, 8);
		move(exam, R.id.next, 9);
		move(exam, R.id.next, 10);
		// On question 10 next is hidden and submit is shown; pressing next anyway stays on
		// question 10.
		assertEquals(View.GONE, exam.findViewById(R.id.next).getVisibility());
		assertEquals(View.VISIBLE, exam.findViewById(R.id.btn_submit).getVisibility());
		move(exam, R.id.next, 10);
		pick(exam, "医疗服务价格", "常用药品价格", "医保政策");

		click(exam, R.id.btn_submit);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation counts answered and unanswered questions: 5 of 10 are done here.
		assertEquals("本次考试共做5题，还有5题未做，是否提交？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ZhengCeChengJiActivity score = next(exam, ZhengCeChengJiActivity.class);
		// The answered count shows at once, while the correct count is waited for because it
		// appears later.
		assertEquals("你共做了5道题", text(score, R.id.tv_Chengjijg));
		// Question 10's key comes in lower case from the stand-in: scoring ignores case.
		waitFor(() -> "你答对了4题".equals(text(score, R.id.tv_Chengjijg2)));
	}

	/** The stand-in gives no questions to a user it does not know: next and back still work. */
	@Test
	public void examWithoutQuestionsStaysOpen() {
		// A user id with no questions on the backend; the exam must still open and survive
		// navigation with an empty list.
		loginSeeded(99, "13800000099", "120101198001010099", "赵六", 0);
		YSMainActivity ys = Robolectric.buildActivity(YSMainActivity.class).setup().get();
		click(ys, R.id.zhengce);
		ZhengCeActivity entry = tabChild(ys, ZhengCeActivity.class);
		click(entry, R.id.btn_start);
		ZhengCeKaoShiActivity exam = next(entry, ZhengCeKaoShiActivity.class);
		// The loading dialog closing marks that the empty question list has arrived.
		waitFor(() -> !exam.dialog.isShowing());
		click(exam, R.id.next);
		click(exam, R.id.back);
		// With no questions, back stays invisible and the screen does not close.
		assertEquals(View.INVISIBLE, exam.findViewById(R.id.back).getVisibility());
		assertFalse(exam.isFinishing());
	}
}
