/*
 * Shows a read-only summary of one doctor or pharmacist record taken from the launching Intent and
 * lets the user post a graded rating with text for it. bindData fills the rating group with three
 * choices. The submit button runs checkSubmit, which requires non-empty text and a network before
 * it starts SubmitAsync. The task shows a cancellable progress dialog, maps the checked choice to
 * a numeric level, sends it through client.DoctorComm and finishes the screen only when the server
 * confirms.
 */
package com.pritalix.tjsb;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.DoctorData;
import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.widget.LoadProgressDialog;
import com.pritalix.tjsb.widget.RadioGroup;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DoctorCommActivity extends BaseActivity{
	ImageView img_log,doctor_logo;
	Button btn_submit;
	TextView txt_top_title,txt_name,txt_type,txt_section,txt_title,
	txt_workcard,txt_hospital,txt_level,txt_add,txt_dytype;
	EditText edt_content;
	RadioGroup col_class;
	DoctorData info;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	ImageLoadingListener animateFirstListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorcomm);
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
		// Precondition: the Intent carries a DoctorData under Extra.DOCTOR. initViews and bindData
		// both dereference info without a null check, so it has to be set first.
		info=(DoctorData)getIntent().getSerializableExtra(Extra.DOCTOR);
		initViews();
	
		bindData();
	}
	
	void initViews(){
		txt_top_title=(TextView)findViewById(R.id.txt_top_title);
		// Only type 1 gets the physician title; every other value, not just 2, gets the pharmacist
		// one.
		txt_top_title.setText((info.type==1?"医师":"药师")+"诚信档案");
		img_log=(ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		txt_name=(TextView)findViewById(R.id.txt_name);
		txt_type=(TextView)findViewById(R.id.txt_type);
		txt_section=(TextView)findViewById(R.id.txt_section);
		txt_title=(TextView)findViewById(R.id.txt_title);
		txt_workcard=(TextView)findViewById(R.id.txt_workcard);
		txt_hospital=(TextView)findViewById(R.id.txt_hospital);
		txt_level=(TextView)findViewById(R.id.txt_level);
		txt_add=(TextView)findViewById(R.id.txt_add);
		txt_dytype=(TextView)findViewById(R.id.txt_dytype);
		doctor_logo=(ImageView)findViewById(R.id.doctor_logo);
		doctor_logo.setVisibility(View.GONE);
		edt_content=(EditText)findViewById(R.id.edt_content);
		txt_workcard.setVisibility(View.GONE);
		btn_submit=(Button)findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		if(info.type==2){
			txt_section.setVisibility(View.GONE);
			txt_level.setVisibility(View.GONE);
			txt_dytype.setVisibility(View.GONE);
		}
		col_class=(RadioGroup)findViewById(R.id.col_class);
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
		 // The rows follow the order of the split string: good, neutral, bad. doInBackground later
		 // matches the checked label by its text, not its position, so these strings must stay
		 // identical to the ones compared there.
		 View[] classlist=col_class.getRowViews("好评,中评,差评".split(","), 3, 0, this);
		 if(classlist!=null&&classlist.length>0){
			 for(View v:classlist){
				 col_class.addView(v);
			 }
		 }
	}
	
	/**
	 * The empty-text check comes first and stops before any network test. Each tap with text and a
	 * reachable network starts its own SubmitAsync.
	 */
	void checkSubmit(){
		String content = edt_content.getText().toString();
		if(TextUtils.isEmpty(content)){
			showToastInfo("评价类容不能为空！");
		}else if(Function.isNetAvailable(this)){
			new SubmitAsync().execute();
		}else{
			showToastInfo(getString(R.string.client_err_net));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_submit:
			checkSubmit();
			break;
		case R.id.btn_left:
			finish();
			break;
		}
	}
	
	/**
	 * Fades a loaded image in over 500 ms the first time its URI is shown, and ignores null
	 * bitmaps. displayedImages is static, so the record outlives a single activity instance and
	 * later loads of the same URI appear without the fade.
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
	
	class SubmitAsync extends AsyncTask<String,Integer,ResultData> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Closes any dialog left from an earlier submission before the shared dialog field is
			// replaced.
			if(dialog!=null&&dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(DoctorCommActivity.this);
			dialog.setMessage("正在提交评价...");
			dialog.show();
			// Backing out of the dialog cancels the task with interruption allowed. AsyncTask then
			// calls onCancelled instead of onPostExecute, so no result message appears.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {			
				@Override
				public void onCancel(DialogInterface dialog) {
					SubmitAsync.this.cancel(true);
				}
			});	
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected ResultData doInBackground(String... params) {
			// rating level: 1 = good, 2 = neutral, 3 = bad
			int _level=1;
			// Any label other than the neutral or bad text keeps level 1. For example, 差评 gives 3.
			String _strLevel = col_class.getCheckedRadioButton().getText().toString().trim();
			if(_strLevel.equals("中评")){
				_level=2;
			}else if(_strLevel.equals("差评")){
				_level=3;
			}
			String _content=edt_content.getText().toString();
			return client.DoctorComm(info.id,_level,_content, DoctorCommActivity.this);
		}

		@Override
		protected void onPostExecute(ResultData result) {
			if(dialog!=null&&dialog.isShowing()){
				dialog.dismiss();
			}
			// A null result only closes the dialog. Code 0 makes the first list element a Boolean
			// success flag: true shows success and closes the screen, while false leaves it open.
			// A non-zero code shows the status text.
			if(result!=null){
				if(result.status.code==0){
					if((Boolean)result.list.get(0)){
						showToastInfo("提交评价成功！");
						finish();
					}else{
						showToastInfo("提交评价失败！");
					}
				}else{
					showToastInfo(result.status.text);
				}
			}
		}
	}
}
