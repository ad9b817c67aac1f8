/*
 * Holds one order summary from JSON: a missing id reads as 0 through optInt, a missing text field
 * reads as an empty string, and nothing changes after construction.
 */
package com.application.pid102805.models;

import org.json.JSONObject;

public class OrderList {

    private int id;
    private String date, price, status;

    public OrderList(JSONObject json) {
        id = json.optInt("id");
        date = json.optString("date");
        price = json.optString("price");
        status = json.optString("status");
    }

    public int getId() { return id; }

    public String getDate() { return date; }

    public String getPrice() { return price; }

    public String getStatus() { return status; }
}
