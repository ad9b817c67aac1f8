package com.application.pid102805.helpers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Keeps its own instance as a Context once onCreate runs, so getStatistics works only after the
 * application is created.
 */
public class MyApplication extends Application{
	    Context context;
	    @Override
	    public void onCreate(){
	        Log.i("ss :", "onCreate - MyApplication");
	        super.onCreate();
	        context = this;
	    }
	    
	    public String getStatistics() {
	    	Log.i("ss :", "getStatistics - MyApplication");
	        // Reads "statistics" from the private "ShopSettings" preferences and returns an empty
	        // string when the key is unset.
	        SharedPreferences ss = context.getSharedPreferences("ShopSettings",Context.MODE_PRIVATE);
		    return ss.getString("statistics", "");
	    }
}
