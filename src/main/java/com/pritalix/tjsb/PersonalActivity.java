/*
 * Shows the logged-in user's profile and a menu of follow-up screens. onCreate sets up the shared
 * image loader and its display options before it calls initViews. initViews needs them because it
 * calls bindMyInfo, which fills ll_myinfo with one inflated TextView row per profile field. If
 * globalData reports no login, initViews closes the screen at once. Otherwise it shows the three
 * extra menu buttons only to users whose type is not 0, and onClick sends the back and menu
 * buttons either to finish or to other activities.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pritalix.tjsb.data.UserInfo;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 个人中心
 * 
 */
public class PersonalActivity extends BaseActivity {
	TextView txt_top_title;
	
	Button btn_left;
	
	ImageView my_logo;
	
	Button btn_modify_pwd;
	
	Button btn_doctor_comm;
	
	Button btn_yibao_jd;
	
	Button btn_per_time;
	
	ImageView img_log;
	
	LinearLayout ll_myinfo;
	
	ImageLoader imageLoader;
	ImageLoadingListener animateFirstListener;
	DisplayImageOptions options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.personal);
		
		imageLoader = ImageLoader.getInstance();
		
		animateFirstListener = new AnimateFirstDisplayListener();
		
		// Every state of the avatar (while loading, empty URI, failure) falls back to the
		// doctor_logo drawable. Results are cached in memory and on disc and drawn with corners
		// rounded by 4 pixels.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.doctor_logo)
				.showImageForEmptyUri(R.drawable.doctor_logo)
				.showImageOnFail(R.drawable.doctor_logo)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(4))
				.build();
		
		// Must come after the loader and options are assigned, because bindMyInfo uses both during
		// initViews.
		initViews();
	}
	
	void initViews(){
		txt_top_title = (TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("个人中心");
		
		btn_left = (Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		
		img_log = (ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		ll_myinfo = (LinearLayout)findViewById(R.id.ll_myinfo);
		// Both views must be found before bindMyInfo runs, since it writes into them.
		my_logo = (ImageView)findViewById(R.id.my_logo);
		
		// 绑定个人信息
		if(globalData.isLogin())
			bindMyInfo();
		else { finish(); return; }
		
		// The buttons below are looked up and wired only for a logged-in user, because the branch
		// above finishes and returns otherwise.
		btn_modify_pwd = (Button)findViewById(R.id.btn_modify_pwd);
		btn_modify_pwd.setOnClickListener(this);
		
		btn_doctor_comm = (Button)findViewById(R.id.btn_doctor_comm);
		btn_doctor_comm.setOnClickListener(this);
		
		btn_yibao_jd = (Button)findViewById(R.id.btn_yibao_jd);
		btn_yibao_jd.setOnClickListener(this);
		
		btn_per_time = (Button)findViewById(R.id.btn_v_time);
		btn_per_time.setOnClickListener(this);
		
		// 如果是普通用户，隐藏
		UserInfo u = globalData.getUserInfo();
		// Type 0 keeps only the password button, while any other type, such as 1 or 2, also sees
		// the doctor, supervision and time buttons.
		if(u.type == 0){
			btn_doctor_comm.setVisibility(View.GONE);
			btn_yibao_jd.setVisibility(View.GONE);
			btn_per_time.setVisibility(View.GONE);
		}
		else{
			btn_doctor_comm.setVisibility(View.VISIBLE);
			btn_yibao_jd.setVisibility(View.VISIBLE);
			btn_per_time.setVisibility(View.VISIBLE);
		}
	}
	
	// 绑定个人信息
	void bindMyInfo(){
		// Runs once per onCreate through initViews; each call appends new rows, so a second call
		// would show every field twice.
		UserInfo info = globalData.getUserInfo();
		
		// 显示头像
		imageLoader.displayImage("", my_logo, options);
		
		TextView txt_name, txt_card, txt_sex, txt_mobile, txt_type, txt_warn_tips, txt_workcard;
		String strType;
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		
		// Each row inflates the same text layout without a parent, gets its style, and is
		// appended, so rows appear in build order: name, card, sex, optional mobile, type,
		// optional work card, warning.
		txt_name = (TextView)inflater.inflate(R.layout.text, null, false);
		txt_name.setText(info.name);
		txt_name.setTextAppearance(this, R.style.font_16_black);
		ll_myinfo.addView(txt_name);
		
		txt_card = (TextView)inflater.inflate(R.layout.text, null, false);
		txt_card.setText("社保卡号：" + info.card);
		txt_card.setTextAppearance(this, R.style.font_14_black);
		ll_myinfo.addView(txt_card);
		
		txt_sex = (TextView)inflater.inflate(R.layout.text, null, false);
		// Only sex 1 is shown as 男; every other value, including 0, is shown as 女.
		txt_sex.setText("性别：" + ((info.sex==1) ? "男":"女"));
		txt_sex.setTextAppearance(this, R.style.font_14_black);
		ll_myinfo.addView(txt_sex);
		
		// The mobile row is skipped entirely when the number is null or empty.
		if(!TextUtils.isEmpty(info.mobile)){
			txt_mobile = (TextView)inflater.inflate(R.layout.text, null, false);
			txt_mobile.setText("手机号：" + info.mobile);
			txt_mobile.setTextAppearance(this, R.style.font_14_black);
			ll_myinfo.addView(txt_mobile);
		}

		txt_type = (TextView)inflater.inflate(R.layout.text, null, false);
		// This default label covers every type other than 1 and 2. For example, type 2 gives 执业药师
		// and, failing the check below, no work-card row.
		strType = "普通用户";
		if(info.type == 1)
			strType = "执业医师";
		else if(info.type == 2) 
			strType = "执业药师";
		txt_type.setText("类型：" + strType);
		txt_type.setTextAppearance(this, R.style.font_14_black);
		ll_myinfo.addView(txt_type);
		
		// Only type 1 gets the work-card number row.
		if(info.type == 1){
			txt_workcard = (TextView)inflater.inflate(R.layout.text, null, false);
			txt_workcard.setText("执业资格证号：" + info.workcard);
			txt_workcard.setTextAppearance(this, R.style.font_14_black);
			ll_myinfo.addView(txt_workcard);
		}
		
		txt_warn_tips = (TextView)inflater.inflate(R.layout.text, null, false);
		txt_warn_tips.setText("“如上述信息有误，请登录医保诚信网：天津市基本医疗保险实务培训考试系统进行修改”");
		txt_warn_tips.setTextAppearance(this, R.style.font_14_black);
		// Set after setTextAppearance so that the gray colour overrides whatever colour the style
		// applies.
		txt_warn_tips.setTextColor(Color.GRAY);
		ll_myinfo.addView(txt_warn_tips);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// 返回
		case R.id.btn_left:
			finish();
			break;
		
		// 修改密码
		case R.id.btn_modify_pwd:
			// intent is declared in this case and reused by the later cases, which Java allows
			// because a switch body shares one scope.
			Intent intent = new Intent(this, ModifyPwdActivity.class);
			startActivity(intent);
			break ;
			
		// 我的医保监督
		case R.id.btn_yibao_jd:
			intent = new Intent(this, YbjdListActivity.class);
			startActivity(intent);
			break;
			
		// 医生医药信息
		case R.id.btn_doctor_comm:
			intent = new Intent(this, LunwenActivity.class);
			startActivity(intent);
			break;
		}
		
	}

	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so the record of faded-in URIs is shared by every instance and outlives the
		 * activity; the synchronized wrapper runs each contains and add call under the list's
		 * lock.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Fades in over 500 ms only the first time a given URI finishes loading with a bitmap;
			// null bitmaps and repeated URIs are left as displayed.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
