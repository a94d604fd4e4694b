/*
 * Displays the detail card of one doctor or pharmacist passed in through the Intent and offers
 * three actions from it: a call via Function.Call, rating the person, and filing feedback. The
 * DoctorData extra must be read before initViews and bindData, which both dereference it. Rating
 * and feedback both check globalData.isLogin(). When the user is logged out, initDialog shows a
 * prompt whose shared listener opens LoginActivity on the positive button. A logged-in rating tap
 * forwards the same record to DoctorCommActivity under the key it reads.
 */
package com.pritalix.tjsb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.DoctorData;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DoctorInfoActivity extends BaseActivity{
	ImageView img_log,doctor_logo;
	Button btn_tel_ts;
	TextView txt_top_title,txt_name,txt_sex,txt_type,txt_section,txt_title,
	txt_workcard,txt_hospital,txt_level,txt_add,txt_dytype;
	Button btn_left;
	LinearLayout ll_pj,ll_ts;
	DoctorData info;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	ImageLoadingListener animateFirstListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorinfo);
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.doctor_logo)
			.showImageForEmptyUri(R.drawable.doctor_logo)
			.showImageOnFail(R.drawable.doctor_logo)
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(new RoundedBitmapDisplayer(4))
			.build();
		info=(DoctorData)getIntent().getSerializableExtra(Extra.DOCTOR);
		initViews();
		bindData();
	}
	
	void initViews(){
		txt_top_title=(TextView)findViewById(R.id.txt_top_title);
		// Only type 1 gets the physician title; any other type gets the pharmacist one.
		txt_top_title.setText((info.type==1?"医保医师":"医保药师")+"详细信息");
		btn_left=(Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		img_log=(ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		txt_name=(TextView)findViewById(R.id.txt_name);
		txt_sex=(TextView)findViewById(R.id.txt_sex);
		txt_type=(TextView)findViewById(R.id.txt_type);
		txt_section=(TextView)findViewById(R.id.txt_section);
		txt_title=(TextView)findViewById(R.id.txt_title);
		txt_workcard=(TextView)findViewById(R.id.txt_workcard);
		txt_hospital=(TextView)findViewById(R.id.txt_hospital);
		txt_level=(TextView)findViewById(R.id.txt_level);
		txt_add=(TextView)findViewById(R.id.txt_add);
		txt_dytype=(TextView)findViewById(R.id.txt_dytype);
		doctor_logo=(ImageView)findViewById(R.id.doctor_logo);
		txt_workcard.setVisibility(View.GONE);
		// Type 2 hides the same three rows that DoctorCommActivity hides, so the two screens show
		// matching fields.
		if(info.type==2){
			txt_section.setVisibility(View.GONE);
			txt_level.setVisibility(View.GONE);
			txt_dytype.setVisibility(View.GONE);
		}
		btn_tel_ts=(Button)findViewById(R.id.btn_tel_ts);
		btn_tel_ts.setOnClickListener(this);
		ll_pj=(LinearLayout)findViewById(R.id.ll_pj);
		ll_pj.setOnClickListener(this);
		ll_ts=(LinearLayout)findViewById(R.id.ll_ts);
		ll_ts.setOnClickListener(this);
	}
	
	void bindData(){
		txt_name.setText(info.realname);
		txt_type.setText("类型："+(info.type==1?"执业医师":"执业药师"));
		txt_section.setText("科别："+info.keb);
		txt_title.setText("职称："+info.zhic);
		txt_hospital.setText("所在单位："+info.danw);
		txt_level.setText("单位级别："+info.jib);
		txt_add.setText("所在区域："+info.quy);
		txt_dytype.setText("单位类型："+info.leix);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_tel_ts:
			// Passes the ybjddh_tel string resource to Function.Call. Unlike the two cases below,
			// this action needs no login.
			Function.Call(this,getString(R.string.ybjddh_tel), 0);
			break;
		case R.id.ll_pj:
			if(globalData.isLogin()){
				Intent intentPj=new Intent(DoctorInfoActivity.this,DoctorCommActivity.class);
				// DoctorData is sent whole as a Serializable under the same key it was read from
				// here, so the rating screen receives the same record fields.
				intentPj.putExtra(Extra.DOCTOR, info);
				startActivity(intentPj);
			}else{
				initDialog("请先登录");
			}
			
			break;
		case R.id.ll_ts:
			if(globalData.isLogin()){
				// No doctor data is forwarded here. FeedbackActivity opens on its own default tab.
				Intent intentTs=new Intent(DoctorInfoActivity.this,FeedbackActivity.class);
				startActivity(intentTs);
			}else{
				initDialog("请先登录");
			}
			break;
		case R.id.btn_left:
			finish();
			break;
		}
	}
	
	/**
	 * Each call builds and shows a new dialog. Both buttons share listener, so the message text is
	 * the only thing that varies between prompts.
	 */
	private void initDialog(String msg){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("系统提示");
    	builder.setMessage(msg);
    	builder.setPositiveButton("确定", listener);
    	builder.setNegativeButton("取消", listener);
    	AlertDialog alert=builder.create();
    	alert.show();
    }
    
    DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the positive button opens the login screen. The negative button falls through
			// the switch, and the dialog just closes.
			switch(which){
			case DialogInterface.BUTTON_POSITIVE:   
				Intent intent=new Intent(DoctorInfoActivity.this,LoginActivity.class);
				startActivity(intent);
				break;
			}
		}
	};
	
	/**
	 * Performs the same once-per-URI fade as in DoctorCommActivity. Its static list is a separate
	 * one, so a URI already faded here still fades the first time it appears on the rating screen.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
