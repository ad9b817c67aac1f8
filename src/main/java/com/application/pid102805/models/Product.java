/*
 * Holds one product parsed from JSON; text fields default to an empty string and the int flags to
 * 0 when their key is missing. A missing stock therefore reads as 0, which
 * Functions.setPriceStockType shows as not available.
 */
package com.application.pid102805.models;

import org.json.JSONObject;

public class Product {

    private String name, photo, price, off;
    private int stock, featured, shipping_free;

    public Product(JSONObject json) {
        name = json.optString("name");
        photo = json.optString("photo");
        price = json.optString("price");
        off = json.optString("off");
        stock = json.optInt("stock");
        featured = json.optInt("featured");
        shipping_free = json.optInt("shipping_free");
    }

    public String getName() { return name; }

    public String getPhoto() { return photo; }

    public String getPrice() { return price; }

    public String getOff() { return off; }

    public int getStock() { return stock; }

    public int getFeatured() { return featured; }

    public int getShipping_free() { return shipping_free; }
}
