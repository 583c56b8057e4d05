/*
 * Checks the store map fragment from two hosts: MainActivity's store list tab through its map
 * button, and StoreActivity showing a single store. Before each test the location is fixed near
 * Guangzhou, the city is saved as id 1, and app.onCreate runs again. markers() reads each
 * StoreOverlay by tapping every item and taking the title of the popup dialog it opens. So the
 * names come in overlay order, and each tap leaves a dialog behind.
 */
package com.garrilin.czbbb.activity.frags;

import static com.garrilin.czbbb.activity.frags.MainActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.nav.BNavigatorActivity;
import com.garrilin.czbbb.activity.search.SearchActivity;
import com.garrilin.czbbb.activity.store.StoreActivity;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.view.StoreOverlay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The store map: my city's stores by kind around me, a marker's popup, navigation, a store on its own. */
public class StoreMapFragmentTest extends AppTestBase {
	MainActivity m;
	StoreMapFragment f;

	@Before
	public void inGuangzhou() {
		System.setProperty("baidu.location.latitude", "23.13");
		System.setProperty("baidu.location.longitude", "113.33");
		app.settings.putString("keyCityId", "1");
		app.settings.putString("keyCityName", "广州");
		// onCreate runs again after the settings are written, so the application reads the saved
		// city.
		app.onCreate();
	}

	@After
	public void back() {
		System.clearProperty("baidu.location.latitude");
		System.clearProperty("baidu.location.longitude");
	}

	void openMap() {
		m = MainActivityTest.main(new Intent(app, MainActivity.class).putExtra("index", "StoreList"));
		// Opening the map from the list sets MainActivity.mapFragment, which is then cast here.
		click(m.findViewById(R.id.btnMap));
		f = (StoreMapFragment) m.mapFragment;
	}

	/** taps the marker as the map does; the popup shows the store's name */
	static AlertDialog tap(StoreOverlay overlay, int i) {
		// onTap returns true when the item is handled. The popup it opens is the latest dialog
		// Robolectric recorded.
		assertTrue(overlay.onTap(i));
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** the store names on each marker overlay, in drawing order */
	static List<List<String>> markers(StoreMapFragment f) {
		List<List<String>> groups = new ArrayList<List<String>>();
		// Overlays that are not a StoreOverlay, such as the location overlay, are skipped, so only
		// store groups are listed.
		for (Overlay o : f.mapView.getOverlays()) {
			if (o instanceof StoreOverlay) {
				List<String> names = new ArrayList<String>();
				for (int i = 0; i < ((StoreOverlay) o).size(); i++) {
					names.add(shadowOf(tap((StoreOverlay) o, i)).getTitle().toString());
				}
				groups.add(names);
			}
		}
		return groups;
	}

	@Test
	public void myCitysStoresShowByKindAroundMeAndRelocateComesBackToMe() {
		openMap();
		assertTrue(f.isVisible());
		// normal, cooperator, discount, free, discount and free, the selected store
		assertEquals("[[], [快修驿站(珠江新城店)], [安车汽车服务中心(岗顶店)], [], [靓车坊汽车美容(北京路店)], []]", markers(f).toString());
		// Kept so the test can check that relocating replaces the location overlay with a new one,
		// added last.
		Object me = f.myLocationOverlay;
		assertTrue(f.mapView.getOverlays().contains(me));
		// The map is centred on the fix: 23.13 degrees is 23130000 in E6 units.
		assertEquals(23130000, f.centerPoint.getLatitudeE6());
		click(m.findViewById(R.id.btnRelocate));
		assertNotSame(me, f.myLocationOverlay);
		assertTrue(f.mapView.getOverlays().get(f.mapView.getOverlays().size() - 1) instanceof MyLocationOverlay);

		click(f.searchButton);
		assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		click(f.backButton);
		assertTrue(m.storeListFragment.isVisible());
		// Leaving the map stops the location client, which is read through its private field.
		assertFalse(((LocationClient) ReflectionHelpers.getField(f, "locationClient")).isStarted()); // the map left locates no more
	}

	@Test
	public void navigatingToAMarkerOpensTheGuidanceScreenAStoreWithoutAPlaceSaysSo() {
		// Row 1 is s2, which sits in the cooperator overlay. Without its latitude, navigating to
		// it reports that no destination is found.
		row("stores", 1).remove("lat");
		openMap();
		// Overlay index 2 is the discount group, which holds s1.
		StoreOverlay discount = (StoreOverlay) f.mapView.getOverlays().get(2);
		click(tap(discount, 0).getButton(DialogInterface.BUTTON_POSITIVE));
		Intent nav = shadowOf(app).getNextStartedActivity();
		assertEquals(BNavigatorActivity.class.getName(), nav.getComponent().getClassName());
		BNavigatorActivity guide = Robolectric.buildActivity(BNavigatorActivity.class, nav).setup().get();
		// The start is the fixed location. The pattern accepts either floating-point rendering of
		// the destination latitude.
		assertTrue(((TextView) guide.findViewById(R.id.routeText)).getText().toString().matches("起点：23.13, 113.33\n终点：23.135(2|19+8), 113.342\\d+"));
		guide.onBackPressed();
		assertTrue(guide.isFinishing());

		StoreOverlay cooperator = (StoreOverlay) f.mapView.getOverlays().get(1);
		click(tap(cooperator, 0).getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("找不到目的地点~", toast());
	}

	@Test
	public void aStoreFromItsOwnScreenIsShownOnItsOwnWithItsPopupOpen() {
		// The service's third store for an empty key is s3, and it is passed to StoreActivity as
		// its extra.
		StoreInfo s3 = app.service.getStores(new com.garrilin.czbbb.model.StoreKey()).get(2);
		StoreActivity store = Robolectric.buildActivity(StoreActivity.class, new Intent(app, StoreActivity.class).putExtra("storeInfo", s3))
				.setup().get();
		idle();
		// toMap adds the map fragment under the tag looked up below. idle() lets it build its
		// overlays and open the store's popup.
		store.toMap(null);
		idle();
		StoreMapFragment map = (StoreMapFragment) store.getSupportFragmentManager().findFragmentByTag("TagFragmentMapInfo");
		List<Overlay> overlays = map.mapView.getOverlays();
		// The selected-store overlay is the last one and holds only this store. In markers the
		// store moves out of its own kind's group into that last group.
		StoreOverlay selected = (StoreOverlay) overlays.get(overlays.size() - 1);
		assertEquals(1, selected.size());
		assertEquals(23126800, selected.getItem(0).getPoint().getLatitudeE6());
		assertEquals("靓车坊汽车美容(北京路店)", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
		assertEquals("[[], [快修驿站(珠江新城店)], [安车汽车服务中心(岗顶店)], [], [], [靓车坊汽车美容(北京路店)]]", markers(map).toString());
		// In this host the back button finishes StoreActivity.
		click(map.backButton);
		assertTrue(store.isFinishing());
	}
}
