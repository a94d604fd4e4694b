/*
 * Shows one page at a time of search results for doctors or pharmacists, using criteria taken from
 * the launching Intent. onCreate reads the extras, builds the adapter and calls initViews and then
 * search. search switches the screen to its loading state and starts SearchAsync, which calls
 * client.getDoctorList off the UI thread. Its onPostExecute updates totalpage, the title and the
 * paging buttons, then passes the list or error text to bindData. onClick and the task share
 * currpage and totalpage, and tapping a row opens DoctorInfoActivity with that row's DoctorData.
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

import com.pritalix.tjsb.adapter.DoctorListAdapter;
import com.pritalix.tjsb.data.DoctorData;
import com.pritalix.tjsb.data.ListData;

import java.util.List;

public class SearchDoctorActivity extends BaseActivity {

	Button btn_left;

	TextView txt_top_title;
	ImageView img_log;
	
	ListView listview;
	DoctorListAdapter adapter;
	
	ProgressBar progress_ll;
	RelativeLayout rl_view;
	LinearLayout ll_none;
	
	/**
	 * Each filter defaults to an empty string and is replaced, trimmed, only when the Intent
	 * carries the matching extra.
	 */
	String _name = "";
	String _title = "";
	String _hospital = "";
	String _level = "";
	String _keb = "";
	/**
	 * Selects both the query type and the screen label. 1 gives the first label, and every other
	 * value gives the second.
	 */
	int _type = 1;
    String strType = "";
	
	/**
	 * Every request asks for 100 rows; currpage is 1-based and is sent as the page number.
	 */
	int pagesize = 100;
	int currpage = 1;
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
        setContentView(R.layout.search_doctor);
        
		if (getIntent().hasExtra(Extra.NAME)) {
			_name = getIntent().getStringExtra(Extra.NAME).trim();
		}
		if (getIntent().hasExtra(Extra.TITLE)) {
			_title = getIntent().getStringExtra(Extra.TITLE).trim();
		}
		if (getIntent().hasExtra(Extra.LEVEL)) {
			_level = getIntent().getStringExtra(Extra.LEVEL).trim();
		}
		if (getIntent().hasExtra(Extra.HOSPITAL)) {
			_hospital = getIntent().getStringExtra(Extra.HOSPITAL).trim();
		}
		if (getIntent().hasExtra(Extra.TYPE)) {
			_type = getIntent().getIntExtra(Extra.TYPE, 1);
		}
		if (getIntent().hasExtra(Extra.KEB)) {
			_keb = getIntent().getStringExtra(Extra.KEB).trim();
		}
		// For example, an Intent with TYPE 2 gives the second label, and the title becomes that
		// label followed by the search suffix.
		strType = _type==1 ? "医保医师" : "医保药师";
		
		adapter = new DoctorListAdapter(this);
		
		// Must run before search(), because search() toggles the views that initViews looks up.
		initViews();
		
		search();
    }
    
	void initViews() {
		
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText(strType+"搜索");
        btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		// Clicks go to this activity's onClick, so the class inherits a View.OnClickListener
		// implementation from BaseActivity.
		btn_left.setOnClickListener(this);
		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				DoctorData data = (DoctorData) parent.getItemAtPosition(position);
				Intent intent = new Intent(SearchDoctorActivity.this, DoctorInfoActivity.class);
				intent.putExtra(Extra.DOCTOR, data);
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
		// An alpha of 128 out of 255 draws the button backgrounds about half transparent.
		btn_back.getBackground().setAlpha(128);
		btn_next.getBackground().setAlpha(128);
		//设置默认隐藏
		listview.setVisibility(View.GONE);
		progress_ll.setVisibility(View.GONE);
		rl_view.setVisibility(View.GONE);
		ll_none.setVisibility(View.GONE);
	    
	}
	
	/**
	 * Shows the container with only the progress bar visible, then starts a new task. The task
	 * reads currpage when it runs, so callers must change currpage first.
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
			// These guards keep currpage within 1..totalpage. For example, with totalpage 3 and
			// currpage 3, a tap on next is ignored.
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
	void bindData(List<DoctorData> list,String errmsg) {
		if (TextUtils.isEmpty(errmsg)) {
			if (null != list && list.size() > 0) {
				rl_view.setVisibility(View.VISIBLE);
				listview.setVisibility(View.VISIBLE);
				progress_ll.setVisibility(View.GONE);
				ll_none.setVisibility(View.GONE);

				// Clearing before setList replaces the previous page instead of appending to it,
				// and setSelection(0) scrolls back to the top.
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
	
	class SearchAsync extends AsyncTask<Integer, Integer, ListData> {
		protected void onPreExecute() {
			// Paging clicks are blocked while a request is in flight, so currpage cannot change
			// while doInBackground reads it.
			btn_back.setClickable(false);
			btn_next.setClickable(false);
		    super.onPreExecute();
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected ListData doInBackground(Integer... params) {
			// The varargs are ignored; every query input comes from the activity's fields.
			return client.getDoctorList(_type, _name, _title, _hospital, _level, _keb, pagesize, currpage, SearchDoctorActivity.this);
		}

		@Override
		protected void onPostExecute(ListData result) {
			List<DoctorData> list = null;
			String err = "";
			// Success means status code 0. A null result leaves list null and err empty, so
			// bindData shows the empty view without a toast.
			if (null != result && result.status.code == 0) {
				list = (List<DoctorData>) result.list;
				totalpage = result.total_page;
				if (null != list && list.size() > 0) {
					// The row count goes into the title only when the page has rows; otherwise the
					// previous title stays.
					txt_top_title.setText(strType+"搜索(" + result.total_row + "条)");
				}
				
				if(!isFirst) {
					showToastInfo("当前第" + currpage + "页，共" + result.total_page + "页");
				}
				isFirst = false;
				// Visibility follows the server's curr_page: back is hidden on page 1 and next on
				// the last page. For example, curr_page 2 of 2 shows only back.
				if (result.curr_page < 2)
					btn_back.setVisibility(View.GONE);
				else
					btn_back.setVisibility(View.VISIBLE);
				if (result.curr_page < result.total_page)
					btn_next.setVisibility(View.VISIBLE);
				else
					btn_next.setVisibility(View.GONE);

			} else if (null != result) {
				// A non-zero code makes the server's text the error, which bindData shows as a
				// toast over the empty view.
				err = result.status.text;
			}
			// Clicks are re-enabled on every outcome, including a failed or null result.
			btn_back.setClickable(true);
			btn_next.setClickable(true);
			bindData(list,err);
		}
		
		protected void onCancelled() {
		    super.onCancelled();
		}
	}
    
}
