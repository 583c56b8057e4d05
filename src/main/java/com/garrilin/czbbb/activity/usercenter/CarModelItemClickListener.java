/*
 * Finishes the car selection when a model row is tapped. It records the model name and id on
 * CarBrandActivity and builds a combined label from all the chosen names. It then returns the id
 * array and the title to the caller with result code 22.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarModelItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrandActivity activity;

    CarModelItemClickListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 记录车型名
        activity.selectedNames[3] = activity.categoryList.get(0).getItems().get(position)
                .getName();
        System.out.println("carModelname[3]"
                + activity.selectedNames[3]);
        // position indexes the items of the first categoryList entry, not categoryList itself.
        activity.selectedIds[3] = activity.categoryList.get(0).getItems().get(position).getId()
                .toString();
        // Slot 4 holds the plain concatenation of the four names. The series name is stored with a
        // trailing comma, so series "Y," followed by model "Z" adds "Y,Z".
        activity.selectedIds[4] = activity.selectedNames[0] + activity.selectedNames[1]
                + activity.selectedNames[2] + activity.selectedNames[3];
        // 将选择的内容通过intent传回主活动
        Intent data = new Intent();
        data.putExtra("model", activity.selectedIds);
        data.putExtra("carLogo", activity.title);
        activity.setResult(22, data);
        activity.finish();

    }
}
