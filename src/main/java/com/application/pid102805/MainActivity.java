/*
 * Shows the product list after a two-step load. The settings response is copied key by key into
 * the "ShopSettings" preferences, and only then are the products requested. Their JSON array
 * reaches onTaskCompleted and becomes ProductAdapter2 rows. Saving the settings first puts values
 * such as shopCurrency in place before the rows read them through Functions.getSiteInfo. A body
 * that fails to parse at either step starts a NetCheck instead of a list.
 */
package com.application.pid102805;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.application.pid102805.adapters.ProductAdapter2;
import com.application.pid102805.helpers.Functions;
import com.application.pid102805.helpers.MyAsyncTask;
import com.application.pid102805.helpers.NetCheck;
import com.application.pid102805.helpers.OnTaskCompleted;
import com.application.pid102805.helpers.cAsyncTask;
import com.application.pid102805.models.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends ListActivity implements OnTaskCompleted {

    /**
     * Built before either request; constructing it also stores the context that the static helpers
     * in Functions read.
     */
    private Functions function;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        function = new Functions(this);
        // Inside this anonymous callback, MainActivity.this is passed to cAsyncTask so the product
        // body reaches the activity's own onTaskCompleted rather than this callback.
        new MyAsyncTask(new OnTaskCompleted() {
            @Override
            public void onTaskCompleted(String result) {
                try {
                    JSONObject settings = new JSONObject(result);
                    SharedPreferences.Editor editor = getSharedPreferences("ShopSettings", MODE_PRIVATE).edit();
                    for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // getString turns non-string values into text, so every preference is
                        // stored as a string.
                        editor.putString(key, settings.getString(key));
                    }
                    editor.apply();
                    new cAsyncTask(MainActivity.this, MainActivity.this).execute(function.getShopURL() + "/mobile/m_requests.php?request=products");
                } catch (JSONException e) {
                    new NetCheck(MainActivity.this).execute();
                }
            }
        }, this).execute(function.getShopURL() + "/mobile/m_requests.php?request=settings");
    }

    @Override
    public void onTaskCompleted(String result) {
        try {
            JSONArray array = new JSONArray(result);
            List<Product> products = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
                products.add(new Product(array.getJSONObject(i)));
            setListAdapter(new ProductAdapter2(this, R.layout.item_product2, products));
        } catch (JSONException e) {
            new NetCheck(this).execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.my_orders);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu adds a single entry, so any selection here opens the orders screen.
        startActivity(new Intent(this, OrdersActivity.class));
        return true;
    }
}
