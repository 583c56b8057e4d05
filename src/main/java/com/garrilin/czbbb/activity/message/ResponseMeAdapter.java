package com.garrilin.czbbb.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.czbbb.utils.CommonUtils;

/**
 * Lists the activity's messages, read again on every call, so changes to that list show after
 * notifyDataSetChanged.
 */
class ResponseMeAdapter extends BaseAdapter
{
    final ResponseMeActivity activity;

    ResponseMeAdapter(ResponseMeActivity responseMeActivity)
    {
        super();
        activity = responseMeActivity;
    }

    public int getCount()
    {
        // A null list counts as empty, so the list shows nothing.
        if(activity.messages != null)
            return activity.messages.size();
        else
            return 0;
    }

    /**
     * Returns the position itself, not the message; callers index messages themselves.
     */
    public Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent)
    {
        view = activity.getLayoutInflater().inflate(0x7f030065, null);
        ((TextView)view.findViewById(0x7f0800a9)).setText(activity.messages.get(i).getMsg());
        ((TextView)view.findViewById(0x7f08022a)).setText(CommonUtils.dateTimeFormat.format(activity.messages.get(i).getFillDate()));
        return view;
    }
}
