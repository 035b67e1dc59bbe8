/*
 * Sets up JSON POST connections and reads their reply bodies. getconnection returns a connection
 * that the caller writes its request body to. getbuileder must come after that write, since
 * reading the input stream sends the request and waits for the reply.
 */
package com.jaldatia.drdevshivisananeurologist;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Opens the connections that webservicecallapi posts its JSON over, and reads their replies.
 */
public class Commonurl {

    public HttpURLConnection getconnection(URL url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        return con;
    }

    public StringBuilder getbuileder(HttpURLConnection con) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which leaves a JSON reply just as
                // parseable.
                builder.append(line);
            }
        }
        return builder;
    }
}
