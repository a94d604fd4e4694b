/*
 * Runs a timed exam screen: it fetches questions in the background, shows one at a time as radio
 * or checkbox choices, stores each pick as letters on the question object, and on submit or
 * timeout scores the answers and passes the counts to the results screen. onCreate binds views and
 * then starts getShitiAsync, whose onPostExecute fills _list and userAnswer, renders the first
 * question and starts the countdown thread. That thread posts ticks to mHandler for display and
 * loops while mRunning is true. The index field is shared by navigation, initChoices and the
 * choice listeners, which always write to the question at the current index.
 */
package com.pritalix.tjsb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalix.tjsb.data.ListData;
import com.pritalix.tjsb.data.ShitiData;
import com.pritalix.tjsb.widget.LoadProgressDialog;
import com.pritalix.tjsb.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class ZhengCeKaoShiActivity extends BaseActivity {
	/**
	 * Holds the fetched questions and is empty until onPostExecute replaces it, so handlers that
	 * read it must not run before then.
	 */
	private List<ShitiData> _list = new ArrayList<ShitiData>();
	/**
	 * The next and back cases clamp this to the range 0 to size-1.
	 */
	private int index = 0;// 当前第几题
	
	TextView txt_shiti_index, txt_time, txt_shiti,about_version,txt_top_title;
	Button btn_timu_back, btn_timu_next, btn_Submit,btn_left;
	ImageView img_log;
	RadioGroup col_choice;
	LinearLayout layout;
	CheckBox[] checkbox;
	
	/**
	 * Has one slot per question and stays null until the fetch succeeds; only the multiple-choice
	 * listener fills it, and the next case only prints it.
	 */
	private String[] userAnswer;
	
	/**
	 * Index 0 is the total, 1 is correct answers, 2 is answered questions. It is refilled by
	 * initChengji before each submit.
	 */
	int[] count={0,0,0};//总题数,正确题数，回答了几道题
	Thread mThread;
	private final int MSG_WHAT_SHOWTIME=1;
	private final int MSG_WHAT_TIMEOUT=2;
	private final int MSG_WHAT_INITVIEW=3;
	private boolean mRunning=true;
	/**
	 * Holds the seconds left, 600 at start. The timer thread decrements it and mHandler reads it
	 * on the main thread.
	 */
	private int TIMES=600;//考试时间10分钟
	
	/**
	 * Runs on the main thread, so the timer thread routes view updates through messages here
	 * rather than touching views directly.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_WHAT_INITVIEW:
				initChoices();
				break;
			case MSG_WHAT_SHOWTIME:
				txt_time.setText(initTime(TIMES));
				break;
			case MSG_WHAT_TIMEOUT:
				Toast.makeText(getApplicationContext(), "考试时间到,自动提交并结束考试", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhengce_ks);
		initViews();
		
		// Started after initViews because onPostExecute calls initChoices, which needs the bound
		// views.
		new getShitiAsync().execute();
	};
	
	@Override
	protected void onDestroy() {
		// The countdown loop checks this flag once per iteration, so it ends after its current
		// one-second sleep.
		mRunning=false;
		super.onDestroy();
	}

	void initViews() {
		
		txt_top_title=(TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("政策考试");
		btn_left=(Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.INVISIBLE);
		btn_left.setOnClickListener(this);
		img_log=(ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		txt_shiti_index = (TextView) findViewById(R.id.tv_shiti_index);
		txt_time = (TextView)findViewById(R.id.tv_time);
		txt_shiti = (TextView) findViewById(R.id.tv_TIMU);
		btn_timu_back = (Button) findViewById(R.id.back);
		btn_timu_back.setOnClickListener(this);
		btn_timu_next = (Button) findViewById(R.id.next);
		btn_timu_next.setOnClickListener(this);
		btn_Submit = (Button) findViewById(R.id.btn_submit);
		btn_Submit.setOnClickListener(this);
		col_choice = (RadioGroup) findViewById(R.id.col_choices);
		layout = (LinearLayout) findViewById(R.id.llayout_checkboxs);
	}

	/**
	 * Drops null and empty choices but keeps their order, e.g. {a, b, c, "", null, null} becomes
	 * {a, b, c}; positions then map to the letters A, B, C.
	 */
	String[] deleNull(String[] choices) {
		List<String> tmp = new ArrayList<String>();
		for (String item : choices) {
			if (item != null && item.length() != 0)
				tmp.add(item);
		}
		String[] result = tmp.toArray(new String[] {});

		return result;
	}

	/**
	 * Rebuilds the choice area for the question at index. Type 1 uses the radio group and type 2
	 * uses checkboxes, while the title says multiple-choice for any type other than 1.
	 */
	private void initChoices() {
		txt_shiti_index.setText("第" + (index + 1) + "题" + "(共" + _list.size() + "题)");
		String style2="(多选)";
		ShitiData shiti = _list.get(index);
				int style = shiti.type;
				txt_shiti.setText((index + 1) + ":"+shiti.question + (1 == style?"(单选)":style2));
				String CHOICESLIST[] = {shiti.choisea, shiti.choiseb,
						shiti.choisec, shiti.choised, shiti.choisee, shiti.choisef };
				CHOICESLIST = deleNull(CHOICESLIST);
				if (1 == style)// 单选
				{
					col_choice.removeAllViews();
					col_choice.setVisibility(View.VISIBLE);
					layout.setVisibility(View.GONE);
					
					// Maps the stored letter to a zero-based row to preselect, e.g. "C" gives 2;
					// -1 means nothing is preselected.
					int defIndex=-1;
					if(shiti.userAnswer!=null&&shiti.userAnswer.length()>0){
						if(shiti.userAnswer.equals("A")){
							defIndex=0;
						}else if(shiti.userAnswer.equals("B")){
							defIndex=1;
						}else if(shiti.userAnswer.equals("C")){
							defIndex=2;
						}else if(shiti.userAnswer.equals("D")){
							defIndex=3;
						}else if(shiti.userAnswer.equals("E")){
							defIndex=4;
						}else if(shiti.userAnswer.equals("F")){
							defIndex=5;
						}
					}
					
					View[] choicelist = col_choice.getRowViews(CHOICESLIST, 1,defIndex,this);
					if (CHOICESLIST != null && CHOICESLIST.length > 0) {
						for (View view : choicelist) {
							col_choice.addView(view);
						}
					}
					// Turns the checked row's text back into a letter by comparing it with choisea
					// to choisef in order, so the first match wins. If no row is checked, the
					// stored answer is cleared to "".
					col_choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,int checkedId) {
							if(col_choice.getCheckedRadioButton() != null){
							Log.i("Radio", (index + 1)+"  "+col_choice.getCheckedRadioButton().getText().toString().trim());
								if(_list.get(index).choisea.equals(col_choice.getCheckedRadioButton().getText().toString().trim())){
									_list.get(index).setUserAnswer("A");
									Log.i("setUA",""+_list.get(index).setUserAnswer("A"));
								}else
								if(_list.get(index).choiseb.equals(col_choice.getCheckedRadioButton().getText().toString().trim())){
									_list.get(index).setUserAnswer("B");
									Log.i("setUA",""+_list.get(index).setUserAnswer("B"));
								}else
								if(_list.get(index).choisec.equals(col_choice.getCheckedRadioButton().getText().toString().trim())){
									_list.get(index).setUserAnswer("C");
									Log.i("setUA",""+_list.get(index).setUserAnswer("C"));
								}else
								if(_list.get(index).choised.equals(col_choice.getCheckedRadioButton().getText().toString().trim())){
									_list.get(index).setUserAnswer("D");
									Log.i("setUA",""+_list.get(index).setUserAnswer("D"));
								}else
								if(_list.get(index).choisee.equals(col_choice.getCheckedRadioButton().getText().toString().trim())){
									_list.get(index).setUserAnswer("E");
									Log.i("setUA",""+_list.get(index).setUserAnswer("E"));
								}else
								if(_list.get(index).choisef.equals(col_choice.getCheckedRadioButton().getText().toString().trim())){
									_list.get(index).setUserAnswer("F");
									Log.i("setUA",""+_list.get(index).setUserAnswer("F"));
								}
							}else
								_list.get(index).setUserAnswer("");
						}
					});
				} else if (2 == style)// 多选
				{
					col_choice.setVisibility(View.GONE);
					// 每次切换都刷新控件
					layout.removeAllViews();
					layout.setVisibility(View.VISIBLE);
					checkbox = new CheckBox[CHOICESLIST == null ? 0
							: CHOICESLIST.length];
					ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					// 选项为空则不添加
					int j=CHOICESLIST.length;
					// Each checkbox is tagged with a char letter by position, which the restore
					// loop below uses to find it again.
					for (int i = 0; i < j; i++)// 多选题
					{
						if (!(CHOICESLIST[i] == null || CHOICESLIST[i]
								.length() <= 0)) {
							checkbox[i] = new CheckBox(this);// 选项的CHECKBOX
							checkbox[i].setText(CHOICESLIST[i]);
							checkbox[i].setTextColor(Color.BLACK);
							if(i==0){
								checkbox[i].setTag('A');
							}else if(i==1){
								checkbox[i].setTag('B');
							}else if(i==2){
								checkbox[i].setTag('C');
							}else if(i==3){
								checkbox[i].setTag('D');
							}else if(i==4){
								checkbox[i].setTag('E');
							}else if(i==5){
								checkbox[i].setTag('F');
							}
							layout.addView(checkbox[i], lp);
							checkbox[i]
									.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
										@Override
										public void onCheckedChanged(
												CompoundButton buttonView,
												boolean isChecked) {
											// Rebuilds the whole letter string from all checkboxes
											// on each change, so unchecking a box also drops its
											// letter.
											_list.get(index).setUserAnswer(initChkBoxAnswer());
											userAnswer[index]=initChkBoxAnswer();
										}
									});
						}
					}
					
					// Restores saved picks, e.g. "AC" checks the first and third boxes. The
					// listeners are already attached, so each setChecked call rewrites the same
					// answer.
					char[] usrAns=shiti.userAnswer.toCharArray();
					for(char item:usrAns){
						CheckBox cb=(CheckBox) layout.findViewWithTag(item);
						cb.setChecked(true);
					}
				}
	}

	/**
	 * Appends letters in child order, so the result is always sorted, e.g. first and third checked
	 * gives "AC". This matters because scoring compares the whole string with the correct answer.
	 */
	private String initChkBoxAnswer(){
		StringBuffer ans=new StringBuffer();
		for(int i=0,j=layout.getChildCount();i<j;i++){
			if(((CheckBox)layout.getChildAt(i)).isChecked()){
				//用户已选改选项
				if(i==0){
					ans.append("A");
				}else if(i==1){
					ans.append("B");
				}else if(i==2){
					ans.append("C");
				}else if(i==3){
					ans.append("D");
				}else if(i==4){
					ans.append("E");
				}else if(i==5){
					ans.append("F");
				}
			}
		}
		return ans.toString();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_submit:
			
				// Recounts just before the dialog so the message and the COUNT extra reflect the
				// current answers.
				count=initChengji();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("系统提示");
				// With zero questions, neither message branch matches and the dialog shows only
				// its title and buttons.
				if (count[0] != 0 && count[0] == count[2])
					builder.setMessage("本次考试" + count[0] + "道题已全部完成，是否提交？");
				else if (count[0] != count[2])
					builder.setMessage("本次考试共做" + count[2] + "题，"+"还有"+(count[0] - count[2])+"题未做，是否提交？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								//考试答题结束，转跳到成绩页面
								initSUBMIT();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 无操作
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
		
			break;
	
		case R.id.next:
			// Steps forward and clamps at the last question, e.g. with 5 questions index 4 becomes
			// 5 and is reset to 4. On the last question Next is hidden and Submit is shown.
			index++;
			if (index > -1 && index < _list.size()) {
				btn_timu_back.setVisibility(View.VISIBLE);
				btn_timu_next.setVisibility(View.VISIBLE);
				btn_Submit.setVisibility(View.GONE);
			} else if (index == _list.size()) {
				index = _list.size() - 1;
				btn_timu_next.setVisibility(View.GONE);
				btn_Submit.setVisibility(View.VISIBLE);
			}
			if(index == (_list.size()-1)){
				btn_timu_next.setVisibility(View.GONE);
				btn_Submit.setVisibility(View.VISIBLE);
			}
			if (index > -1 && index < _list.size())
				initChoices();
			// 打印已答题目
			if(userAnswer!=null)
				for(int i=0;i<userAnswer.length;i++){
					if(userAnswer[i]==null||userAnswer[i].isEmpty())
						continue;
					System.out.println((i+1)+":"+userAnswer[i]);
				}
			break;
		case R.id.back:
			// Steps back and clamps at 0, hiding the back button on the first question.
			index--;
			if (index > -1 && index < _list.size()) {
				btn_timu_back.setVisibility(View.VISIBLE);
				btn_timu_next.setVisibility(View.VISIBLE);
				btn_Submit.setVisibility(View.GONE);
			} else if (index == -1) {
				index = 0;
				btn_timu_back.setVisibility(View.INVISIBLE);
			}
			if(index==0){
				btn_timu_back.setVisibility(View.INVISIBLE);
			}
			if (index > -1 && index < _list.size())
				initChoices();
			break;
		case R.id.btn_left:
			initChoices();
			break;
		}
	}
	
	/**
	 * Counts a question as correct when its stored letters equal the answer ignoring case, and as
	 * answered when the stored letters are non-empty. E.g. stored "A", "", "BD" against answers
	 * "A", "B", "BD" gives {3, 2, 2}.
	 */
	private int[] initChengji(){
		//0=总题数，1=正确题数，2=已答题数
				int[] chengji={_list.size(),0,0};
				for(int i=0;i<chengji[0];i++){
					ShitiData st=_list.get(i);
					if(st.userAnswer!=null&&st.userAnswer.equalsIgnoreCase(st.answer)){
						chengji[1]++;
					}
					
					if(st.userAnswer!=null&&st.userAnswer.length()>0)
						chengji[2]++;
				}
		return chengji;
	}
	
	/**
	 * Callers must refresh count first, because it is sent as the COUNT extra. Clearing mRunning
	 * ends the countdown loop, and finish removes this screen so back does not return to the exam.
	 */
	private void initSUBMIT(){
		mRunning=false;
		Intent intent = new Intent();
		intent.setClass(ZhengCeKaoShiActivity.this,
				ZhengCeChengJiActivity.class);
		intent.putExtra("COUNT",count);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Shows hours only when above zero and pads minutes and seconds to two digits, e.g. 545 gives
	 * hour 0, min 9, sec 5, so the text is "09分05秒".
	 */
	private String initTime(int time){
		StringBuffer strTime=new StringBuffer();
		int hour=time/3600;
		int min=(time%3600)/60;
		int sec=(time%60);
		if(hour>0)
			strTime.append(hour+"时");
		
		if(min>9){
			strTime.append(min+"分");
		}else if(min>-1){
			strTime.append("0"+min+"分");
		}
		
		if(sec>9){
			strTime.append(sec+"秒");
		}else if(sec>-1){
			strTime.append("0"+sec+"秒");
		}
		
		return "答题剩余时间："+strTime.toString();
	}
	
	//获取试题
	class getShitiAsync extends AsyncTask<Integer, Integer, ListData> {
		@Override
		protected void onPreExecute() {
			// Dismisses any progress dialog still showing before creating a new one for this
			// fetch.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(ZhengCeKaoShiActivity.this);
			dialog.setMessage("正在获取考题...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected ListData doInBackground(Integer... params) {
			// Runs off the main thread and requests the question list for the current user's uid.
			ListData result = client.getShitiList(globalData
					.getUserInfo().uid,ZhengCeKaoShiActivity.this);
			return result;
		}

		@Override
		protected void onPostExecute(ListData result) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// If the result has no questions, nothing is rendered and the countdown never starts.
			if (result.list != null && result.list.size() > 0) {
				_list = (List<ShitiData>) result.list;
				userAnswer=new String[result.list.size()];
				if (index > -1 && index < _list.size())
					initChoices();
				
				// Guards against starting a second countdown thread.
				if(mThread==null){
					mThread=new Thread(mRunnable);
					mThread.start();
				}
			}
			super.onPostExecute(result);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean is=true;
		// Back and Home both ask for confirmation and return true, so the default handling for
		// these keys does not run.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			initDialog();
		}else if(keyCode==KeyEvent.KEYCODE_HOME){
			initDialog();
		}else{
			is=super.onKeyDown(keyCode, event);
		}
		return is;
	}
	
	private void initDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("系统提示");
		builder.setMessage("确定要结束考试吗");
		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", listener);
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Only the positive button ends the exam, and it does so without scoring; the countdown stops
	 * through onDestroy.
	 */
	DialogInterface.OnClickListener	listener=new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				//结束考试
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	Runnable mRunnable=new Runnable(){
		public void run() {
			// Each pass sleeps about one second and then posts a tick and decrements. Once TIMES
			// reaches 0, it posts the timeout message and submits. It logs every 30 seconds.
			while(mRunning){
				if(TIMES%30==0){
					Log.i(getLocalClassName(), "thread running!");
				}
				try {
					Thread.sleep(1000);
					if(TIMES>0){
						Message msg=new Message();
						msg.what=MSG_WHAT_SHOWTIME;
						mHandler.sendMessage(msg);
						TIMES--;
					}else{
						TIMES=0;
						//考试时间到,自动交卷，显示成绩
						Message msg=new Message();
						msg.what=MSG_WHAT_TIMEOUT;
						mHandler.sendMessage(msg);
						// Scoring and initSUBMIT run here on the timer thread, not the main
						// thread, and initSUBMIT clears mRunning, which ends this loop.
						count=initChengji();
						initSUBMIT();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
}
