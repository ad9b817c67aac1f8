package com.application.pid102805.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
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
        activity.getSharedPreferences("ShopSettings", Activity.MODE_PRIVATE).edit().putString("shopCurrency", "تومان").commit();
    }

    private View row(android.widget.ArrayAdapter<?> adapter, int position) {
        return adapter.getView(position, null, new FrameLayout(activity));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void productRowsShowBadgesAndPriceByStock() throws Exception {
        ProductAdapter2 adapter = new ProductAdapter2(activity, R.layout.item_product2, Arrays.asList(
                new Product(new JSONObject("{name: 'a', photo: '', price: '1250000', off: '990000', stock: 3, featured: 1, shipping_free: 1}")),
                new Product(new JSONObject("{name: 'b', photo: '', price: '85000', off: '0', stock: 3, featured: 0, shipping_free: 0}")),
                new Product(new JSONObject("{name: 'c', photo: '', price: '85000', off: '990000', stock: 0, featured: 0, shipping_free: 0}"))));

        View offered = row(adapter, 0);
        assertEquals("a", text(offered, R.id.textView1));
        assertEquals(View.VISIBLE, visibility(offered, R.id.tv_featured));
        assertEquals(View.VISIBLE, visibility(offered, R.id.tv_free_delivery));
        assertEquals("1,250,000 تومان", text(offered, R.id.tv_mainPrice));
        assertTrue((((TextView) offered.findViewById(R.id.tv_mainPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("990,000 تومان", text(offered, R.id.tv_offPrice));

        View plain = row(adapter, 1);
        assertEquals(View.GONE, visibility(plain, R.id.tv_featured));
        assertEquals(View.GONE, visibility(plain, R.id.tv_free_delivery));
        assertEquals("85,000 تومان", text(plain, R.id.tv_mainPrice));
        assertEquals(0, ((TextView) plain.findViewById(R.id.tv_mainPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("", text(plain, R.id.tv_offPrice));

        View soldOut = row(adapter, 2);
        assertEquals(activity.getString(R.string.not_available), text(soldOut, R.id.tv_mainPrice));
        assertEquals("", text(soldOut, R.id.tv_offPrice));
    }

    @Test
    public void orderRowShowsIdDateGroupedPriceAndStatus() throws Exception {
        View order = row(new OrderListAdapter(activity, R.layout.item_orderlist, Arrays.asList(
                new OrderList(new JSONObject("{id: 7, date: '1405/09/18', price: '2500000.0', status: 'sent'}")))), 0);
        assertEquals("7", text(order, R.id.tv_order_id));
        assertEquals("1405/09/18", text(order, R.id.tv_date));
        assertEquals("2,500,000 تومان", text(order, R.id.tv_price));
        assertEquals("sent", text(order, R.id.tv_status));
    }

    @Test
    public void deliveryLineShowsDetailTotalsAndFoldsMoreDetails() throws Exception {
        View line = row(new OrderDetailsAdapter(activity, R.layout.item_order_details, Arrays.asList(new OrderDetail(new JSONObject(
                "{name: 'bag', image: 'bag.png', detail_color: 'brown', detail_custom: 'large', type: 'forDelivery', quantity: '2',"
                        + " link: '', status: 'sent', download_des: '', price: '1250000', off: '990000'}")))), 0);
        assertEquals("brown/large", text(line, R.id.tv_pro_detail));
        assertEquals(activity.getString(R.string.for_delivery), text(line, R.id.tv_order_type));
        assertEquals("2", text(line, R.id.tv_pro_number));
        assertEquals("sent", text(line, R.id.tv_order_status));
        assertEquals("1,250,000 تومان", text(line, R.id.tv_unit_price));
        assertEquals("2,500,000 تومان", text(line, R.id.tv_total_price));
        assertEquals(activity.getString(R.string.total_price2) + " 2,500,000 تومان", text(line, R.id.tv_total_price2));
        assertEquals("520,000 تومان", text(line, R.id.tv_total_discount));
        assertEquals(View.GONE, visibility(line, R.id.rl_download_des));

        line.findViewById(R.id.rl_totalprice_contaier).performClick();
        assertEquals(View.VISIBLE, visibility(line, R.id.rl_more_details));
        line.findViewById(R.id.rl_totalprice_contaier).performClick();
        assertEquals(View.GONE, visibility(line, R.id.rl_more_details));
    }

    @Test
    public void downloadLineOpensItsLinkAndFoldsItsDescription() throws Exception {
        View line = row(new OrderDetailsAdapter(activity, R.layout.item_order_details, Arrays.asList(new OrderDetail(new JSONObject(
                "{name: 'book', image: 'book.png', type: 'forDownload', quantity: '1', link: 'http://shop.example/d.zip',"
                        + " status: 'paid', download_des: 'ten tracks ', price: '85000', off: '0'}")))), 0);
        assertEquals(activity.getString(R.string.for_download), text(line, R.id.tv_order_type));
        assertEquals("", text(line, R.id.tv_pro_detail));
        assertEquals("0 تومان", text(line, R.id.tv_total_discount));

        line.findViewById(R.id.tv_order_status).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://shop.example/d.zip", opened.getDataString());

        assertEquals(View.VISIBLE, visibility(line, R.id.rl_download_des));
        assertEquals("توضیحات فایل: ten tracks", text(line, R.id.tv_lb_download_des));
        line.findViewById(R.id.rl_download_des).performClick();
        assertEquals(View.VISIBLE, visibility(line, R.id.ll_download_des));
        assertEquals("ten tracks ", text(line, R.id.tv_download_des));
        line.findViewById(R.id.rl_download_des).performClick();
        assertEquals(View.GONE, visibility(line, R.id.ll_download_des));
    }
}
