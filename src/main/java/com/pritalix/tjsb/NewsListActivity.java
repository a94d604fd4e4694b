/*
 * Shows one paged, pull-to-refresh list of news items and opens a detail screen when a row is
 * tapped. onCreate shows any cached rows, then calls getData when the cache is empty or older than
 * thirty minutes. getData starts getNewsListAsync, which fetches a page in the background and
 * rebinds the adapter and page buttons in onPostExecute. currpage, totalpage and isRefresh are
 * shared by the refresh listener, the page buttons and the task. Row taps (what=1) and refresh
 * endings (what=2) reach the UI through the handler.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.pritalix.tjsb.db.DBNews;

import java.util.List;

/**
 * Lists news for the type passed in the NEWSTYPE extra. NEWSTYPE_CZ and NEWSTYPE_CX are query
 * results built from the keyword, wenhao, date and type extras and are never cached. Other types
 * are first shown from DBNews and then refreshed over the network.
 */
public class NewsListActivity extends BaseActivity {
	
	NewsListAdapter adapter;	
	DBNews news;
	
	private Button btn_back,btn_next;
	PullToRefreshListView pull_refresh_list;

//	第一次执行
	boolean isFirst=true;
//	是否正在刷新
	boolean isRefresh=false;
	
//	当前页码
	int currpage=1;
	
//  总页数
	int totalpage;
	
//	每页记录数
	int pagesize=50; 
	
	DisplayImageOptions options;
//	新闻类型，法规有专属类型值
	int newtype=NEWSTYPE_DT;
	int pageIndex=0;
//	条件
	String keyword;
	String wenhao;
	String date;
	String type;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		options = new DisplayImageOptions.Builder()
	     .showStubImage(R.drawable.news_list_icon)          // 设置图片下载期间显示的图片
	     .showImageForEmptyUri(R.drawable.news_list_icon)  // 设置图片Uri为空或是错误的时候显示的图片
	     .showImageOnFail(R.drawable.news_list_icon)       // 设置图片加载/解码过程中错误时候显示的图片
	     .cacheOnDisc()                      // 设置下载的图片是否缓存在SD卡中
	     .displayer(new RoundedBitmapDisplayer(0))  // 设置成圆角图片 
	     .build();
		
		setContentView(R.layout.news_list);		
		
		// NEWSTYPE_DT is the default when the extra is absent, as for the news tab.
		newtype=getIntent().getIntExtra(NEWSTYPE, NEWSTYPE_DT);
		// Created before initViews, which attaches it to the list.
		adapter=new NewsListAdapter(this,handler);
		
		initViews();
		
