/*
 * Fetches a URL off the main thread after checking only that a network is active, unlike
 * MyAsyncTask, which also probes a fixed endpoint. It gives the listener "2" when offline, or
 * whatever HttpManager.getData returns.
 */
package com.application.pid102805.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

public class cAsyncTask extends AsyncTask<String, String, String> {
	
	private OnTaskCompleted listener;
	private Context mcontext;
	private static String baseUrl;
	
	public cAsyncTask(OnTaskCompleted listener, Context _context){
		this.listener=listener;
		mcontext = _context;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... uri) {
		ConnectivityManager connMgr = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    if (networkInfo != null && networkInfo.isConnected()) {	     
	    	// Only the first URL argument is fetched, and any others are ignored.
	    	return HttpManager.getData(uri[0]);
	    }
	    else {   
	        return "2";
	    }      
	}

	
	@Override
	protected void onPostExecute(String result){
		// Called on the UI thread with the result string.
		listener.onTaskCompleted(result);
	}

}
