/*
 * Sends a shopping list to a server. parseData flattens the ShoppingItem into a ShoppingSyncItem
 * holding the list name and one name, number and unit entry per product. Its JSON goes in the
 * "data" form field, and sendData posts it with AsyncHttpClient to two URLs built from string
 * resources. Each successful JSON reply is passed to the optional OnFinishListener, which must be
 * set before a reply arrives to be told. Failures go only to the base handler.
 */
package com.solvavia.shoppinglover.db.task;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.ProductSyncItem;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.item.ShoppingSyncItem;
import com.solvavia.shoppinglover.utils.ListFuntionUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskConnectServer {
    /**
     * Used only to read the URL strings from resources.
     */
    private Context mContext;

    /**
     * Optional; while it is null, successful replies are only logged.
     */
    private OnFinishListener mOnFinishListener;

    public TaskConnectServer(Context context) {
        mContext = context;
    }

    /**
     * Returns at once; both requests run asynchronously and their results arrive through the
     * handler callbacks.
     */
    public void sendData(ShoppingItem shopItem) {
        ShoppingSyncItem syncItem = parseData(shopItem);

        RequestParams param = new RequestParams();
        param.put("data", syncItem.toJSON());

        Log.e("sendData", syncItem.toJSON());

        AsyncHttpClient client = new AsyncHttpClient();
        // This one handler is shared by both posts below, so onSuccess and the listener can run
        // twice for a single sendData call, once per server.
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                if (mOnFinishListener != null) {
                    mOnFinishListener.onFinish(obj);
                }

                try {
                    // getString throws JSONException if the reply has no "lid" key. That exception
                    // is caught and printed only after the listener has already run.
                    Log.e("onSuccess", obj.getString("lid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, String obj) {
                // Only the base behaviour runs, and the listener is not told about the failure.
                super.onFailure(ex, obj);
            }
        };

        // The first URL is api_new_url alone. The second is url_home_page joined with api_share,
        // all three read from string resources.
        client.post(mContext.getString(R.string.api_new_url), param, handler);
        client.post(mContext.getString(R.string.url_home_page) +
                mContext.getString(R.string.api_share), param, handler);
    }

    private ShoppingSyncItem parseData(ShoppingItem shopItem) {
        ArrayList<ProductItem> arlProduct = shopItem.getListProduct();
        ArrayList<ProductSyncItem> arlProductSync = new ArrayList<>();

        // Each product is reduced to its name, getNum() as the number and getCurrent() as the
        // unit. Note, cost and status are not sent.
        for (ProductItem item : arlProduct) {
            // The "in the cart" boundary row is not a product.
            if (ListFuntionUtils.isTitleItem(item)) {
                continue;
            }
            ProductSyncItem syncItem = new ProductSyncItem();
            syncItem.setName(item.getName());
            syncItem.setNumber(item.getNum());
            syncItem.setUnit(item.getCurrent());
            arlProductSync.add(syncItem);
        }

        ShoppingSyncItem syncItem = new ShoppingSyncItem();
        syncItem.setName(shopItem.getName());
        syncItem.setListItem(arlProductSync);

        return syncItem;
    }

    /**
     * Must be called before a reply arrives to receive it; a later call replaces the earlier
     * listener.
     */
    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    public interface OnFinishListener {
        /**
         * Receives the JSON object of each successful reply, once per server that answers.
         */
        void onFinish(JSONObject obj);
    }
}
