/*
 * Checks connectivity off the main thread. It first requires an active network, then requires a
 * 200 reply from a fixed endpoint. On the UI thread it shows and logs a short message saying
 * whether the connection is up. It returns no value to any caller; the toast and log are its only
 * output.
 */
package com.application.pid102805.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetCheck extends AsyncTask<String,String,Boolean>{
    private Context mcontext;
    private ProgressDialog nDialog;

    public NetCheck(Context _context){
        mcontext = _context;
    }
    @Override
    protected void onPreExecute(){
        super.onPreExecute();
    }
    @Override
    protected Boolean doInBackground(String... args){
        // With no active network, the method skips the probe and falls through to false.
        ConnectivityManager connMgr = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            try {
                URL url = new URL("http://shop.example/mobile/m_requests.php");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // A 3000 ms connect timeout keeps an unreachable server from stalling the check
                // for long.
                connection.setConnectTimeout(3000);
                connection.connect();
                int code = connection.getResponseCode();
                connection.disconnect();

                // Only an exact 200 counts as connected; every other status returns false.
                if (code != HttpURLConnection.HTTP_OK) {

                    return false;
                } else {
                    return true;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached when there is no network or when the probe threw an exception.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean connected){
        // Runs on the UI thread, which is where Toast must be shown.
        if(connected){

            Toast.makeText(mcontext,"اتصال اینترنت برقرار است", Toast.LENGTH_SHORT).show() ;
            Log.d("NetCheck","اتصال اینترنت برقرار است");
        }
        else{
            Toast.makeText(mcontext,"اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
            Log.d("NetCheck","اتصال اینترنت برقرار نیست");
        }
    }
}
