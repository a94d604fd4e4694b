/*
 * Shows a pull-to-refresh list of pushed messages for the current user, loaded page by page
 * through PushMSGListAsync and opened in NewsInfoActivity when tapped. onCreate builds the adapter
 * with the handler, sets up the views and loads page 1. Pulling down reloads page 1, while
 * isRefresh blocks overlapping reloads. The task clears isRefresh, ends the refresh animation and
 * passes each successful page to bindData, which replaces the adapter's contents on page 1 and
 * appends otherwise. The handler opens a tapped item on message 1 and ends a refresh on message 2.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pritalix.tjsb.adapter.NewsListAdapter;
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.ListData;
import com.pritalix.tjsb.data.NewsData;

import java.util.List;

public class YbjdListActivity extends BaseActivity{
	PullToRefreshListView pull_refresh_list;
	NewsListAdapter adapter;
	
	DisplayImageOptions options_2;
	
	TextView txt_top_title;
	Button btn_left;
	
	int pageIndex = 0;
	int currpage = 1;
	/**
	 * Items requested per page; getData sends it as the task's first parameter.
	 */
	int pagesize = 50;
	boolean isRefresh = false;
	
	/**
	 * Key under which the last update time is stored and read through share.
	 */
	int newtype = 201;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.yibaojd_list);
		
		options_2 = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.news_list_icon)
			.showImageForEmptyUri(R.drawable.news_list_icon)
			.showImageOnFail(R.drawable.news_list_icon)
			.cacheOnDisc()
			.displayer(new RoundedBitmapDisplayer(0))
			.build();
		// The handler field is initialized when the activity is constructed, so it is already set
		// here; the adapter must exist before initViews hands it to the list.
		adapter = new NewsListAdapter(this,handler);
		
		initViews();
		
		findViewById(R.id.progress_ll).setVisibility(View.VISIBLE);
		pull_refresh_list.setShowViewWhileRefreshing(true);
		// The refresh indicator and progress panel are shown before the first load; the task's
		// onPostExecute hides the panel and completes the refresh.
		pull_refresh_list.setRefreshing();
		getData(1);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_left:
			finish();
			break;
		}
	}
	
	void initViews(){
		findViewById(R.id.top).setVisibility(View.VISIBLE);
		
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText(getString(R.string.ybjd_msg));
		
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		
		pull_refresh_list = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		pull_refresh_list.setAdapter(adapter);
		pull_refresh_list.setLastUpdatedLabel("更新于：" + share.getNewsListLastUpdateTime(newtype));
		
		pull_refresh_list.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(Function.isNetAvailable(YbjdListActivity.this)){
					// isRefresh is set after getData returns, but the task's onPostExecute runs
					// later on the main thread, so the flag is in place before it is cleared;
					// pulls made meanwhile are ignored.
					if(!isRefresh){
						pull_refresh_list.setRefreshing(false);
						getData(1);
						isRefresh = true;
					}
				}else{
					showToastInfo(getString(R.string.dialog_net_error));
					// Without a network no task runs, so message 2 ends the refresh animation the
					// pull started.
					Message msg = handler.obtainMessage();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(Function.isNetAvailable(YbjdListActivity.this)){
					if(!isRefresh){
						getData(currpage + 1);
					}
				}else{
					showToastInfo(getString(R.string.dialog_net_error));
				}
			}
		});
		
		pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				if(adapter.getCount()>0){
					// position is shifted by one because the pull-to-refresh list counts its
					// header row before the adapter's items; with an empty adapter obj stays null.
					msg.obj = adapter.getItem(position - 1);
				}
				handler.sendMessage(msg);
			}
		});
	}
	
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				NewsData item = (NewsData)msg.obj;
				openNewsDetail(item);
				break;
			case 2:
				pull_refresh_list.onRefreshComplete();
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});
	
	/**
	 * 获取数据
	 * @param _currpage
	 */
	void getData(int _currpage){
		if(Function.isNetAvailable(this)){
			new PushMSGListAsync().execute(pagesize,_currpage); 
		}else{
			showToastInfo(getString(R.string.dialog_net_error));
			// No task runs, so the loading UI is ended here; message 2 ends the refresh.
			findViewById(R.id.progress_ll).setVisibility(View.GONE);
			handler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * 填充资讯列表
	 * @param list 资讯列表
	 * @param page 当前页码
	 */
	void bindData(List<NewsData> list,int page){
		// Page 1 replaces the list and later pages append: after page 1 with 50 items and page 2
		// with 50, the adapter holds 100.
		if(page==1){
			adapter.clear();
		}
		adapter.addList(list);
	}
	
	/**
	 * 填充资讯列表
	 * @param list 资讯列表
	 * @param imgList Top焦点资讯信息
	 * @param page 当前页码
	 */
	void bindData(List<NewsData> list,List<NewsData> imgList,int page){
		if(page==1){
			adapter.clear();
		}
		Log.v("test", "imgList:"+imgList.size());
		adapter.setTopFirstData(imgList);
		adapter.addList(list);
	}
	
	/**
	 * 打开资讯详细信息
	 * @param item
	 */
	void openNewsDetail(NewsData item){
		Intent i = new Intent(this,NewsInfoActivity.class);
		String title = getString(R.string.ybjd_msg);
		i.putExtra(Extra.URL, item.url);
		i.putExtra(Extra.TITLE, title);
		startActivity(i);
	}
	
	
	/**
	 * 动态绑定资讯列表的高度
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(PullToRefreshListView listView) { 
		if(adapter==null) {  
			return;  
		}
		int totalHeight = 0; 
		// Each row is built and measured unconstrained, and the measured heights are summed.
		for (int i = 0; i < adapter.getCount(); i++) { 
		                        View     listItem = adapter.getView(i, null, listView);   
		             listItem.measure(0, 0);       
		      totalHeight += listItem.getMeasuredHeight();
		} 
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds 1 pixel for each gap between rows: three rows of 40 give 120 + 2 = 122, and with no
		// rows the result is -1. The cast on the next line requires the list's layout params to be
		// MarginLayoutParams.
		params.height = totalHeight + 1 * (adapter.getCount() - 1);
		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		listView.setLayoutParams(params); 
	}
	
	/*
	 * 获取资讯列表
	 * @param pagesize 每页最大资讯数
	 * @param currpage 当前页   
	 */
	class PushMSGListAsync extends AsyncTask<Integer, Integer, ListData>{
		List<NewsData> imglist = null;
		int _pagesize = pagesize;
		int _currpage = currpage;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected ListData doInBackground(Integer... params) {
			// params[0] is the page size and params[1] the page number, in the order getData
			// passes them.
			_pagesize = params[0];
			_currpage = params[1];
			int uid = globalData.getUserInfo().uid ;
			ListData result = client.PushMSGList(uid,_pagesize, _currpage, YbjdListActivity.this);
			
			// The update time is saved only on status code 0, on the worker thread, before
			// onPostExecute reads it for the label.
			if(result.status.code==0){
				share.setNewsListLastUpdateTime(newtype);
			}
			return result;
		}
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(ListData result) {
			findViewById(R.id.progress_ll).setVisibility(View.GONE);
			
			// Cleared before the result is checked, so a failed or null result still allows the
			// next pull-down.
			isRefresh = false;
			pull_refresh_list.onRefreshComplete();
			if(result!=null){
				if(result.status.code==0){
					if(_currpage==1){
						pull_refresh_list.setLastUpdatedLabel("更新于：" + share.getNewsListLastUpdateTime(newtype));
					}
					
					List<NewsData> list = (List<NewsData>)result.list;
					// The two-list bindData is used only for page 1 with a non-empty imglist.
					if(imglist!=null&&imglist.size()>0&&_currpage==1){
						bindData(list,imglist,_currpage);
					}else{
						bindData(list,_currpage);
					}
				}else{
					showToastInfo(getString(R.string.nothing));
				}
				super.onPostExecute(result);
			}
		}
	}
	
}
