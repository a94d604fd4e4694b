/*
 * Debug screen whose buttons start background tasks that call the inherited client for area,
 * drug-class, drug-list or news-list data and write what comes back to the log under the tag
 * "test". All tasks share the inherited dialog field: onPreExecute closes any dialog still
 * showing, opens a new loading dialog and ties its cancellation to the task. In the four fetching
 * tasks, onPostExecute closes that dialog and checks status.code. When it is 0, each list entry is
 * logged, or "is null" for an empty or missing list. Any other code shows status.text as a toast,
 * and a null result is ignored.
 */
package com.pritalix.tjsb;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.pritalix.tjsb.data.ListData;
import com.pritalix.tjsb.data.NewsData;
import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.data.YpData;
import com.pritalix.tjsb.widget.LoadProgressDialog;

import java.util.List;

public class TestActivity extends BaseActivity implements View.OnClickListener{
	Button btn_area;
	Button btn_yy;
	Button btn_yd;
	Button btn_ypclass;
	Button btn_yplist;
	Button btn_newslist;
	/**
	 * Binds the six buttons and routes all their clicks to onClick below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		
		btn_area = (Button) findViewById(R.id.btn_area);
		btn_area.setOnClickListener(this);
		
		btn_yy = (Button) findViewById(R.id.btn_yy);
		btn_yy.setOnClickListener(this);
		
		btn_yd = (Button) findViewById(R.id.btn_yd);
		btn_yd.setOnClickListener(this);
		
		btn_ypclass = (Button) findViewById(R.id.btn_ypclass);
		btn_ypclass.setOnClickListener(this);
		
		btn_yplist = (Button) findViewById(R.id.btn_yplist);
		btn_yplist.setOnClickListener(this);
		
		btn_newslist = (Button) findViewById(R.id.btn_newslist);
		btn_newslist.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// A new task object is built on every click because an AsyncTask instance can be executed
		// only once; ids without a case do nothing.
		switch(v.getId()){
		case R.id.btn_area:
			new getAreaAsync().execute();
			break;
		case R.id.btn_yd:
			new getYdAsync().execute();
			break;
		case R.id.btn_ypclass:
			new getYpClassAsync().execute();
			break;
		case R.id.btn_yplist:
			new getYpListAsync().execute();
			break;
		case R.id.btn_newslist:
			new getNewsListAsync().execute();
			break;
		}
	}
	
	/**
	 * Fetches the area list and treats its entries as strings; the other fetching tasks repeat
	 * this dialog and result handling around a different client call.
	 */
	class getAreaAsync extends AsyncTask<String,Integer,ResultData>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The shared field is about to be overwritten, so a dialog still showing from an
			// earlier task is closed first rather than left on screen without a reference.
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(TestActivity.this);
			dialog.setMessage(getString(R.string.loading_data));
			dialog.show();
			// Cancelling the dialog cancels the task with interruption; AsyncTask then calls
			// onCancelled instead of onPostExecute, and the dialog has already closed through the
			// user's cancel.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected ResultData doInBackground(String... arg0) {
			// Runs on a worker thread, so the blocking client call does not hold up the UI; the
			// activity itself is passed along to the client.
			return client.getArealist(TestActivity.this);
		}
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(ResultData result) {
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
			if(result!=null){
				// A status code of 0 is the success case; the cast below relies on the client
				// filling list with strings, otherwise the logging loop throws ClassCastException.
				if(result.status.code==0){
					List<String> list = (List<String>) result.list;
					if(list!=null&&list.size()>0){
						for(String str:list){
							Log.v("test", str);
						}
					}else{
						Log.v("test", "is null");
					}
				}else{
					showToastInfo(result.status.text);
				}
			}
		}
	}
	
	class getYdAsync extends AsyncTask<String,Integer,ResultData>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(TestActivity.this);
			dialog.setMessage(getString(R.string.loading_data));
			dialog.show();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected ResultData doInBackground(String... arg0) {
			return null;
		}
		@Override
		protected void onPostExecute(ResultData result) {
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
		}
	}
	
	/**
	 * Same flow as getAreaAsync, but asks getYpClass for the entries under one fixed category
	 * string and logs them as strings.
	 */
	class getYpClassAsync extends AsyncTask<String,Integer,ResultData>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(TestActivity.this);
			dialog.setMessage(getString(R.string.loading_data));
			dialog.show();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected ResultData doInBackground(String... arg0) {
			return client.getYpClass("西药",TestActivity.this);
		}
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(ResultData result) {
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
			if(result!=null){
				if(result.status.code==0){
					List<String> list = (List<String>) result.list;
					if(list!=null&&list.size()>0){
						for(String str:list){
							Log.v("test", str);
						}
					}else{
						Log.v("test", "is null");
					}
				}else{
					showToastInfo(result.status.text);
				}
			}
		}
	}
	
	/**
	 * Requests one page of drug entries with fixed arguments; the ListData result carries paging
	 * counters besides its list of YpData.
	 */
	class getYpListAsync extends AsyncTask<String,Integer,ListData>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(TestActivity.this);
			dialog.setMessage(getString(R.string.loading_data));
			dialog.show();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected ListData doInBackground(String... arg0) {
			return client.getYpList(20, 1, "中成药(内科用药)", "", "", TestActivity.this);
		}
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(ListData result) {
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
			if(result!=null){
				if(result.status.code==0){
					int currpage = result.curr_page;
					int totalpage = result.total_page;
					List<YpData> list = (List<YpData>) result.list;
					
					// Paging is logged before the items, so a page with an empty list still
					// reports where it is, e.g. "currpage:1   totalpage:3".
					Log.v("test", String.format("currpage:%d   totalpage:%d", currpage, totalpage));
					if(list!=null&&list.size()>0){
						for(YpData item:list){
							// Prints every YpData field on one line per entry; the %d for drugid
							// requires an integer type, or String.format throws.
							Log.v("test", String.format("class1:%s   class2:%s   drugid:%d    type:%s    name:%s     form:%s     standard:%s     packaging:%s     price:%s     identifier:%s   suit:%s", item.class1,item.class2,item.drugid,item.type,item.name,item.form,item.standard,item.packaging,item.price,item.identifier,item.suit));
						}
					}else{
						Log.v("test", "is null");
					}
				}else{
					showToastInfo(result.status.text);
				}
			}
		}
	}
	
	/**
	 * Fetches a page of news for the inherited NEWSTYPE_CZ type and logs each NewsData entry after
	 * the paging counters, in the same way as getYpListAsync.
	 */
	class getNewsListAsync extends AsyncTask<String,Integer,ListData>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(TestActivity.this);
			dialog.setMessage(getString(R.string.loading_data));
			dialog.show();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected ListData doInBackground(String... arg0) {
			return client.getNewsList(NEWSTYPE_CZ, 100, 1, TestActivity.this);
		}
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(ListData result) {
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
			if(result!=null){
				if(result.status.code==0){
					int currpage = result.curr_page;
					int totalpage = result.total_page;
					List<NewsData> list = (List<NewsData>) result.list;
					
					Log.v("test", String.format("currpage:%d   totalpage:%d", currpage, totalpage));
					if(list!=null&&list.size()>0){
						for(NewsData item:list){
							Log.v("test", String.format("nid:%d   cid:%d   title:%s    intro:%s    pushdate:%s     img:%s     url:%s", item.nid,item.cid,item.title,item.intro,item.pushdate,item.img,item.url));
						}
					}else{
						Log.v("test", "is null");
					}
				}else{
					showToastInfo(result.status.text);
				}
			}
		}
	}
	
	
}
