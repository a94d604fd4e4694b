/*
 * Shows one page at a time of search results for items, using a keyword and a class from the
 * launching Intent, and reuses the search_yp layout. onCreate reads the extras, builds the adapter
 * and calls initViews and then search. search switches the screen to its loading state and starts
 * SearchAsync, which calls client.getZlxmList off the UI thread. Its onPostExecute updates
 * totalpage, the title and the paging buttons, then passes the list or error text to bindData.
 * onClick and the task share currpage and totalpage, and tapping a row opens ZlxmInfoActivity with
 * that row's ZlxmData.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritalix.tjsb.adapter.ZlxmListAdapter;
import com.pritalix.tjsb.data.ListData;
import com.pritalix.tjsb.data.ZlxmData;

import java.util.List;

public class SearchZlxmActivity extends BaseActivity {

	Button btn_left;

	TextView txt_top_title;
	ImageView img_log;
	
	ListView listview;
	ZlxmListAdapter adapter;
	
	ProgressBar progress_ll;
	RelativeLayout rl_view;
	LinearLayout ll_none;
	
	String _keyword = "";
	String _class = "";
	
	int pageIndex = 0;
	/**
	 * currpage is 1-based and sent as the page number; every request asks for 100 rows.
	 */
	int currpage = 1;
	int pagesize = 100;
	/**
	 * Set only from a successful response and 0 until then, so btn_next does nothing before the
	 * first page loads.
	 */
	int totalpage;
	
	/**
	 * Suppresses the page-position toast for the initial load; the first successful response
	 * clears it.
	 */
	boolean isFirst = true;

	private Button btn_back;

	private Button btn_next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This shares a layout with the search screen above, so the view ids looked up in
        // initViews must exist in search_yp.
        setContentView(R.layout.search_yp);
        
		// These are read without a hasExtra check, so a missing extra leaves the field null
		// instead of an empty string.
		_keyword = getIntent().getStringExtra(Extra.KEYWORD);
		_class = getIntent().getStringExtra(Extra.CLASS);
		
		adapter = new ZlxmListAdapter(this);
		
		initViews();
		
		search();
    }
    
	void initViews() {
		
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText("诊疗项目搜索");
        btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ZlxmData data = (ZlxmData) parent.getItemAtPosition(position);
				Intent intent = new Intent(SearchZlxmActivity.this, ZlxmInfoActivity.class);
				intent.putExtra(Extra.ZLXM, data);
				startActivity(intent);
			}
			
		});
		progress_ll = (ProgressBar) findViewById(R.id.progress_ll);
		rl_view = (RelativeLayout) findViewById(R.id.rlayout);
		ll_none = (LinearLayout) findViewById(R.id.ll_none);
		
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_back.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		// An alpha of 128 out of 255 makes both button backgrounds about half transparent.
		btn_back.getBackground().setAlpha(128);
		btn_next.getBackground().setAlpha(128);
		//设置默认隐藏
		listview.setVisibility(View.GONE);
		progress_ll.setVisibility(View.GONE);
		rl_view.setVisibility(View.GONE);
		ll_none.setVisibility(View.GONE);
	    
	}
	
	/**
	 * Shows only the progress bar inside the container, then starts a task that reads currpage
	 * when it runs.
	 */
	void search() {
		rl_view.setVisibility(View.VISIBLE);
		listview.setVisibility(View.GONE);
		progress_ll.setVisibility(View.VISIBLE);
		ll_none.setVisibility(View.GONE);
		new SearchAsync().execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;

		case R.id.btn_back:
			// These guards keep currpage within 1..totalpage. For example, at page 2 of 4, back
			// goes to page 1 and next goes to page 3.
			if (currpage > 1) {
				currpage--;
				search();
			}
			break;
		case R.id.btn_next:
			if (currpage < totalpage) {
				currpage++;
				search();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Picks one of three states: results shown in the list, an empty view with no results, or an
	 * empty view plus a toast with the error text.
	 */
	void bindData(List<ZlxmData> list,String errmsg) {
		if (TextUtils.isEmpty(errmsg)) {
			if (null != list && list.size() > 0) {
				rl_view.setVisibility(View.VISIBLE);
				listview.setVisibility(View.VISIBLE);
				progress_ll.setVisibility(View.GONE);
				ll_none.setVisibility(View.GONE);

				// Clearing before setList replaces the page instead of appending, and
				// setSelection(0) returns to the top.
				adapter.clear();
				adapter.setList(list);
				listview.setSelection(0);
			} else {
				rl_view.setVisibility(View.GONE);
				listview.setVisibility(View.GONE);
				progress_ll.setVisibility(View.GONE);
				ll_none.setVisibility(View.VISIBLE);
			}
		} else {
			rl_view.setVisibility(View.GONE);
			listview.setVisibility(View.GONE);
			progress_ll.setVisibility(View.GONE);
			ll_none.setVisibility(View.VISIBLE);
			showToastInfo(errmsg);
		}
	}
	
	class SearchAsync extends AsyncTask<String, Integer, ListData> {
		protected void onPreExecute() {
			// Paging is blocked while the request runs, so currpage cannot change while
			// doInBackground reads it.
			btn_back.setClickable(false);
			btn_next.setClickable(false);
		    super.onPreExecute();
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected ListData doInBackground(String... params) {
			// The varargs are ignored; the query uses only the activity's fields.
			return client.getZlxmList(pagesize, currpage, _keyword, _class, SearchZlxmActivity.this);
		}

		@Override
		protected void onPostExecute(ListData result) {
			List<ZlxmData> list = null;
			String err = "";
			// Success means code 0. A null result leaves list null and err empty, so the empty
			// view appears without a toast.
			if (null != result && result.status.code == 0) {
				list = (List<ZlxmData>) result.list;
				totalpage = result.total_page;
				if (null != list && list.size() > 0) {
					txt_top_title.setText("诊疗项目搜索(" + result.total_row + "条)");
				}
				
				if(!isFirst) {
					showToastInfo("当前第" + currpage + "页，共" + result.total_page + "页");
				}
				isFirst = false;
				// Visibility follows the server's curr_page. For example, curr_page 3 of 3 shows
				// back and hides next.
				if (result.curr_page < 2)
					btn_back.setVisibility(View.GONE);
				else
					btn_back.setVisibility(View.VISIBLE);
				if (result.curr_page < result.total_page)
					btn_next.setVisibility(View.VISIBLE);
				else
					btn_next.setVisibility(View.GONE);

			} else if (null != result) {
				// A non-zero code turns the server's text into the error shown by bindData.
				err = result.status.text;
			}
			// Clicks are re-enabled on every outcome.
			btn_back.setClickable(true);
			btn_next.setClickable(true);
			bindData(list,err);
		}
		
		protected void onCancelled() {
		    super.onCancelled();
		}
	}
    
}
