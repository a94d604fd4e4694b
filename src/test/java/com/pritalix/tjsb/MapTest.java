/*
 * Checks MapActivity as reached from a hospital or pharmacy detail screen. The row passed on in an
 * intent extra drives a place search. The map centres on the exact-name match, falls back to a
 * looser match, or shows a dialog and closes when nothing matches. mapFrom builds the detail
 * screen with that row and follows its map button. centre waits until the MapView has a centre and
 * formats it as latitude and longitude in microdegrees.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.GeoPoint;
import com.baidu.mapapi.map.MapView;
import com.pritalix.tjsb.data.DdydData;
import com.pritalix.tjsb.data.DdyyData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MapTest extends AppTestCase {

	/** Opens the map from a detail screen started with the row the list screen hands on. */
	private static MapActivity mapFrom(Class<? extends Activity> detail, String extra, java.io.Serializable row) {
		Intent it = new Intent(app(), detail).putExtra(extra, row);
		Activity info = Robolectric.buildActivity(detail, it).setup().get();
		click(info, R.id.ll_map);
		return next(info, MapActivity.class);
	}

	private static MapActivity hospitalMap(String name) {
		// Only the name varies between callers. The other fields stay fixed, so the name alone
		// decides which match the map picks.
		DdyyData h = new DdyyData();
		h.name = name;
		h.address = "南开区复康路24号";
		h.area = "南开";
		h.level = "三级";
		h._class = "综合";
		h.tel = "";
		return mapFrom(DdyyInfoActivity.class, "__extra_ddyy", h);
	}

	private static String centre(MapActivity map) {
		// The search completes asynchronously and the centre stays null until a result is applied.
		// The wait keeps the formatting below from reading null.
		waitFor(() -> ((MapView) map.findViewById(R.id.bmapView)).getMapCenter() != null);
		GeoPoint p = ((MapView) map.findViewById(R.id.bmapView)).getMapCenter();
		// E6 values are degrees times one million, so "39097500,117165500" means latitude 39.0975
		// and longitude 117.1655.
		return p.getLatitudeE6() + "," + p.getLongitudeE6();
	}

	@Test
	public void hospitalMapCentresOnTheExactNameAmongMatches() {
		MapActivity map = hospitalMap("天津市第一中心医院");
		assertEquals("天津市第一中心医院", ((TextView) map.findViewById(R.id.txt_top_title)).getText().toString());
		assertEquals("39097500,117165500", centre(map));
		MapView view = (MapView) map.findViewById(R.id.bmapView);
		// One overlay holds two points: both matches are drawn while the centre sits on the
		// exact-name one.
		assertEquals(1, view.getOverlays().size());
		assertEquals(2, ((MyPoiOverlay) view.getOverlays().get(0)).size());
		assertEquals(19f, view.getZoomLevel(), 0f);
	}

	@Test
	public void mapFallsBackToContainingThenAnyMatchAndClosesWhenNothingFound() {
		DdydData shop = new DdydData();
		shop.name = "老百姓大药房";
		shop.address = "和平区南京路219号";
		shop.area = "和平";
		// Per the test name, the pharmacy case expects a match that contains the name and the
		// second case expects any match.
		assertEquals("39123000,117201000", centre(mapFrom(DdydInfoActivity.class, "__extra_ddyd", shop)));
		assertEquals("39042000,117662000", centre(hospitalMap("teda国际")));

		MapActivity none = hospitalMap("天津市不存在医院");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("抱歉，未找到地图信息！", shadowOf(dialog).getMessage().toString());
		// OK on the not-found dialog must finish the map. idle() runs the click's posted work
		// before the check.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(none.isFinishing());
	}
}
