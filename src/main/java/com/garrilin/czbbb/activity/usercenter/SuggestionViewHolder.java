/*
 * Caches one suggestion row's four text views so a recycled row skips findViewById;
 * SuggestionAdapter stores it as the view's tag.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.widget.TextView;

class SuggestionViewHolder {

    final SuggestionAdapter adapter;

    TextView suggestionText;
    TextView submitDateText;
    TextView replyText;
    TextView replyDateText;

    SuggestionViewHolder(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }
}