		// Stays null for NEWSTYPE_CZ and NEWSTYPE_CX, which always take the network path below, so
		// `news` is only used for the cached types.
		List<NewsData> newslist=null;
		if(newtype==NEWSTYPE_CZ || newtype==NEWSTYPE_CX){
			keyword=getIntent().getStringExtra("keyword");
			wenhao=getIntent().getStringExtra("wenhao");
			date=getIntent().getStringExtra("date");
			type=getIntent().getStringExtra("type");	
			
			if(newtype==NEWSTYPE_CZ){
				findViewById(R.id.top).setVisibility(View.VISIBLE);
				TextView tv= (TextView) findViewById(R.id.txt_top_title);
				tv.setText(getString(R.string.zhengce_fagui));
				findViewById(R.id.img_log).setVisibility(View.GONE);
			}else if(newtype==NEWSTYPE_CX){
				findViewById(R.id.top).setVisibility(View.VISIBLE);
				TextView tv= (TextView) findViewById(R.id.txt_top_title);
				tv.setText(getString(R.string.zhengce_fagui));
				findViewById(R.id.img_log).setVisibility(View.GONE);
			}
		}else{
			news=new DBNews(this);
			newslist=news.getNewsList(newtype);
		}
		// For NEWSTYPE_CZ and NEWSTYPE_CX newslist is null, so those types always show the
		// progress view and fetch page 1.
		if(newslist!=null && newslist.size()>0){	
			
			// NEWSTYPE_DT also shows the cached NEWSTYPE_IMG list as its top block.
			if(newtype==NEWSTYPE_DT){
				List<NewsData> imglist=news.getNewsList(NEWSTYPE_IMG);
				bindData(newslist,imglist,1);
			}else{
				bindData(newslist,1);
			}
//			当前时间位于最后更新时间的30分钟之外，就自动刷新
			if(checkQueryTime(newtype)){
				// The header spinner shown here is hidden by onRefreshComplete, called either from
				// onPostExecute or from handler message 2.
				pull_refresh_list.setShowViewWhileRefreshing(true);
				pull_refresh_list.setRefreshing();									
				getData(1);				
			}
		}else{
			findViewById(R.id.progress_ll).setVisibility(View.VISIBLE);
			
			pull_refresh_list.setShowViewWhileRefreshing(true);
			pull_refresh_list.setRefreshing();									
			getData(1);
		}
	}
	
	void openNewsDetail(NewsData item){
		Intent intent=new Intent(this,NewsInfoActivity.class);
		String title=getString(R.string.news_dt);
		
		if(newtype==NEWSTYPE_CZ || newtype==NEWSTYPE_CX){
			title=getString(R.string.zhengce_fagui);
		}else if(newtype==NEWSTYPE_DT){
			title=getString(R.string.news_dt);
		}else if(newtype==NEWSTYPE_GG){
			title=getString(R.string.news_gg);
		}
		
		intent.putExtra(Extra.URL,item.url);
		intent.putExtra(Extra.TITLE,title);
		
		startActivity(intent);
	}
	
	Handler handler=new Handler(new Handler.Callback() {			
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
//			查看更详细的资讯信息
			case 1:
					NewsData item= (NewsData)msg.obj;
					openNewsDetail(item);
					break;
			case 2:
				pull_refresh_list.onRefreshComplete();
				break;
			}
			return false;
		}
	});

	/**
	 * Returns true, allowing a refresh, when no time is stored, when the stored string is not a
	 * number (the exception is swallowed), or when at least 30 minutes have passed. Example:
	 * stored 10:00, now 10:20 gives 1,200,000 ms, which is under 1,800,000, so it returns false.
	 */
	boolean checkQueryTime(int cid){
			
		boolean isok=true;
		String s=share.getNewsLastQueryWZTimes(cid);
		if(!TextUtils.isEmpty(s)){
			try{
//				间隔时间
				Long intervaltime=1000L*60*30;
//				查询时间
				Long querytime=Long.valueOf(s);
//				当前时间
				Long currtime=System.currentTimeMillis();
//				当前时间-查询时间>间隔时间，可以刷新资讯
				if(currtime-querytime<intervaltime)
					isok=false;
			}catch(Exception ex){}
		}
		
		return isok;	
	}
	
 	void initViews() {
		btn_back=(Button)findViewById(R.id.btn_back);
		btn_next=(Button)findViewById(R.id.btn_next);
		
		// 128 out of 255 draws both page buttons at about half opacity.
		btn_back.getBackground().setAlpha(128);
		btn_next.getBackground().setAlpha(128);
		
		btn_back.setOnClickListener(this);		
		btn_next.setOnClickListener(this);

		pull_refresh_list=(PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		pull_refresh_list.setAdapter(adapter);
		// Read once here and refreshed in onPostExecute after each successful page-1 load.
		pull_refresh_list.setLastUpdatedLabel("更新于："+ share.getNewsListLastUpdateTime(newtype));
//		单向刷新
		pull_refresh_list.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);		
//		刷新时处理事件	
		pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(!Function.isNetAvailable(NewsListActivity.this)){					
					showToastInfo(getString(R.string.dialog_net_error));
					
					Message msg=handler.obtainMessage();
					msg.what=2;
					handler.sendMessage(msg);
					return;
				}
				// isRefresh blocks a second page-1 fetch while one is running, and onPostExecute
				// clears it. Setting currpage after getData does not change the page fetched,
				// because doInBackground takes the page from its params.
				if(!isRefresh){
					pull_refresh_list.setRefreshing(false);
					getData(1);
					currpage=1;
					isRefresh=true;		
				}
			}
			
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(!Function.isNetAvailable(NewsListActivity.this)){					
					showToastInfo(getString(R.string.dialog_net_error));
					return;
				}
				// The mode set above allows only pull-down, so this runs only if the mode changes.
				// It fetches currpage+1 without changing currpage.
				if(!isRefresh){
					getData(currpage+1);
				}
			}
				
			});
			
			pull_refresh_list.setClickable(true);
			pull_refresh_list.setFocusable(true);
