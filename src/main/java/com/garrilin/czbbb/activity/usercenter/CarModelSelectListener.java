/*
 * Handles the pick of a car model in the last selection step: it stores the chosen model's name
 * and id in the activity's selection arrays, returns the whole selection as a result and closes
 * the screen.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarModelSelectListener implements android.widget.AdapterView.OnItemClickListener {

    final CarCategoryItemClickListener parent;

    private final int categoryIndex;

    CarModelSelectListener(CarCategoryItemClickListener parent, int categoryIndex) {
        this.parent = parent;
        this.categoryIndex = categoryIndex;
    }

    public void onItemClick(AdapterView<?> parent1, View view, int position, long id) {
        // The tapped position indexes the items of the category at categoryIndex, so the list
        // shown must be that category's item list.
        parent.activity.selectedNames[3] = parent.activity.categoryList
                .get(categoryIndex).getItems().get(position).getName();
        System.out.println("carModelname[3]" + parent.activity.selectedNames[3]);
        parent.activity.selectedIds[3] = parent.activity.categoryList.get(categoryIndex).getItems()
                .get(position).getId().toString();
        // Slot 4 of the ids array gets the four chosen names joined with no separator, e.g. names
        // A, B, C and D give "ABCD"; slots 0 to 2 must already be filled by the earlier steps.
        parent.activity.selectedIds[4] = parent.activity.selectedNames[0] + parent.activity.selectedNames[1] + parent.activity.selectedNames[2]
                + parent.activity.selectedNames[3];
        Intent result = new Intent();
        result.putExtra("model", parent.activity.selectedIds);
        result.putExtra("carLogo", parent.activity.title);
        parent.activity.setResult(22, result);
        parent.activity.finish();
    }
}
