/*
 * Fetches a URL with HttpURLConnection and returns the whole body as text, disconnecting
 * afterwards.
 */
package com.midefen.currentinshort.constant;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class ServiceHandler {

    public static final int GET = 1;

    /** Returns the response body, or null when the call fails. */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Any method other than GET is sent as POST.
            conn.setRequestMethod(method == GET ? "GET" : "POST");
            try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // Delimiting at the start of input makes the whole stream one token, and an empty
                // body gives an empty string, so null means only failure.
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.e("ServiceHandler", e + "");
            return null;
        }
    }
}