//			资讯列表点击事件处理
			pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
					// Positions include rows above the adapter data: one for NEWSTYPE_CZ, NEWSTYPE_CX
					// and NEWSTYPE_GG, two for NEWSTYPE_DT while its banner row shows.
					Message msg=handler.obtainMessage();
					msg.what=1;
					
//					防止数据是空
					if(adapter.getCount()>0 && (newtype==NEWSTYPE_CZ || newtype==NEWSTYPE_CX)){
						msg.obj= adapter.getItem(position-1);
					}else if(adapter.getCount()>0 && newtype==NEWSTYPE_DT){
						// getCount minus getAllItem().size() counts the adapter rows before the
						// news rows, and the extra 1 is the list header. Example: 21 rows over 20
						// news items gives an offset of 1, so position 2 maps to getItem(0).
						msg.obj= adapter.getItem(position-1-(adapter.getCount()-adapter.getAllItem().size()));
					}else if(adapter.getCount()>0 && newtype==NEWSTYPE_GG){
						msg.obj= adapter.getItem(position-1);
					}
					handler.sendMessage(msg);
				}				
			});
	}
 	
 	/**
 	 * params[0] carries pagesize and params[1] carries the page, matching how doInBackground reads
 	 * them.
 	 */
 	void getData(int _currpage){
 		if(Function.isNetAvailable(NewsListActivity.this)){
 			new getNewsListAsync().execute(pagesize,_currpage);
 		}else{
 			showToastInfo(getString(R.string.dialog_net_error));
 			// No task runs, so the loading UI is ended here; message 2 ends the refresh.
 			findViewById(R.id.progress_ll).setVisibility(View.GONE);
 			handler.sendEmptyMessage(2);
 		}
 	}
 	
 	/**
 	 * Page 1 replaces the rows, any other page appends.
 	 */
 	void bindData(List<NewsData> list,int page){
		if(page==1){
			adapter.clear();
		}
		adapter.addList(list);  		
	}
 	/**
 	 * imgList must not be null, since its size is logged. It is set as the top block before the
 	 * news rows are added.
 	 */
 	void bindData(List<NewsData> list,List<NewsData> imgList,int page){
 		if(page==1){
 			adapter.clear();
 		}
 		Log.v("test", "imgList:"+imgList.size());
    	adapter.setTopFirstData(imgList); 			
 		adapter.addList(list);  		
 	}
 	
 	@Override
 	public void onClick(View v) {
 		switch(v.getId()){
 		case R.id.btn_back:
 				// currpage changes before the request, so it holds the requested page even if the
 				// request fails.
 				if(currpage>1){
 					findViewById(R.id.progress_ll).setVisibility(View.VISIBLE);
					currpage--;
					getData(currpage);
				}
 				pull_refresh_list.getRefreshableView().setSelection(0);
				break;
 		case R.id.btn_next:
 				// totalpage is 0 until the first successful response, so next does nothing before
 				// then.
 				if(currpage<totalpage){
 					findViewById(R.id.progress_ll).setVisibility(View.VISIBLE);
					currpage++;
					getData(currpage);
				}
 				pull_refresh_list.getRefreshableView().setSelection(0);
				break;
 		}
 	}
 	
 	/**
 	 * Keeps the requested page so onPostExecute knows where the result belongs, and carries the
 	 * image list from the background step to the UI step.
 	 */
 	class getNewsListAsync extends AsyncTask<Integer,Integer,ListData>{
 		
 		int _pagesize=pagesize;
 		int _currpage=currpage;
 		List<NewsData> imglist=null;
 		
 		@Override
 		protected void onPreExecute() {
 			// Stops the page buttons from starting overlapping requests; they are re-enabled at
 			// the end of onPostExecute.
 			btn_back.setClickable(false);
 			btn_next.setClickable(false);
 			super.onPreExecute();
 		}
 		@Override
 		protected void onCancelled() {
 			super.onCancelled();
 		}
 		@Override
 		protected ListData doInBackground(Integer... params) {
 			ListData result = null;
 			_pagesize=params[0];
			_currpage=params[1];
 			if(newtype==NEWSTYPE_CZ || newtype==NEWSTYPE_CX){
 				result=client.getZcfgList(keyword, wenhao, date, type, _pagesize, _currpage, 0, NewsListActivity.this);
 			}else{
 				result=client.getNewsList(newtype,_pagesize, _currpage,NewsListActivity.this);
 			}
 			// The timestamp and cache change only on status 0, and only page 1 is written to
 			// DBNews.
 			if(result.status.code==0){
 				share.setNewsListLastUpdateTime(newtype);
 				if(_currpage==1){
 					List<NewsData> list=(List<NewsData>)result.list;
 					if(newtype!=NEWSTYPE_CZ && newtype!=NEWSTYPE_CX){
 						news.insert(list,newtype);
 					}
 					if(newtype==NEWSTYPE_DT){
 						// Fetches 6 items of NEWSTYPE_IMG for the top block, also only on page 1.
 						ListData imgResult= client.getNewsList(NEWSTYPE_IMG, 6, 1,NewsListActivity.this);
 						if(imgResult.status.code==0){
 							imglist=(List<NewsData>)imgResult.list;
 							news.insert(imglist,NEWSTYPE_IMG);
 						}
 					}
 				}
 			}
 			return result;
 		}
 		@Override
 		protected void onPostExecute(ListData result) {
 			// The loading UI is ended before the result is checked, so it closes on success and
 			// failure alike.
 			findViewById(R.id.progress_ll).setVisibility(View.GONE);
 			isRefresh=false;
 			pull_refresh_list.onRefreshComplete();
 			if(result==null){
 				return;
 			}
 			if(result.status.code==0){		
 				if(_currpage==1)
 					pull_refresh_list.setLastUpdatedLabel("更新于："+ share.getNewsListLastUpdateTime(newtype));

 				totalpage=result.total_page;
 				List<NewsData> list=(List<NewsData>)result.list;
 				// imglist is set only for NEWSTYPE_DT, page 1, when the NEWSTYPE_IMG request succeeds.
 				if(imglist!=null && imglist.size()>0  && _currpage==1 ){
 					bindData(list,imglist,_currpage); 					
 				}else{
 					// The adapter is cleared for any page that returns rows, so paging with the
 					// buttons shows one page at a time rather than appending. For NEWSTYPE_CZ and
 					// NEWSTYPE_CX the title gains the total row count, such as "(120条)".
 					if(list!=null && list.size()>0 ){
 						adapter.clear();
 						if(newtype==NEWSTYPE_CZ || newtype==NEWSTYPE_CX){
 							TextView tv=(TextView)findViewById(R.id.txt_top_title);
 							tv.setText(getString(R.string.zhengce_fagui)+"("+result.total_row+"条)");
 						}
 					}
 					// isFirst stops the page toast after the first successful load.
 					if(!isFirst){
 						showToastInfo("当前第"+_currpage+"页，共"+result.total_page+"页");
 					}
 					isFirst=false;
 	 				bindData(list,_currpage); 					
 				}
 				// Example: curr_page 3 of total_page 3 shows back and hides next; page 1 hides
 				// back.
 				if(result.curr_page<2){
 					btn_back.setVisibility(View.GONE);
 				}else{
 					btn_back.setVisibility(View.VISIBLE);
 				}
 				if(result.curr_page< result.total_page){
 					btn_next.setVisibility(View.VISIBLE);
 				}else{
 					btn_next.setVisibility(View.GONE);
 				}
 			}else{
 				// A non-zero status leaves the current rows as they are.
 				showToastInfo(getString(R.string.nothing));
 				
 			}
 			btn_back.setClickable(true);
 			btn_next.setClickable(true);
 		}
 	}
}
