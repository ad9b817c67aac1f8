/*
 * Formats prices for list rows, reading the shop currency from the "ShopSettings" preferences that
 * MainActivity fills. The constructor stores the application context in a static field, so at
 * least one Functions must be built before the static getSiteInfo is called.
 */
package com.application.pid102805.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.widget.TextView;

import com.application.pid102805.R;
import com.application.pid102805.models.Product;

import java.util.HashMap;
import java.util.Locale;

public class Functions {

    private static Context mcontext;

    public Functions(Context _context) {
        mcontext = _context.getApplicationContext();
    }

    public String getShopURL() {
        return mcontext.getString(R.string.shop_url);
    }

    public static HashMap getSiteInfo() {
        SharedPreferences ss = mcontext.getSharedPreferences("ShopSettings", Context.MODE_PRIVATE);
        return new HashMap<>(ss.getAll());
    }

    /**
     * Rounds to a whole number and groups thousands with commas; for example "2500000.0" gives
     * "2,500,000". Text that Double.valueOf cannot parse throws NumberFormatException.
     */
    public static String number_format(String number) {
        return String.format(Locale.US, "%,.0f", Double.valueOf(number));
    }

    public void setPriceStockType(Product product, TextView offPrice, TextView mainPrice) {
        // When the product is out of stock, the price text is replaced and offPrice is left as it
        // was. For example, with price "1250000", off "990000" and currency "T", the rows show
        // "1,250,000 T" struck through and "990,000 T".
        if (product.getStock() == 0) {
            mainPrice.setText(R.string.not_available);
            return;
        }
        mainPrice.setText(number_format(product.getPrice()) + " " + getSiteInfo().get("shopCurrency"));
        if (Double.valueOf(product.getOff()) > 0) {
            mainPrice.setPaintFlags(mainPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            offPrice.setText(number_format(product.getOff()) + " " + getSiteInfo().get("shopCurrency"));
        }
    }
}
