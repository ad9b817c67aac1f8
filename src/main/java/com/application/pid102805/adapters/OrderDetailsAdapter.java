/*
 * Builds each row of an order-details list from an OrderDetail. It shows the name, a cached
 * thumbnail, the variant, the delivery type, the quantity, the status and price totals. A
 * non-empty download link turns the status into a tappable label that opens the link, and an
 * optional description panel expands and collapses on tap. Tapping the total-price area shows or
 * hides a more-details section. Every price is followed by the "shopCurrency" entry from
 * Functions.getSiteInfo().
 */
package com.application.pid102805.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.pid102805.R;
import com.application.pid102805.helpers.Functions;
import com.application.pid102805.models.OrderDetail;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps its own references to the context and list given to ArrayAdapter; getView indexes this
 * list by position, so the two must refer to the same data.
 */
public class OrderDetailsAdapter extends ArrayAdapter<OrderDetail> {

    private Context context;
    private List<OrderDetail> orderDetailsList;

    public OrderDetailsAdapter(Context _context, int _resource, List<OrderDetail> _orderDetailsList) {
        super(_context, _resource, _orderDetailsList);
        this.context = _context;
        this.orderDetailsList = _orderDetailsList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Every call inflates a new row; parent is passed only for layout params, with
        // attachToRoot false because the list adds the returned view itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Final so the click listeners below can find child views inside this same row.
        final View view = inflater.inflate(R.layout.item_order_details, parent, false);

        final OrderDetail order = orderDetailsList.get(position);

        ((TextView) view.findViewById(R.id.tv_product_name)).setText(order.getName());

        ImageView iv_pro_img = view.findViewById(R.id.iv_pro_img);
        Functions function = new Functions(context);

        // Thumbnail URL is the shop base URL, then the fixed thumb path, then the item's image
        // file name.
        String shopURL = function.getShopURL() + "/images/products/thumb/" + order.getImage();

        // NetworkPolicy.OFFLINE makes Picasso serve the image only from its cache without fetching
        // it; the result is scaled to 60x60 pixels.
        Picasso.with(context).load(shopURL)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .resize(60, 60)
                .into(iv_pro_img);


        // The "/" separator appears only when both parts are non-empty: "Red" and "XL" give
        // "Red/XL", while "Red" and "" give just "Red".
        if (order.getDetail_color().length() > 0 && order.getDetail_custom().length() > 0)
            ((TextView) view.findViewById(R.id.tv_pro_detail)).setText(order.getDetail_color() + "/" + order.getDetail_custom());
        else
            ((TextView) view.findViewById(R.id.tv_pro_detail)).setText(order.getDetail_color() + order.getDetail_custom());

        // Only the exact value "forDownload" picks the download label; any other type, including
        // other casing, shows the delivery label.
        if (order.getType().equals("forDownload")){
            ((TextView) view.findViewById(R.id.tv_order_type)).setText(R.string.for_download);
        }else {
            ((TextView) view.findViewById(R.id.tv_order_type)).setText(R.string.for_delivery);
        }

        ((TextView) view.findViewById(R.id.tv_pro_number)).setText(order.getQuantity());

        HashMap ss = Functions.getSiteInfo();

        // An empty link shows the plain status text; otherwise the status becomes a fixed label
        // whose tap opens the link.
        if (order.getLink().equals("")){
            ((TextView) view.findViewById(R.id.tv_order_status)).setText(order.getStatus());
        }else {
            ((TextView) view.findViewById(R.id.tv_order_status)).setText("دانلود کنید");
            ((TextView) view.findViewById(R.id.tv_order_status)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = order.getLink();
                    // ACTION_VIEW with the parsed link lets the system pick whichever app handles
                    // that URI.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                }
            });

            // The description panel is revealed only when there is description text; while
            // collapsed, its label carries a trimmed preview.
            if (!order.getDownload_des().equals("")) {

                ((TextView) view.findViewById(R.id.tv_lb_download_des)).setText("توضیحات فایل: " + order.getDownload_des().trim());
                ((TextView) view.findViewById(R.id.tv_download_des)).setText(order.getDownload_des());

                view.findViewById(R.id.sep_download_des).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rl_download_des).setVisibility(View.VISIBLE);

                view.findViewById(R.id.rl_download_des).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinearLayout ll_download_des = view.findViewById(R.id.ll_download_des);
                        // Expanding drops the preview from the label because the full text is now
                        // visible below; collapsing puts the preview back.
                        if (ll_download_des.getVisibility() == View.GONE) {
                            ((TextView) view.findViewById(R.id.tv_lb_download_des)).setText("توضیحات فایل: ");
                            ll_download_des.setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) view.findViewById(R.id.tv_lb_download_des)).setText("توضیحات فایل: " + order.getDownload_des().trim());
                            ll_download_des.setVisibility(View.GONE);
                        }

                    }
                });
            }
        }

        ((TextView) view.findViewById(R.id.tv_unit_price)).setText(Functions.number_format(String.valueOf(order.getPrice())) + " " + ss.get("shopCurrency"));

        // Quantity is parsed as an int, so any non-integer text throws NumberFormatException here.
        double unit_price = Double.valueOf(order.getPrice());
        double number = Integer.parseInt(order.getQuantity());

        // Total is unit price times quantity, e.g. 12000 × 3 = 36000.
        double totalprice = unit_price * number;
        double totaldiscount = 0;
        // When off is positive, the discount is (price − off) × quantity, e.g. (12000 − 10000) × 3
        // = 6000; otherwise it stays 0.
        if (Double.valueOf(order.getOff()) > 0) {
            double have_off = Double.valueOf(order.getPrice()) - Double.valueOf(order.getOff());
            number = Integer.parseInt(order.getQuantity());
            totaldiscount = have_off * number;

        }
        ((TextView) view.findViewById(R.id.tv_total_price)).setText(Functions.number_format(String.valueOf(totalprice)) + " " + ss.get("shopCurrency"));
        ((TextView) view.findViewById(R.id.tv_total_price2)).setText(context.getString(R.string.total_price2) + " " + Functions.number_format(String.valueOf(totalprice)) + " " + ss.get("shopCurrency"));
        ((TextView) view.findViewById(R.id.tv_total_discount)).setText(Functions.number_format(String.valueOf(totaldiscount)) + " " + ss.get("shopCurrency"));

        // Tapping the total-price container flips rl_more_details between shown and hidden.
        view.findViewById(R.id.rl_totalprice_contaier).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = view.findViewById(R.id.rl_more_details);
                if (ll.getVisibility() == View.GONE)
                    ll.setVisibility(View.VISIBLE);
                else
                    ll.setVisibility(View.GONE);
            }
        });
        return view;
    }
}
