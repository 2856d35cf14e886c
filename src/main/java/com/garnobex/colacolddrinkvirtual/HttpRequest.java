/*
 * Wraps one HttpURLConnection for a single request. The constructor opens it, useMethod sets the
 * verb, and readResponse reads the whole body, then closes the reader and disconnects. Calls must
 * come in that order, and an instance is done once it has been read.
 */
package com.garnobex.colacolddrinkvirtual;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
    private URL url;
    private HttpURLConnection connection;
    private OutputStream outputStream;
    
    /**
     * A malformed URL throws MalformedURLException, an IOException, before any connection is
     * opened.
     */
    public HttpRequest(String url) throws IOException {
        this(new URL(url));
    }
    
    public HttpRequest(URL url) throws IOException {
        this.url = url;
        this.connection = (HttpURLConnection) this.url.openConnection();
    }
    
    private void applyMethod(HttpMethod method) throws IOException {
       connection.setDoInput(true);

       connection.setRequestMethod(method.name());
       // Only POST and PUT ask for the output stream. getOutputStream connects, so the method and
       // headers are fixed from then on.
       if (method == HttpMethod.POST || method == HttpMethod.PUT) {
           connection.setDoOutput(true);
           outputStream = connection.getOutputStream();
       }
    }
    
    public HttpRequest useMethod(HttpMethod method) throws IOException {
        this.applyMethod(method);
        return this;
    }
    
    public String readResponse() throws IOException {
        // getInputStream throws an IOException for HTTP error statuses before the try block is
        // entered.
        BufferedReader br = 
                new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));
        String line;
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = br.readLine()) != null) {
               // Each line gets a trailing newline, so a body gains a final newline and CRLF
               // endings become LF.
               sb.append(line + "\n");
            }
        } finally {
            br.close();
            connection.disconnect();
        }
        return sb.toString();
    }
}
