/*
 * Lists the lines of one order. The order id comes from the "id" intent extra, or 0 when it is
 * absent, and is appended to the order_details request. The JSON array that cAsyncTask hands back
 * to onTaskCompleted becomes one OrderDetail per element in an OrderDetailsAdapter. A body that is
 * not a JSON array runs a NetCheck instead.
 */
package com.application.pid102805;

import android.app.ListActivity;
import android.os.Bundle;

import com.application.pid102805.adapters.OrderDetailsAdapter;
import com.application.pid102805.helpers.Functions;
import com.application.pid102805.helpers.NetCheck;
import com.application.pid102805.helpers.OnTaskCompleted;
import com.application.pid102805.helpers.cAsyncTask;
import com.application.pid102805.models.OrderDetail;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends ListActivity implements OnTaskCompleted {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new cAsyncTask(this, this).execute(new Functions(this).getShopURL()
                + "/mobile/m_requests.php?request=order_details&id=" + getIntent().getIntExtra("id", 0));
    }

    @Override
    public void onTaskCompleted(String result) {
        try {
            JSONArray array = new JSONArray(result);
            List<OrderDetail> details = new ArrayList<>();
            // An empty array gives an empty list rather than an error.
            for (int i = 0; i < array.length(); i++)
                details.add(new OrderDetail(array.getJSONObject(i)));
            setListAdapter(new OrderDetailsAdapter(this, R.layout.item_order_details, details));
        } catch (JSONException e) {
            new NetCheck(this).execute();
        }
    }
}
