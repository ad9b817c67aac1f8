/*
 * Builds single rows from the three list adapters under Robolectric and checks their texts,
 * badges, strike-through, and the views that open or fold on a click. setUp constructs a Functions
 * so the static context behind getSiteInfo is set, and it stores the currency "T", so every
 * formatted price ends in " T". Each row comes from getView with no recycled view and no parent,
 * the way a list inflates a fresh row.
 */
package com.application.pid102805.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.application.pid102805.R;
import com.application.pid102805.helpers.Functions;
import com.application.pid102805.models.OrderDetail;
import com.application.pid102805.models.OrderList;
import com.application.pid102805.models.Product;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        new Functions(activity);
        // commit writes synchronously, so the currency can be read before any row is built.
        activity.getSharedPreferences("ShopSettings", Activity.MODE_PRIVATE).edit().putString("shopCurrency", "T").commit();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Wraps a single JSON order line in an OrderDetailsAdapter and returns its only row.
     */
    private View detailLine(String json) throws Exception {
        return new OrderDetailsAdapter(activity, R.layout.item_order_details,
                Arrays.asList(new OrderDetail(new JSONObject(json)))).getView(0, null, null);
    }

    /**
     * True when the main price carries the strike-through paint flag, which Functions sets only
     * when an offer price above zero is shown.
     */
    private static boolean struck(View row) {
        return (((TextView) row.findViewById(R.id.tv_mainPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void productRowsShowBadgesAndPriceByStock() throws Exception {
        // In the first product, featured and shipping_free are 1 and off is above zero, so both
        // badges show and the main price is struck. The second has off '0' and no flags, so
        // nothing is struck or shown and the offer text stays empty. The third has stock 0, which
        // returns early in setPriceStockType, so its positive off is never shown.
        ProductAdapter2 adapter = new ProductAdapter2(activity, R.layout.item_product2, Arrays.asList(
                new Product(new JSONObject("{price: '1250000', off: '990000', stock: 3, featured: 1, shipping_free: 1}")),
                new Product(new JSONObject("{price: '85000', off: '0', stock: 3}")),
                new Product(new JSONObject("{price: '85000', off: '990000', stock: 0}"))));

        View offered = adapter.getView(0, null, null);
        assertEquals(true, shown(offered, R.id.tv_featured) && shown(offered, R.id.tv_free_delivery) && struck(offered));
        assertEquals("1,250,000 T", text(offered, R.id.tv_mainPrice));
        assertEquals("990,000 T", text(offered, R.id.tv_offPrice));

        View plain = adapter.getView(1, null, null);
        assertEquals(false, shown(plain, R.id.tv_featured) || shown(plain, R.id.tv_free_delivery) || struck(plain));
        assertEquals("85,000 T", text(plain, R.id.tv_mainPrice));
        assertEquals("", text(plain, R.id.tv_offPrice));

        View soldOut = adapter.getView(2, null, null);
        assertEquals(activity.getString(R.string.not_available), text(soldOut, R.id.tv_mainPrice));
        assertEquals("", text(soldOut, R.id.tv_offPrice));
    }

    @Test
    public void orderRowShowsIdDateGroupedPriceAndStatus() throws Exception {
        // The price "2500000.0" is expected without decimals, as "2,500,000".
        View order = new OrderListAdapter(activity, R.layout.item_orderlist, Arrays.asList(
                new OrderList(new JSONObject("{id: 7, date: '1405/09/18', price: '2500000.0', status: 'sent'}")))).getView(0, null, null);
        assertEquals("7 1405/09/18 2,500,000 T sent", text(order, R.id.tv_order_id) + " " + text(order, R.id.tv_date)
                + " " + text(order, R.id.tv_price) + " " + text(order, R.id.tv_status));
    }

    @Test
    public void deliveryLineShowsDetailTotalsAndFoldsMoreDetails() throws Exception {
        // A quantity of 2 at 1,250,000 gives a total of 2,500,000, and 2 × (1,250,000 − 990,000)
        // gives the expected discount of 520,000. The color and custom details are joined with a
        // slash.
        View line = detailLine("{detail_color: 'brown', detail_custom: 'large', type: 'forDelivery', quantity: '2', price: '1250000', off: '990000'}");
        assertEquals("brown/large", text(line, R.id.tv_pro_detail));
        assertEquals(activity.getString(R.string.for_delivery), text(line, R.id.tv_order_type));
        assertEquals(activity.getString(R.string.total_price2) + " 2,500,000 T", text(line, R.id.tv_total_price2));
        assertEquals("520,000 T", text(line, R.id.tv_total_discount));
        // A delivery line keeps the download description section hidden.
        assertEquals(false, shown(line, R.id.rl_download_des));

        // Two clicks on the total price container must open the extra details and then fold them
        // again.
        line.findViewById(R.id.rl_totalprice_contaier).performClick();
        assertEquals(true, shown(line, R.id.rl_more_details));
        line.findViewById(R.id.rl_totalprice_contaier).performClick();
        assertEquals(false, shown(line, R.id.rl_more_details));
    }

    @Test
    public void downloadLineOpensItsLinkAndFoldsItsDescription() throws Exception {
        // The download_des value ends with a space that the expected label further down does not
        // have.
        View line = detailLine("{type: 'forDownload', quantity: '1', link: 'http://shop.example/d.zip', download_des: 'ten tracks ', price: '85000', off: '0'}");
        assertEquals(activity.getString(R.string.for_download), text(line, R.id.tv_order_type));

        // For a download line, clicking the status text opens the line's link with ACTION_VIEW.
        line.findViewById(R.id.tv_order_status).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://shop.example/d.zip", opened.getAction() + " " + opened.getDataString());

        assertEquals("توضیحات فایل: ten tracks", text(line, R.id.tv_lb_download_des));
        line.findViewById(R.id.rl_download_des).performClick();
        assertEquals(true, shown(line, R.id.ll_download_des));
        line.findViewById(R.id.rl_download_des).performClick();
        assertEquals(false, shown(line, R.id.ll_download_des));
    }
}
