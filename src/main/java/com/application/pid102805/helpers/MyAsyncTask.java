/*
 * Runs a fetch off the main thread after two checks: an active network, and a fixed endpoint
 * answering 200. It then hands the body from HttpManager.getData to the listener. Result codes:
 * "2" means no network or the probe failed, and "1" means a non-200 probe or a failure inside
 * HttpManager.
 */
package com.application.pid102805.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyAsyncTask extends AsyncTask<String, String, String> {
	
	private OnTaskCompleted listener;
	private Context mcontext;
	private static String baseUrl;
	
	public MyAsyncTask(OnTaskCompleted listener, Context _context){
		this.listener=listener;
		mcontext = _context;
	}

	@Override
	protected void onPreExecute() {}

	@Override
	protected String doInBackground(String... uri) {
        // If no network is active, the task returns "2" without touching the network.
        ConnectivityManager connMgr = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            try {
                // Fixed probe endpoint; only its status code is used, never its body.
                URL url = new URL("http://shop.example/mobile/m_requests.php");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The connect phase gives up after 3000 ms, and the timeout reaches the
                // IOException branch as "2".
                connection.setConnectTimeout(3000);
                connection.connect();
                int code = connection.getResponseCode();
                // The probe connection is closed before the real request, which opens its own
                // connection.
                connection.disconnect();

                if (code != HttpURLConnection.HTTP_OK) {
                    return "1";
                } else {

                    // fetch data
                    return HttpManager.getData(uri[0]);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return "2";
            } catch (IOException e) {
                e.printStackTrace();
                return "2";
            }
        }else{
            return "2";
        }
	}
	
	@Override
	protected void onPostExecute(String result){
		// Runs on the UI thread and passes the raw result, including the "1" and "2" codes, to the
		// listener.
		listener.onTaskCompleted(result);
	}

}
