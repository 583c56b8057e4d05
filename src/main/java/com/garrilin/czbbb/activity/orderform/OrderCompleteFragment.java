/*
 * Shows the confirmation screen after an order is placed. onCreate reads the "orderInfo" extra,
 * then initViews lists the order's items, sets the title and tip text, shows the order number and
 * wires the finish and back-to-orders buttons. It is an activity subclass, not a fragment.
 */
package com.garrilin.czbbb.activity.orderform;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.OrderInfo;

public class OrderCompleteFragment extends BaseActivity
{
    boolean detailShown = true;
    ListView itemListView;
    
    OrderItemAdapter itemAdapter;
    
    OrderInfo orderInfo;
    
    private void initViews()
    {
        itemListView = ((ListView)findViewById(2131230922));
        // The adapter receives the order's item list directly.
        itemAdapter = new OrderItemAdapter(this, orderInfo.getItems());
        itemListView.setAdapter(itemAdapter);
        ((TextView)findViewById(R.id.title_text)).setText(getResources().getString(R.string.title_commit_order));
        ((TextView)findViewById(R.id.content_text)).setText(
                getResources().getString(R.string.compelete_order_tips));
        Button finishButton = (Button)findViewById(R.id.finish);
        finishButton.setOnClickListener(new FragmentFinishClickListener(this));
        Button backToOrdersButton = ((Button)findViewById(R.id.back_order_list));
        backToOrdersButton.setOnClickListener(new FragmentBackToOrdersClickListener(this));
        ((TextView)findViewById(R.id.order_title_text)).setText("订单号："
                + orderInfo.getOrderSn());
    }
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.complete_order_layout);
        // The extra must be read before initViews, which uses the order's items and order number.
        orderInfo = ((OrderInfo)getIntent().getSerializableExtra("orderInfo"));
        initViews();
    }
    
    public void onResume()
    {
        super.onResume();
    }
}
