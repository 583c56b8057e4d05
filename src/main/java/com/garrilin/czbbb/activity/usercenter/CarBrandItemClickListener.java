/*
 * Item-click handler for the car brand list. It reads the tapped brand from the list's adapter,
 * asks the activity to load that brand's series, and records the brand as the first selection.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.garrilin.czbbb.model.CarBrandInfo;

class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrandActivity activity;

    CarBrandItemClickListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 根据点击位置，保存车品牌id，加载车型信息
        CarBrandInfo brandInfo = (CarBrandInfo) activity.brandListView.getAdapter()
                .getItem(position);
        activity.loadSeries(brandInfo.getId());

        // Slot 0 of the selection arrays holds the brand. The name is kept with a trailing comma,
        // and the title bar shows only the text before it, so a stored "X," shows "X".
        activity.selectedNames[0] = brandInfo.getName() + ",";
        System.out.println(activity.selectedNames[0]
                + "carModelname[0]");
        activity.selectedIds[0] = brandInfo.getId().toString();
        activity.title = brandInfo.getCarLogo();
        activity.titleBar.setTitleValue(activity.selectedNames[0].split(",")[0]);
    }
}
