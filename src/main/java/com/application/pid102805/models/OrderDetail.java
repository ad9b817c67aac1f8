/*
 * Holds one order line parsed from a JSON object. Every field is read as a string through
 * optString, so a missing key gives an empty string rather than an exception. The constructor is
 * the only writer and the getters only read, so an instance never changes after parsing.
 */
package com.application.pid102805.models;

import org.json.JSONObject;

public class OrderDetail {

    /**
     * type carries values such as forDelivery or forDownload, as the adapter tests use them.
     */
    private String name, image, detail_color, detail_custom, type, quantity, link, status, download_des, price, off;

    public OrderDetail(JSONObject json) {
        name = json.optString("name");
        image = json.optString("image");
        detail_color = json.optString("detail_color");
        detail_custom = json.optString("detail_custom");
        type = json.optString("type");
        quantity = json.optString("quantity");
        link = json.optString("link");
        status = json.optString("status");
        download_des = json.optString("download_des");
        price = json.optString("price");
        off = json.optString("off");
    }

    public String getName() { return name; }

    public String getImage() { return image; }

    public String getDetail_color() { return detail_color; }

    public String getDetail_custom() { return detail_custom; }

    public String getType() { return type; }

    public String getQuantity() { return quantity; }

    public String getLink() { return link; }

    public String getStatus() { return status; }

    public String getDownload_des() { return download_des; }

    public String getPrice() { return price; }

    public String getOff() { return off; }
}
