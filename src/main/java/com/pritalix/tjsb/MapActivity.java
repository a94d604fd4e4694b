/*
 * Shows a map screen that searches a fixed city for a named place and centres on the best match.
 * onCreate takes the name from the intent and sets the title, then initMap prepares the shared map
 * manager, the map view and an MKSearch whose listener receives the results; only after that does
 * the POI search start. Results are drawn as an overlay and the map is animated to one POI, while
 * a failed search shows a dialog that closes the screen.
 */
package com.pritalix.tjsb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.pritalix.tjsb.common.GlobalData;

public class MapActivity extends BaseActivity {
	Button btn_left;
    ImageView img_log;
    TextView txt_top_title;
	
    /**
     * City passed to the POI search; only _name varies between launches.
     */
    String _city = "天津市";
	String _name = "";
	String _address = "";
	
	private MapView mMapView = null;
	private MKSearch mSearch = null;
	private ArrayAdapter<String> sugAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		_name = getIntent().getStringExtra(Extra.NAME);
		_address = getIntent().getStringExtra(Extra.ADDRESS);
		initViews();
		initMap();
		// The search runs only after initMap has created mSearch and registered its listener;
		// results arrive asynchronously in onGetPoiResult.
		mSearch.poiSearchInCity(_city, _name);
	}

	void initViews() {
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText(_name);

		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		// Sends the back button's tap to onClick below, which finishes the screen.
		btn_left.setOnClickListener(this);
		
		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
	}
	
	void initMap() {
		GlobalData app = (GlobalData) getApplication();
		// The map manager lives on the application object and is created and initialised only when
		// absent, then reused by later screens; it must exist before MKSearch.init below.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			app.mBMapManager.init(new GlobalData.MyGeneralListener());
		}

		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.getController().enableClick(true);
		mMapView.getController().setZoom(19);

		mSearch = new MKSearch();
		mSearch.init(app.mBMapManager, new MKSearchListener() {
			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				if (error != 0 || res == null) {
					show();
					return;
				}
				if (res.getCurrentNumPois() > 0) {
					// Clearing first means the overlay replaces any earlier ones, so only this
					// search's POIs are drawn.
					MyPoiOverlay poiOverlay = new MyPoiOverlay(MapActivity.this, mMapView, mSearch);
					poiOverlay.setData(res.getAllPoi());
					mMapView.getOverlays().clear();
					mMapView.getOverlays().add(poiOverlay);
					mMapView.refresh();

					// 优先定位到名称完全相同的POI，其次是名称包含的POI，最后是任意有坐标的POI
					boolean isok = false;
					for (MKPoiInfo info : res.getAllPoi()) {
						// equalsIgnoreCase ignores case but the contains pass below does not; for
						// a name of abc, a POI named ABC is taken here, while one named abc store
						// is only taken in the second pass.
						if (info.pt != null && !TextUtils.isEmpty(info.name) && info.name.equalsIgnoreCase(_name)){
							isok = true;
							mMapView.getController().animateTo(info.pt);
							break;
						}
					}
					if (!isok) {
						for (MKPoiInfo info : res.getAllPoi()) {
							if (info.pt != null && !TextUtils.isEmpty(info.name) && info.name.contains(_name)) {
								isok = true;
								mMapView.getController().animateTo(info.pt);
								break;
							}
						}
					}
					if (!isok) {
						// Last resort is the first POI with coordinates; if none has a point the
						// map stays where it was.
						for (MKPoiInfo info : res.getAllPoi()) {
							if (info.pt != null) {
								mMapView.getController().animateTo(info.pt);
								break;
							}
						}
					}
				} else if (res.getCityListNum() > 0) {
					// With no POIs but matches in other cities, each city name is followed by a
					// comma between the prefix and suffix, so cities A and B give 在A,B,找到结果; with
					// neither, nothing is shown.
					String strInfo = "在";
					for (int i = 0; i < res.getCityListNum(); i++) {
						strInfo += res.getCityListInfo(i).city;
						strInfo += ",";
					}
					strInfo += "找到结果";
					Toast.makeText(MapActivity.this, strInfo, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
				if (res == null || res.getAllSuggestions() == null) {
					return;
				}
				sugAdapter.clear();
				for (MKSuggestionInfo info : res.getAllSuggestions()) {
					if (info.key != null)
						sugAdapter.add(info.key);
				}
				sugAdapter.notifyDataSetChanged();
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int iError) {
				// Any nonzero detail-search error ends in the same closing dialog as a failed POI
				// search.
				if (iError != 0) {
					show();
				}
			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type,
					int error) {
			}
		});
	}

	/**
	 * Confirming the dialog finishes the activity, so a failed search leads back out of the
	 * screen.
	 */
	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("系统提示");
		builder.setMessage("抱歉，未找到地图信息！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	@Override
	protected void onDestroy() {
		// Releases the map view and the search with its listener when the screen ends.
		mMapView.destroy();
		mSearch.destory();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}	
}
