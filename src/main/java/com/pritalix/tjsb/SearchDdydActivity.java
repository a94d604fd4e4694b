/*
 * Runs one search for designated pharmacies, using the keyword and area passed in the starting
 * Intent, and shows the result list. search() shows the progress bar, and SearchAsync fetches off
 * the UI thread. onPostExecute then hands either the list or an error text to bindData. bindData
 * shows exactly one of the list or the empty view, and hides the progress bar in every branch.
 * Tapping a row opens DdydInfoActivity with that item.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritalix.tjsb.adapter.DdydListAdapter;
import com.pritalix.tjsb.data.DdydData;
import com.pritalix.tjsb.data.ResultData;

import java.util.List;

public class SearchDdydActivity extends BaseActivity {
	/**
	 * Both are replaced in onCreate by the Intent extras. _area must be non-null, because
	 * SearchAsync calls equals on it.
	 */
	String _keyword = "";
	String _area = "";
	
	Button btn_left;
	ImageView img_log;
	ListView listview;
	DdydListAdapter adapter;
	TextView txt_top_title;
	LinearLayout ll_none;
	ProgressBar progress_ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_ddyd);
		_keyword = getIntent().getStringExtra(Extra.KEYWORD);
		_area = getIntent().getStringExtra(Extra.AREA);
		Log.v("test", "_keyword:"+_keyword+"  _area:"+_area);
		adapter = new DdydListAdapter(this);
		initViews();
		// The search starts once per creation, and there is no retry or refresh path.
		search();
	}
	void initViews(){
		txt_top_title = (TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("定点药店搜索");
		btn_left=(Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		img_log = (ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		listview = (ListView)findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DdydData item = (DdydData)parent.getItemAtPosition(position);					
				Intent intent = new Intent(SearchDdydActivity.this, DdydInfoActivity.class);
				intent.putExtra(Extra.DDYD, item);//传递定点药店详细数据
				startActivity(intent);				
			}
		});
		progress_ll = (ProgressBar)findViewById(R.id.progress_ll);
		ll_none = (LinearLayout)findViewById(R.id.ll_none);
		// All three start hidden until search() shows the progress bar.
		listview.setVisibility(View.GONE);
		progress_ll.setVisibility(View.GONE);
		ll_none.setVisibility(View.GONE);
	}
	
	/**
	 * The search runs with no parameters. The criteria come from the fields read in onCreate.
	 */
	void search(){
		listview.setVisibility(View.GONE);
		progress_ll.setVisibility(View.VISIBLE);
		ll_none.setVisibility(View.GONE);
		new SearchAsync().execute();
	}
	class SearchAsync extends AsyncTask<String, Integer, ResultData>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected ResultData doInBackground(String... params) {
			// The ALLAREA constant is passed unchanged, so the client receives the "all areas"
			// value as a filter.
			return client.getDdydList(_keyword, (_area.equals(ALLAREA))? ALLAREA:_area, SearchDdydActivity.this);
		}
		@Override
		protected void onPostExecute(ResultData result) {
			List<DdydData> list = null;
			String err = "";
			// The title shows the count only on success with at least one item, for example 12
			// items gives "定点药店搜索(12条)".
			if(result != null && result.status.code == 0){
				list = (List<DdydData>)result.list;
				if(list != null && list.size() > 0){
					txt_top_title.setText("定点药店搜索("+list.size()+"条)");
				}
			}
			else if(result != null){
				// A null result leaves err empty and list null, so bindData shows the empty view
				// with no toast.
				err = result.status.text;
			}
			bindData(list, err);
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btn_left:
			finish();
			break;
		}
	}

	void bindData(List<DdydData> list, String errmsg){
		// An empty error text means success or a null result. A failure whose status text is empty
		// is also shown as "no results".
		if(TextUtils.isEmpty(errmsg)){
			if(list != null && list.size() > 0){
				listview.setVisibility(View.VISIBLE);
				progress_ll.setVisibility(View.GONE);
				ll_none.setVisibility(View.GONE);
				adapter.setList(list);
			}
			else{
				// Both an empty list and a null list land here.
				listview.setVisibility(View.GONE);
				progress_ll.setVisibility(View.GONE);
				ll_none.setVisibility(View.VISIBLE);
			}
		}
		else{
			listview.setVisibility(View.GONE);
			progress_ll.setVisibility(View.GONE);
			ll_none.setVisibility(View.VISIBLE);
			showToastInfo(errmsg);
		}
	}
}
