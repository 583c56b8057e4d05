/*
 * Shows the user's suggestions, each row with its text and submit date, plus the reply and reply
 * date only when a reply exists. Rows are recycled: a SuggestionViewHolder is built once per
 * inflated view and kept as its tag, so getView must reset every field it might have changed on an
 * earlier item.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.Suggestion;

import java.util.Date;
import java.util.List;

class SuggestionAdapter extends BaseAdapter {

    final FindSuggestionActivity activity;

    /**
     * Set by setSuggestions; while it is null the list reports no rows and getSuggestion returns
     * null.
     */
    public List<Suggestion> suggestions;

    public SuggestionAdapter(FindSuggestionActivity currentActivity, Context context) {
        this.activity = currentActivity;
    }

    public Suggestion getSuggestion(int position) {
        return (suggestions != null) ? suggestions.get(position) : null;
    }

    public void setSuggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        return (suggestions != null) ? suggestions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getSuggestion(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;
        if (convertView == null) {
            holder = new SuggestionViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.suggestion_list_item, null);
            holder.suggestionText = (TextView) convertView.findViewById(R.id.suggestion_text);
            holder.submitDateText = (TextView) convertView.findViewById(R.id.submit_date);
            holder.replyText = (TextView) convertView.findViewById(R.id.reply_text);
            holder.replyDateText = (TextView) convertView.findViewById(R.id.reply_date);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) convertView.getTag();
        }
        Suggestion suggestion = suggestions.get(position);
        // A recycled row may have hidden the reply views for an earlier item, so visibility is set
        // in both branches.
        if (suggestion.getReply() == null) {
            holder.replyText.setVisibility(TextView.GONE);
            holder.replyDateText.setVisibility(TextView.GONE);
        } else {
            holder.replyText.setVisibility(TextView.VISIBLE);
            holder.replyDateText.setVisibility(TextView.VISIBLE);
        }
        holder.suggestionText.setText(suggestion.getSuggestion());

        Date date = suggestion.getSubmitDate();
        // A missing date shows as empty text instead of keeping a recycled row's old date;
        // CommonUtils.dateFormat decides the shown format.
        holder.submitDateText.setText(date == null ? "" : CommonUtils.dateFormat.format(date));
        // Set even when the reply is null, which clears any text left over from a reused row.
        holder.replyText.setText(suggestion.getReply());
        date = suggestion.getReplyDate();
        holder.replyDateText.setText(date == null ? "" : CommonUtils.dateFormat.format(date));

        return convertView;
    }
}
