/*
 * Handles a tap on a car series row. It starts loading that series' models, stores the series name
 * and id in slot 1 of the activity's selection arrays and updates the title.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.widget.AdapterView;

class CarSeriesItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrandActivity activity;

    CarSeriesItemClickListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes seriesList directly, so the list view must be showing that same
        // list.
        activity.loadModels(activity.seriesList.get(position).getId());
        activity.selectedNames[1] = activity.seriesList.get(position).getName() + ",";
        System.out.println("carModelname[1]"
                + activity.selectedNames[1]);
        activity.selectedIds[1] = activity.seriesList.get(position).getId()
                .toString();
        // Only the text before the first comma of each name is used, so slot 0 "X,Q" and series
        // "Y," give the title "XY".
        activity.titleBar.setTitleValue(activity.selectedNames[0].split(",")[0]
                + activity.selectedNames[1].split(",")[0]);
    }
}
