package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrilin.czbbb.model.CarBrandInfo;

class CarModelSelectListener implements android.widget.AdapterView.OnItemClickListener {

    final CarBrandItemClickListener parent;

    private final int brandIndex;

    CarModelSelectListener(CarBrandItemClickListener cardranditemclicklistener, int brandIndex) {
        parent = cardranditemclicklistener;
        this.brandIndex = brandIndex;
    }

    /**
     * Slot 3 takes the tapped model. Slot 4 of selectedIds holds the four names joined with no
     * separator. The array is returned with result code 22.
     */
    public void onItemClick(AdapterView<?> parent1, View view, int position, long id) {
        parent.activity.selectedNames[3] = ((CarBrandInfo) parent.activity.seriesList
                .get(brandIndex).getItems().get(position)).getName();
        System.out.println("carModelname[3]" + parent.activity.selectedNames[3]);
        parent.activity.selectedIds[3] = ((CarBrandInfo) parent.activity.seriesList.get(brandIndex).getItems()
                .get(position)).getId().toString();
        parent.activity.selectedIds[4] = parent.activity.selectedNames[0] + parent.activity.selectedNames[1] + parent.activity.selectedNames[2]
                + parent.activity.selectedNames[3];
        Intent result = new Intent();
        result.putExtra("model", parent.activity.selectedIds);
        result.putExtra("carLogo", parent.activity.title);
        parent.activity.setResult(22, result);
        parent.activity.finish();
    }
}
