/*
 * Performs a GET and reads the whole body into a UTF-8 string. For status 400 and up it reads the
 * error stream, so an error answer's body still comes back. Any I/O failure, such as a refused
 * connection, is printed and turns into null.
 */
package com.melnenix.indiansongs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a URL with an HTTP GET. The system property youtube.api, when set (for example
 * http://localhost:8099), takes the place of the YouTube Data API host at the start of the URL.
 */
public class HttpHandler {

    static final String YOUTUBE_API = "https://www.googleapis.com";

    /** Returns the response body, an error answer's too, or null when the request fails. */
    public String makeServiceCall(String reqUrl) {
        String api = System.getProperty("youtube.api");
        if (api != null && reqUrl.startsWith(YOUTUBE_API)) {
            reqUrl = api + reqUrl.substring(YOUTUBE_API.length());
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // An error status can come with no body, in which case getErrorStream gives null.
            if (in == null) {
                return null;
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // conn stays null when building or opening the URL throws, so it is checked before
            // disconnecting; the early null return also passes through here.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
