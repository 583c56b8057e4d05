/*
 * Walks CarBrandActivity from its brand list through series and model years to the model it hands
 * back. Brands are sorted by initial letter and narrowed by pinyin typed into filter_edit. Each
 * pick fills the next list and the title, and back returns one level. Picking a model ends the
 * activity with result code 22.
 */
package com.garrilin.czbbb.activity.usercenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CarBrandActivityTest extends AppTestBase {
	/**
	 * Set by the test before the helpers below are called; they all read their views from it.
	 */
	CarBrandActivity a;

	List<String> shown(int list, int text) {
		ListView view = (ListView) a.findViewById(list);
		List<String> names = new ArrayList<String>();
		// Each row is built through the adapter's getView with no recycled view, so rows count
		// even when the ListView has not laid them out.
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			names.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(text)).getText().toString());
		}
		return names;
	}

	void pick(int list, int position) {
		ListView view = (ListView) a.findViewById(list);
		// The position doubles as the id, and the null view is enough to fire the list's
		// item-click listener as a tap would.
		view.performItemClick(null, position, position);
		idle();
	}

	String title() {
		return ((TextView) a.findViewById(R.id.titletext)).getText().toString();
	}

	@Test
	public void brandsBySoundSearchSeriesYearsAndModelReturnTheModelAndLogo() {
		a = Robolectric.buildActivity(CarBrandActivity.class, new Intent(app, CarBrandActivity.class)).setup().get();
		idle();
		assertEquals(Arrays.asList("本田", "大众", "丰田"), shown(R.id.car_country_list, R.id.carInitial));
		// Each brand row also shows the letter of its index.
		assertEquals(Arrays.asList("B", "D", "F"), shown(R.id.car_country_list, R.id.letterCatalog));
		((TextView) a.findViewById(R.id.filter_edit)).setText("feng");
		assertEquals(Arrays.asList("丰田"), shown(R.id.car_country_list, R.id.carInitial));
		((TextView) a.findViewById(R.id.filter_edit)).setText("");

		// Brand position 2 is the third brand in letter order, and its name becomes the title.
		pick(R.id.car_country_list, 2);
		assertEquals("丰田", title());
		assertEquals(Arrays.asList("卡罗拉", "凯美瑞"), shown(R.id.list_series, R.id.carInitial));
		pick(R.id.list_series, 0);
		assertEquals("丰田卡罗拉", title());
		assertEquals(Arrays.asList("2013款", "2011款"), shown(R.id.yearly, R.id.categoryName));
		assertEquals(Arrays.asList("1.6L 自动 GL", "1.8L 自动 GL-i"), shown(R.id.yearlist, R.id.carModel));

		// Back from the model level shows the series list again and hides the model layout.
		a.onBackPressed();
		assertEquals(View.VISIBLE, a.findViewById(R.id.list_series).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.model_layout).getVisibility());
		pick(R.id.list_series, 0);
		// The second year has a single model.
		pick(R.id.yearly, 1);
		assertEquals(Arrays.asList("1.6L 手动 GL"), shown(R.id.yearlist, R.id.carModel));
		pick(R.id.yearlist, 0);
		assertEquals(22, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		// The model array holds four ids, each one extending the one before (1, 11, 112, 1121),
		// followed by the brand, series, year and model names joined with commas.
		assertArrayEquals(new String[] { "1", "11", "112", "1121", "丰田,卡罗拉,2011款,1.6L 手动 GL" },
				result.getStringArrayExtra("model"));
		assertEquals("toyota.png", result.getStringExtra("carLogo"));
		assertTrue(a.isFinishing());
	}
}
