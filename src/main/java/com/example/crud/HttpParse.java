package com.example.crud;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts form fields to a server address and hands back what the server replied.
 */
public class HttpParse {

    /**
     * Sends the map URL-encoded as a POST body and returns the reply body as text. A null value is
     * posted as the text "null". On a failure it returns the error's description instead, so the
     * caller always has text to show.
     */
    public String postRequest(HashMap<String, String> data, String url) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> field : data.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(line);
            }
            reader.close();
            return reply.toString();
        } catch (IOException e) {
            return e.toString();
        }
    }
}
