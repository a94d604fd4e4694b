// Stand-in for the map SDK's search service (com.baidu.mapapi.search.MKSearch), written from the
// calls of MapActivity and MyPoiOverlay. It searches the small table of places below, not a map
// server, and answers the listener given to init later on the main thread, as the SDK answers
// after its network round trip.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.GeoPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class MKSearch {
	/** The type passed with a place search's answer. */
	public static final int TYPE_POI_LIST = 11;
	/** The type passed with a detail search's answer. */
	public static final int TYPE_POI_DETAIL = 52;
	/** The error passed when nothing matches. */
	public static final int ERROR_RESULT_NOT_FOUND = 100;

	/**
	 * Sample places for the stand-in: city, name, address, latitude, longitude (degrees, roughly
	 * where each place is). Some names share words so that a search finds several.
	 */
	private static final String[][] PLACES = {
		{"天津市", "天津医科大学总医院", "和平区鞍山道154号", "39.123600", "117.182800"},
		{"天津市", "天津市第一中心医院分院", "南开区复康路", "39.095200", "117.160300"},
		{"天津市", "天津市第一中心医院", "南开区复康路24号", "39.097500", "117.165500"},
		{"天津市", "天津市人民医院", "红桥区芥园道190号", "39.154500", "117.156000"},
		{"天津市", "天津市中医医院", "南开区鞍山西道314号", "39.116300", "117.154600"},
		{"天津市", "天津市肿瘤医院", "河西区环湖西路", "39.089000", "117.176000"},
		{"天津市", "TEDA国际心血管病医院", "滨海新区第三大街61号", "39.042000", "117.662000"},
		{"天津市", "老百姓大药房(南京路店)", "和平区南京路", "39.123000", "117.201000"},
		{"天津市", "老百姓大药房(鞍山道店)", "和平区鞍山道", "39.122000", "117.180000"},
		{"天津市", "同仁堂药店", "和平区和平路", "39.134000", "117.195000"},
		{"天津市", "达仁堂药店", "和平区滨江道", "39.128000", "117.197000"},
	};

	private MKSearchListener listener;
	private Handler handler;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		handler = new Handler(Looper.getMainLooper());
		return true;
	}

	/**
	 * Releases the search: answers not yet delivered are dropped and the listener is let go.
	 */
	public void destory() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}

	/**
	 * Finds the places in city whose name contains key (ignoring case). The answer is
	 * onGetPoiResult(result, TYPE_POI_LIST, 0) with those places; when the city has none but other
	 * cities do, the result lists those cities instead; when no city has any, the result is null
	 * with ERROR_RESULT_NOT_FOUND. Returns 0: the search was started.
	 */
	public int poiSearchInCity(String city, String key) {
		final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
		Map<String, Integer> others = new LinkedHashMap<String, Integer>();
		for (String[] place : PLACES) {
			if (key == null || key.length() == 0 || !place[1].toLowerCase(Locale.ROOT)
					.contains(key.toLowerCase(Locale.ROOT))) {
				continue;
			}
			if (place[0].equals(city)) {
				pois.add(toPoi(place));
			} else {
				Integer n = others.get(place[0]);
				others.put(place[0], n == null ? 1 : n + 1);
			}
		}
		final ArrayList<MKCityListInfo> cities = new ArrayList<MKCityListInfo>();
		if (pois.isEmpty()) {
			for (Map.Entry<String, Integer> e : others.entrySet()) {
				MKCityListInfo info = new MKCityListInfo();
				info.city = e.getKey();
				info.num = e.getValue();
				cities.add(info);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (pois.isEmpty() && cities.isEmpty()) {
					listener.onGetPoiResult(null, TYPE_POI_LIST, ERROR_RESULT_NOT_FOUND);
				} else {
					listener.onGetPoiResult(new MKPoiResult(pois, cities), TYPE_POI_LIST, 0);
				}
			}
		});
		return 0;
	}

	/**
	 * Looks up the details of the place with this uid. The answer is
	 * onGetPoiDetailSearchResult(TYPE_POI_DETAIL, 0) when the place is known, else with
	 * ERROR_RESULT_NOT_FOUND. Returns 0: the search was started.
	 */
	public int poiDetailSearch(String uid) {
		int error = ERROR_RESULT_NOT_FOUND;
		for (String[] place : PLACES) {
			if (toPoi(place).uid.equals(uid)) {
				error = 0;
			}
		}
		final int result = error;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiDetailSearchResult(TYPE_POI_DETAIL, result);
			}
		});
		return 0;
	}

	private static MKPoiInfo toPoi(String[] place) {
		MKPoiInfo info = new MKPoiInfo();
		info.city = place[0];
		info.name = place[1];
		info.address = place[2];
		// A place's uid is derived from its city and name, so it is the same in every search.
		info.uid = String.format(Locale.ROOT, "%08x", (place[0] + place[1]).hashCode());
		info.pt = new GeoPoint((int) Math.round(Double.parseDouble(place[3]) * 1E6),
				(int) Math.round(Double.parseDouble(place[4]) * 1E6));
		return info;
	}
}
