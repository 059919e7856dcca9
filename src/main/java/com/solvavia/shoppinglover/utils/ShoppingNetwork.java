/*
 * Checks a premium code on a background thread by downloading text from a fixed address and
 * comparing it with the code, ignoring case. It then reports true or false to the
 * IOnResultPremiumCode listener on the main thread. requestValidCode starts a RequestCodeFile
 * task, and setListener must be called before that task finishes. RequestConfirmCode posts the
 * code as a form field, logs the resultCode from a JSON reply, and shares the one client and POST
 * request.
 */
package com.solvavia.shoppinglover.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.solvavia.fw.helper.FileUtils;

public class ShoppingNetwork {
    private HttpClient client;
    private HttpPost post;
    private final static String urlString = "https://static.codes.example/event/index.html";

    private IOnResultPremiumCode listener;

    public ShoppingNetwork (){
        client = new DefaultHttpClient();
        post = new HttpPost(urlString);
    }

    public void setListener(IOnResultPremiumCode listener){
        this.listener = listener;
    }

    /**
     * code must not be null, because onPostExecute lowercases it. Each call starts a new task, so
     * several checks may run at once.
     */
    public void requestValidCode(final String code){
        RequestCodeFile req = new RequestCodeFile(code);
        req.execute();
    }

    private class RequestConfirmCode extends AsyncTask<String, Void, JSONObject> {
        private String code;

        @Override
        protected JSONObject doInBackground(String... strings) {
            HttpResponse httpResponse = null;
            try {

                List<NameValuePair> pairs = new ArrayList<>();
                pairs.add(new BasicNameValuePair("code", this.code));
                // Sets the entity on the shared post object, replacing any earlier body.
                post.setEntity(new UrlEncodedFormEntity(pairs));
                httpResponse = client.execute(post);
               // Only an HTTP 200 reply is parsed; any other status, or any exception, returns
               // null.
               if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                   HttpEntity entity = httpResponse.getEntity();
                   String body = EntityUtils.toString(entity);
                   JSONObject json = new JSONObject(body);
                   return json;
               }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            Log.i("thread", "Started...");
        }

        @Override
        protected void onPostExecute(JSONObject s) {
            Log.i("thread", "Done...");
            try {
                String result = s.getString("resultCode");
                Log.i("thread", "Done...Result: " + result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * code must be set before execute, since doInBackground reads this field rather than its
         * arguments.
         */
        public void setCode(String code) {
            this.code =code;
        }
    }

    private class RequestCodeFile extends AsyncTask<String, Void, JSONObject> {
        String result;
        String code;

        public RequestCodeFile(  String code ){
            this.code = code;
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // The download is kept in the field for onPostExecute; an IOException leaves it
                // null, which is reported as false.
                result = FileUtils.getDataContentByUrl(urlString);
                Log.e(getClass().getName(), "result is: " + result);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jObject) {
            if (result != null) {
                result = result.toLowerCase();
            }
            code = code.toLowerCase();
            // Both sides are lowercased first, so a page reading PROMO accepts a code entered as
            // Promo; any difference left after lowercasing gives false.
            if(result!=null && result.equals(code)){
                listener.onPremiumCodeResult(true);
            }
            else {
                listener.onPremiumCodeResult(false);
            }
        }
    }

    public interface IOnResultPremiumCode{
        void onPremiumCodeResult(boolean success);
    }


}
