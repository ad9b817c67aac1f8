/*
 * Runs the three screens under Robolectric against the shop server that Shop.start brings up once
 * for the class. It checks what each list shows and which screen a menu choice or tap opens.
 * Network results arrive later, so each test polls with Shop.waitFor, which keeps advancing the
 * main looper until the condition holds or the wait runs out, and then asserts it.
 */
package com.application.pid102805;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.pid102805.helpers.MyApplication;
import com.application.pid102805.models.OrderDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void startShop() throws Exception {
        Shop.start();
    }

    @Test
    public void startShowsTheShopsProductsAndOpensOrders() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Three rows only appear after both the settings request and the products request have
        // finished.
        Shop.waitFor(() -> activity.getListView().getChildCount() == 3);
        assertEquals("کیف چرمی", ((TextView) activity.getListView().getChildAt(0).findViewById(R.id.textView1)).getText().toString());
        assertEquals("بازدید امروز: 1250", ((MyApplication) activity.getApplication()).getStatistics());

        ImageView missing = activity.getListView().getChildAt(1).findViewById(R.id.imageView1);
        // The second product's image is expected to end up as the no_image drawable once its
        // loading finishes.
        Shop.waitFor(() -> shadowOf(missing.getDrawable()).getCreatedFromResId() == R.drawable.no_image);

        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().getItem(0));
        assertEquals(OrdersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ordersShowTheShopsOrdersAndOpenTheTappedOne() throws Exception {
        OrdersActivity activity = Robolectric.setupActivity(OrdersActivity.class);
        Shop.waitFor(() -> activity.getListView().getChildCount() == 2);
        // Position 1 is the order whose id text is "2", so tapping it must pass 2 as the "id"
        // extra.
        assertEquals("2", ((TextView) activity.getListView().getChildAt(1).findViewById(R.id.tv_order_id)).getText().toString());

        shadowOf(activity.getListView()).performItemClick(1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("id", 0));
    }

    @Test
    public void detailsShowTheLinesOfTheGivenOrder() throws Exception {
        // buildActivity with an intent supplies the "id" extra that OrderDetailsActivity reads in
        // onCreate; setupActivity would leave it at 0.
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        Shop.waitFor(() -> activity.getListView().getChildCount() > 0);
        assertEquals(1, activity.getListAdapter().getCount());
        assertEquals("کتاب صوتی", ((OrderDetail) activity.getListAdapter().getItem(0)).getName());
    }
}
