/*
 * Shows the share options for one shopping item and shares the item once it has a server id.
 * Option index 0 posts to Facebook with the id and name, and any other index opens the general
 * share intent. An item without an id is first uploaded with TaskConnectServer when the device is
 * online. The returned id is stored on the item and reported to OnSyncShoppingItemListener before
 * sharing continues.
 */
package com.solvavia.shoppinglover.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.adapter.AdapterShareShoppingItem;
import com.solvavia.shoppinglover.db.task.TaskConnectServer;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.utils.OnShareListItem;
import com.solvavia.shoppinglover.utils.ShoppingShareFacebook;

import org.json.JSONException;
import org.json.JSONObject;
import org.solvavia.fw.core.ZooDialog;
import org.solvavia.fw.core.ZooToast;
import org.solvavia.fw.helper.DeviceUtils;

public class DialogShareShoppingItem extends ZooDialog {

    public interface OnSyncShoppingItemListener {
        public void OnSyncDone(ShoppingItem item);
    }

    /**
     * Used both as the dialog context and as the host for toasts, the upload task and both share
     * helpers.
     */
    private Activity mActivity;
    private ShoppingItem mShopItem;
    private OnSyncShoppingItemListener mOnSyncShoppingItemListener;
    /**
     * Created with the dialog and reused for each Facebook post.
     */
    private ShoppingShareFacebook shareFacebook;

    public DialogShareShoppingItem(Activity activity, ShoppingItem shopItem) {
        super(activity);
        mActivity = activity;
        mShopItem = shopItem;
        shareFacebook = new ShoppingShareFacebook(activity);
    }

    @Override
    protected void initDialog() {
        AdapterShareShoppingItem adapter = new AdapterShareShoppingItem(
                mActivity);
        setTitle(mActivity.getString(R.string.select_options));
        setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen option index is passed on unchanged as the share target.
                syncShoppingItemWithServer(which);
                dialog.dismiss();
            }
        });

        setPositiveButton(mActivity.getString(R.string.close),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void syncShoppingItemWithServer(final int with) {
        // A null id and an empty id both mean the item has not been uploaded.
        if (mShopItem.getServerID() != null
                && mShopItem.getServerID().length() > 0) {
            if (with == 0) {
                shareWithFacebook(mShopItem);
            } else {
                shareWithOther(mShopItem);
            }
        } else {
            if (DeviceUtils.checkInternetConnect(mActivity)) {
                ZooToast.makeText(mActivity,
                        R.string.wait_share_facebook, Toast.LENGTH_LONG).show();

                // Upload the item first so it gets a server id, then share it
                TaskConnectServer task = new TaskConnectServer(mActivity);
                // with is final, so this callback still knows which share was picked once the
                // upload finishes.
                task.setOnFinishListener(new TaskConnectServer.OnFinishListener() {
                    @Override
                    public void onFinish(JSONObject obj) {
                        String listId = "";
                        try {
                            // A response without a string "lid" fails the share: nothing is
                            // stored or shared.
                            listId = obj.getString("lid");
                        } catch (JSONException e) {
                            ZooToast.makeText(mActivity,
                                    R.string.share_error, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Setting the id before the listener call means the listener sees the
                        // updated item.
                        mShopItem.setServerID(listId);
                        if (mOnSyncShoppingItemListener != null) {
                            mOnSyncShoppingItemListener.OnSyncDone(mShopItem);
                        }

                        // Example: choosing option 1 for an item with an empty id uploads it,
                        // stores the returned lid, then calls shareWithOther.
                        if (with == 0) {
                            shareWithFacebook(mShopItem);
                        } else {
                            shareWithOther(mShopItem);
                        }
                    }
                });
                task.sendData(mShopItem);
            } else {
                // When the device is offline and the item has no id, nothing is uploaded or
                // shared; only this toast appears.
                ZooToast.makeText(mActivity,
                        R.string.internet_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void shareWithFacebook(ShoppingItem shopItem) {
        shareFacebook.postWithFacebook(shopItem.getServerID(),
                shopItem.getName());
    }

    /**
     * A new OnShareListItem is made for each share and given the item to build its intent from.
     */
    private void shareWithOther(ShoppingItem shopItem) {
        OnShareListItem shareShoppingItem = new OnShareListItem(mActivity);
        shareShoppingItem.setShareIntent(shopItem);
    }

    /**
     * Optional; when it is unset, a new server id is still stored on the item but no one is
     * notified.
     */
    public void setOnSyncShoppingItemListener(
            OnSyncShoppingItemListener listener) {
        this.mOnSyncShoppingItemListener = listener;
    }

}
