/*
 * Renders one order-summary row: the order id, its date, the formatted price followed by the shop
 * currency, and the status text.
 */
package com.application.pid102805.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.application.pid102805.R;
import com.application.pid102805.helpers.Functions;
import com.application.pid102805.models.OrderList;

import java.util.HashMap;
import java.util.List;

public class OrderListAdapter extends ArrayAdapter<OrderList> {

    private Context context;
    private List<OrderList> orderList;

    public OrderListAdapter(Context _context, int _resource, List<OrderList> _orderList) {
        super(_context, _resource, _orderList);
        this.context = _context;
        this.orderList = _orderList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh item_orderlist row and does not attach it to parent.
        View view = inflater.inflate(R.layout.item_orderlist, parent, false);

        OrderList order = orderList.get(position);

        ((TextView) view.findViewById(R.id.tv_order_id)).setText(String.valueOf(order.getId()));
        ((TextView) view.findViewById(R.id.tv_date)).setText(order.getDate());

        // Raw site-info map; only its "shopCurrency" entry is read, to suffix the price.
        HashMap ss = Functions.getSiteInfo();

        ((TextView) view.findViewById(R.id.tv_price)).setText(Functions.number_format(String.valueOf(order.getPrice())) + " " + ss.get("shopCurrency"));
        ((TextView) view.findViewById(R.id.tv_status)).setText(order.getStatus());

        return view;

    }
}
