/*
 * Fetches a URL's body as text, either anonymously or with HTTP Basic authentication. Each line
 * read is appended with a trailing newline. The two overloads signal failure differently: the
 * plain one returns "1", the authenticated one returns null.
 */
package com.application.pid102805.helpers;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpManager {

    /**
     * Returns the body, or "1" on a non-200 status, any exception, or a failure to close the
     * reader.
     */
    public static String getData(String uri) {
        BufferedReader reader = null;

        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(uri);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // Any status other than 200 ends early with "1" without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return "1";
            }

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "1";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return "1";
                }
            }
        }
    }

    public static String getData(String uri, String userName, String password) {
        BufferedReader reader = null;
        String data = userName+":"+password;
        // The credentials are joined as "user:pass", Base64-encoded without line breaks, and
        // prefixed with "Basic ".
        String authentication = "Basic "+ Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);

        HttpURLConnection connection = null;
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(uri);
            connection = (HttpURLConnection) url.openConnection();
            connection.addRequestProperty("Authorization", authentication);

            // There is no status check here; HttpURLConnection's getInputStream throws IOException
            // for error statuses, which leads to the catch block.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            return sb.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            try {
                // Logs the server's status code for diagnosis before giving up with null.
                Log.d("HttpManager", "HTTP response code: " + connection.getResponseCode());
                connection.disconnect();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
        finally {

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

        }
    }
}
