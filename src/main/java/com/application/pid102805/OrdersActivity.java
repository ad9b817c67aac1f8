/*
 * Lists the orders fetched from the shop and opens the tapped one. The JSON array from the orders
 * request, handed back by cAsyncTask to onTaskCompleted, becomes OrderList items in an
 * OrderListAdapter. A body that is not a JSON array runs a NetCheck instead. A tap passes the
 * order's id as the int extra "id", which OrderDetailsActivity reads to build its own request.
 */
package com.application.pid102805;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.application.pid102805.adapters.OrderListAdapter;
import com.application.pid102805.helpers.Functions;
import com.application.pid102805.helpers.NetCheck;
import com.application.pid102805.helpers.OnTaskCompleted;
import com.application.pid102805.helpers.cAsyncTask;
import com.application.pid102805.models.OrderList;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends ListActivity implements OnTaskCompleted {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new cAsyncTask(this, this).execute(new Functions(this).getShopURL() + "/mobile/m_requests.php?request=orders");
    }

    @Override
    public void onTaskCompleted(String result) {
        try {
            JSONArray array = new JSONArray(result);
            List<OrderList> orders = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
                orders.add(new OrderList(array.getJSONObject(i)));
            setListAdapter(new OrderListAdapter(this, R.layout.item_orderlist, orders));
        } catch (JSONException e) {
            new NetCheck(this).execute();
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The item is taken from the list view, so the tapped position maps straight to the
        // adapter's OrderList.
        OrderList order = (OrderList) l.getItemAtPosition(position);
        startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("id", order.getId()));
    }
}
