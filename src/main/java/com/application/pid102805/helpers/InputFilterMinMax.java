package com.application.pid102805.helpers;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects any edit whose resulting text is not an integer within the bounds. The bounds may be
 * given in either order.
 */
public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * String bounds are parsed here, so non-numeric bounds throw NumberFormatException at
     * construction.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Remove the string out of destination that is to be replaced
            String newVal = dest.toString().substring(0, dstart)
                    + dest.toString().substring(dend, dest.toString().length());
            // Add the new string in
            newVal = newVal.substring(0, dstart) + source.toString()
                    + newVal.substring(dstart, newVal.length());
            // Allow a lone minus sign when negative values are in range
            if ( newVal.equalsIgnoreCase("-")
                    && min < 0) return null;
            // Clearing the field gives "", which fails to parse and is rejected. With a range of
            // 1..10, typing "5" after "1" gives "15", which is rejected.
            int input = Integer.parseInt(newVal);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        // Returning "" drops the inserted text. Returning null keeps the edit as typed.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds can be given in either order: (10, 1) accepts the same values as (1, 10).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
