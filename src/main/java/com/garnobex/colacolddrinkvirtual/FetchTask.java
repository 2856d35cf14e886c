/*
 * Runs a GET request on a background thread and shows the result as a long toast on the main
 * thread. The first argument passed to execute is appended to the request path.
 */
package com.garnobex.colacolddrinkvirtual;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public class FetchTask extends AsyncTask {
    Context context;
    public FetchTask(Context appContext) {
       this.context = appContext;
    }
    protected String fetchPage(String[] args) {
        String s;
        try {
            s = new HttpRequest("http://app-backend.example/lopost/" + args[0])
                .useMethod(HttpMethod.GET)
                .readResponse();
        } catch (Exception e) {
            // On failure the exception message becomes the toast text, and getMessage can be null.
            s = e.getMessage();
        }
        return s;
    }
    protected void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }
    @Override
    protected Object doInBackground(Object... params) {
       // The cast works because execute is called with a String[], which Java passes as the
       // varargs array itself.
       return this.fetchPage((String[]) params);
    }
    @Override
    protected void onPostExecute(Object result) {
        showToast((String) result);
    }
}
