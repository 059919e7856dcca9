/*
 * Looks up a product by a code over HTTP and hands what it finds to an OnResultScanbarListener.
 * The constructor builds the request URL once; excuteSearchProduct keeps the progress dialog and
 * starts RequestTask, which fetches the body in doInBackground and parses it in readData after
 * onPostExecute. readData dismisses the dialog after each handled outcome, and setListener must be
 * called before the response arrives because the listener is used without a null check.
 */
package com.solvavia.shoppinglover.scanbarcode;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.listener.OnResultScanbarListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProduct {
    private static String KEY = "?key=YOUR_SCANDIT_API_KEY";
    private OnResultScanbarListener mOnResulScanbar;
    private String requestUrl;
    private Context mContext;
    private Dialog mDialog;

    public SearchProduct(String code, Context context) {
        mContext = context;
        // The code forms the path and KEY adds the query, e.g. code 123 gives the
        // url_product_lookup setting + "123" + KEY.
        requestUrl = context.getString(R.string.url_product_lookup) + code + KEY;
    }

    /**
     * The dialog must not be null, since readData dismisses it once the request ends; each call
     * starts a new RequestTask.
     */
    public void excuteSearchProduct(Dialog dialog) {
        this.mDialog = dialog;
        new RequestTask().execute(requestUrl);
    }

    public void setListener(OnResultScanbarListener mOnResulScanbar) {
        this.mOnResulScanbar = mOnResulScanbar;
    }

    class RequestTask extends AsyncTask<String, String, String> {

        /**
         * Runs off the UI thread and returns the body text only for status 200; any other status,
         * or a protocol or I/O error, is logged and yields null.
         */
        @Override
        protected String doInBackground(String... uri) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = null;
            String responseContent = null;
            try {
                response = httpclient.execute(new HttpGet(uri[0]));
                StatusLine statusLine = response.getStatusLine();
                Log.e("SearchProducct", statusLine.getStatusCode() + " :status line");
                if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    response.getEntity().writeTo(out);
                    out.close();
                    // Decoded with the platform default charset.
                    responseContent = out.toString();
                } else {
                    // Closes the connection.
                    response.getEntity().getContent().close();
                    // Sends non-200 replies to the IOException handler below so they also end as
                    // null.
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return responseContent;
        }

        /**
         * Runs on the UI thread, which readData needs for the Toast and the dialog dismissal.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            readData(result);

            Log.e("SearchProducct", "Search product " + result);
        }

        /**
         * Calls the listener only when the response parses and holds a basic object: with a
         * ProductItem named from basic.name, or with null when name is absent.
         */
        private void readData(String result) {
            String basic = "basic";
            String NAME = "name";
            // request failed, nothing to parse
            if (result == null) {
                mDialog.dismiss();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing basic object throws JSONException, so the dialog closes without
                // calling the listener.
                JSONObject basicObject = jsonObject.getJSONObject(basic);
                if (basicObject.has(NAME)) {
                    String nameProduct = basicObject.getString(NAME);
                    ProductItem productItem = new ProductItem();
                    if (nameProduct != null)
                        productItem.setName(nameProduct);
                    mOnResulScanbar.returnItem(productItem);
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_product_data),
                            Toast.LENGTH_LONG).show();
                    mOnResulScanbar.returnItem(null);

                }
                mDialog.dismiss();

            } catch (JSONException e) {
                e.printStackTrace();
                mDialog.dismiss();
            }
        }

    }

}
