/*
 * Shows a pull-to-refresh list of policy items, requested with empty filter strings, below a
 * search form whose criteria are not applied here but passed on to NewsListActivity. onCreate
 * builds the adapter around the handler, wires the views and starts the first load.
 * getNewsListAsync fetches off the UI thread, and its onPostExecute rebinds the adapter and
 * stretches the list to the height of all its rows. Item clicks and the end of a refresh both go
 * through the handler, as message codes 1 and 2. isRefresh blocks overlapping pull-down loads
 * until a task finishes.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pritalix.tjsb.adapter.NewsListAdapter;
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.ListData;
import com.pritalix.tjsb.data.NewsData;

import java.util.List;

public class SearchCzzgActivity extends BaseActivity{
	
	PullToRefreshListView pull_refresh_list;
	NewsListAdapter adapter;
	EditText edt_keyword, edt_wenhao, edt_date, edt_zc_type;
	Button btn_search;
	DisplayImageOptions options;
	private Spinner spinner;
	private ArrayAdapter adapter2;
	/**
	 * checkSearch fills the first three from the trimmed text fields. _zc_type is set only by the
	 * spinner listener, so it stays null until the spinner first reports a selection.
	 */
	private String _keyword, _wenhao, _date, _zc_type;
	
	/**
	 * Defaults to NEWSTYPE_CZ and is replaced in onCreate by the NEWSTYPE extra. It is forwarded
	 * unchanged to NewsListActivity.
	 */
	int faguitype = NEWSTYPE_CZ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fagui_cz);
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.news_list_icon)          	//加载启示图
		.showImageForEmptyUri(R.drawable.news_list_icon)  	//设置图片找不到的图片
		.showImageOnFail(R.drawable.news_list_icon)  		//设置图片加载错误的图片
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))    		//不设置则没有圆角效果
		.build();
		// The value is forwarded to NewsListActivity on search. The list here keys its timestamp
		// on newtype instead.
		faguitype = getIntent().getIntExtra(NEWSTYPE, NEWSTYPE_CZ);
		// handler is a field initializer, so it already exists when onCreate runs and the adapter
		// gets a non-null handler.
		adapter = new NewsListAdapter(this, handler);
		initView();
		initPull_refresh_View();
		// The progress view and the refreshing indicator stay up until
		// getNewsListAsync.onPostExecute hides them. If the network is down, getData starts no
		// task and they stay visible.
		findViewById(R.id.progress_ll).setVisibility(View.VISIBLE);
		pull_refresh_list.setShowViewWhileRefreshing(true);
		pull_refresh_list.setRefreshing();
		getData(1);
	}
	
	void initView(){
		btn_search = (Button)findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		edt_keyword = (EditText)findViewById(R.id.edt_keyword);
		edt_wenhao = (EditText)findViewById(R.id.edt_wenhao);
		edt_date = (EditText)findViewById(R.id.edt_date);
		edt_zc_type = (EditText)findViewById(R.id.edt_type);
		spinner = (Spinner)findViewById(R.id.spinner_zc_type);
		adapter2 = ArrayAdapter.createFromResource(this, R.array.entries_zhengce_type, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter2);
		spinner.setOnItemSelectedListener(new SpinnerXMLSelectedListener());
		
	}
	class SpinnerXMLSelectedListener implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The first spinner entry means "no type filter" and is stored as an empty string,
			// which checkSearch treats as not entered.
			if(position == 0){
				_zc_type = "";
			}
			else
				_zc_type = adapter2.getItem(position).toString();
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	   }
	int pageIndex = 0;
	int currpage = 1;
	int pagesize = 6;
	/**
	 * Set when a pull-down load starts and cleared in onPostExecute, so a second pull during a
	 * load is ignored.
	 */
	boolean isRefresh = false;	
	/**
	 * Fixed key for the stored last-update time, independent of faguitype.
	 */
	int newtype = NEWSTYPE_CZ;
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Code 1 carries the clicked NewsData in msg.obj. Code 2 only closes the refresh
			// indicator.
			case 1:
				NewsData item = (NewsData)msg.obj;
				openNewsDetail(item);
				break;
			case 2:
				pull_refresh_list.onRefreshComplete();
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	void initPull_refresh_View(){
		//下拉刷新
		pull_refresh_list = (PullToRefreshListView)findViewById(R.id.pull_refr_list);
		pull_refresh_list.setAdapter(adapter);
		pull_refresh_list.setLastUpdatedLabel("更新于："+share.getNewsListLastUpdateTime(newtype));
		// Only pull-down is enabled, and every reload fetches page 1 again.
		pull_refresh_list.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {	
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(Function.isNetAvailable(SearchCzzgActivity.this)){
					// isRefresh is set after getData, which is harmless here because the task
					// result is delivered later on this same thread.
					if(isRefresh == false){		
						pull_refresh_list.setRefreshing(false);
						getData(1);
						isRefresh = true;
					}
				}else{
					// No task is started when offline, so code 2 is sent to end the pull animation
					// that would otherwise stay open.
					showToastInfo(getString(R.string.dialog_net_error));
					Message msg = handler.obtainMessage();
					msg.what = 2;
					handler.sendMessage(msg);
				}	
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(Function.isNetAvailable(SearchCzzgActivity.this)){
					if(isRefresh == false){
						// Unlike pull-down, this path does not set isRefresh, so it is not guarded
						// against overlapping loads.
						getData(1);
					}
				}else{
					showToastInfo(getString(R.string.dialog_net_error));
				}	 		
			}
		});
		pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				// Subtracting one maps the list row to the adapter index, for example row 1 to
				// item 0, which assumes one leading header row.
				if(adapter.getCount() > 0){
					msg.obj = adapter.getItem(position-1);
				}
				handler.sendMessage(msg);				
			}
		});
	}
	
	boolean checkSearch(){
		boolean isok = false;
		_keyword = edt_keyword.getText().toString().trim();
		_wenhao = edt_wenhao.getText().toString().trim();
		_date = edt_date.getText().toString().trim();
		// All four criteria empty gives a toast and false. The spinner value counts as a criterion
		// on its own.
		if(TextUtils.isEmpty(_keyword) && TextUtils.isEmpty(_wenhao) && TextUtils.isEmpty(_date) && TextUtils.isEmpty(_zc_type)){
			isok = false;
			showToastInfo("请至少输入一个关键字！");
		}
		else if(!TextUtils.isEmpty(_keyword) || !TextUtils.isEmpty(_wenhao) || 
				(!TextUtils.isEmpty(_date) && _date.length() == 8) || !TextUtils.isEmpty(_zc_type)){
			// A date counts only if it is exactly 8 characters. A 6-character date with nothing
			// else entered falls through both branches and returns false with no toast.
			isok = true;
		}
		return isok;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			if(!checkSearch())
				break;
			// The text fields are read again and trimmed here, so the values passed match what
			// checkSearch just validated.
			Intent intent = new Intent(this, NewsListActivity.class);
			intent.putExtra("keyword", edt_keyword.getText().toString().trim());
			intent.putExtra("wenhao", edt_wenhao.getText().toString().trim());
			intent.putExtra("date", edt_date.getText().toString().trim());
			intent.putExtra("type", _zc_type);
			intent.putExtra(NEWSTYPE, faguitype);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * With no network this does nothing, leaving the progress and refresh state as they were.
	 */
	void getData(int _currpage){
		if(Function.isNetAvailable(this)){
			new getNewsListAsync().execute(pagesize, _currpage);
		}
	}
	
	/**
	 * Page 1 replaces the list and later pages append.
	 */
	void bindData(List<NewsData> list, int page){
		// Page 1 replaces the list and later pages append, so the result order follows the order
		// of the calls.
		if(page == 1){
			adapter.clear();
		}
		adapter.addList(list);
		Log.v("testSearchCZZG", "List:"+list.size());
		setListViewHeightBasedOnChildren(pull_refresh_list);
	}
	/**
	 * Used only when imglist has items and the page is 1. The top items are set before the regular
	 * list is added.
	 */
	void bindData(List<NewsData> list, List<NewsData> imgList, int page){
		if(page == 1){
			adapter.clear();
		}
		Log.v("testSearchCZZG", "imgList:"+imgList.size());
		adapter.setTopFirstData(imgList);
		adapter.addList(list);
		setListViewHeightBasedOnChildren(pull_refresh_list);
	}
	/**
	 * Only the item's url is passed, and the title is always the same string resource.
	 */
	void openNewsDetail(NewsData item){
		Intent intent = new Intent(this, NewsInfoActivity.class);
		String title = getString(R.string.zhengce_fagui_info);
		intent.putExtra(Extra.URL, item.url);
		intent.putExtra(Extra.TITLE, title);
		startActivity(intent);
	}
	
	/**
	 * Integer params are the page size and the page number, in that order.
	 */
	class getNewsListAsync extends AsyncTask<Integer, Integer, ListData>{		
		List<NewsData> imglist = null;
		/**
		 * These defaults are overwritten in doInBackground. onPostExecute then reads the page
		 * number set there, which AsyncTask makes visible on the UI thread.
		 */
		int _pagesize = pagesize;
		int _currpage = currpage;
		@Override
		protected ListData doInBackground(Integer... params) {
			_pagesize = params[0];
			_currpage = params[1];
			// Empty strings mean no keyword, number, date or type filter. The last argument is
			// passed as 1.
			ListData result = client.getZcfgList("", "", "", "", _pagesize, _currpage, 1, SearchCzzgActivity.this);
			if(result.status.code == 0){
				// The timestamp is recorded only on status code 0, so a failed load leaves the
				// "更新于" label unchanged.
				share.setNewsListLastUpdateTime(newtype);
			}			
			return result;
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected void onPostExecute(ListData result) {
			// These steps run even when result is null, so the indicator and the guard are always
			// reset.
			findViewById(R.id.progress_ll).setVisibility(View.GONE);
			isRefresh = false;
			pull_refresh_list.onRefreshComplete();
			if(result != null){
				if(result.status.code == 0){
					// The label is refreshed only for page 1, matching when the stored time was
					// just updated.
					if(_currpage == 1){
						pull_refresh_list.setLastUpdatedLabel("更新于："+share.getNewsListLastUpdateTime(newtype));
					}
					List<NewsData> list = (List<NewsData>) result.list;
					if(imglist != null && imglist.size() > 0 && _currpage == 1){
						bindData(list, imglist, _currpage);
					}
					else{
						bindData(list, _currpage);	
					}
				}
				super.onPostExecute(result);
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}		
	}
	
	/**
	 * 动态计算ListView高度
	 * */
	public void setListViewHeightBasedOnChildren(
			PullToRefreshListView listView) {

		// The layout params of listView are changed directly, so the list grows to show every row
		// at once instead of scrolling.
		if (adapter == null) {
			return;
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float _density = metrics.density;
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			// measure(0,0) is an UNSPECIFIED measure spec, so each row reports its natural height.
			listItem.measure(0,0);
			// Each row adds 25dp of spacing. With density 2 and rows of 100px, each adds 150px,
			// truncated to int on each step.
			totalHeight += listItem.getMeasuredHeight()
					+25*_density;// 计算子项的间隔
		}
		// 获取ListView的屏幕参数/设置的参数
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		View p = findViewById(R.id.llout_push);
		// The padding of llout_push is multiplied by density, for example 5+5 at density 2 gives
		// 20.
		int ParentMargin = (int) ((p.getPaddingBottom()+p.getPaddingTop())*_density);	//上级状态条的总全边距
		Log.i("ParentPadding", ParentMargin+"");
		// One extra dp per gap between rows. For 3 rows of 100px at density 2 with 20 padding: 450
		// + 4 + 20 = 474.
		params.height = totalHeight
				+ (int) (1*_density * (adapter.getCount() - 1)) + ParentMargin;
		// 对页面的空间设置边距
		((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
		// The cast above requires margin-capable layout params from the list's parent.
		listView.setLayoutParams(params);
	}
	
	
}
