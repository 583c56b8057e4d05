/*
 * Scrolls the brand list to the position the adapter reports for the first character of the letter
 * the user touches on the index bar.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.czbbb.view.sorlistview.OnTouchingLetterChangedListener;

class SectionSelectListener implements OnTouchingLetterChangedListener {
    final CarBrandActivity activity;

    SectionSelectListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.brandAdapter.getPositionForSection(s.charAt(0));
        // A result of -1 leaves the list where it is.
        if (position != -1) {
            activity.brandListView.setSelection(position);
        }
    }
}
