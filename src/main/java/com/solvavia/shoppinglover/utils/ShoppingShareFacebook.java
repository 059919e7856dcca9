/*
 * Posts a story for a shopping list to the user's Facebook feed through the SDK's Session API.
 * postWithFacebook makes sure an active session exists, opening a new one for publishing when
 * there is none or it is closed. It then opens the active session with login UI allowed. Once the
 * callback sees OPENED, updateStatusFacebook builds the story fields, asks for publish_actions if
 * the session lacks it, and sends a POST to me/feed. The outcome is shown as a toast.
 */
package com.solvavia.shoppinglover.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.solvavia.shoppinglover.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;
import org.solvavia.fw.core.ZooToast;

public class ShoppingShareFacebook {

    private String TAG = "ShoppingShareFacebook";
    private Activity mActivity;

    public ShoppingShareFacebook(Activity activity) {
        this.mActivity = activity;
    }

    public void postWithFacebook(final String listId, final String listName) {
        // The basic_info permission is used only when a new session is opened here.
        List<String> PERMISSIONS = Arrays.asList("basic_info");
        Session session = Session.getActiveSession();
        if (session == null || session.isClosed()) {
            session = new Session.Builder(mActivity)
                    .setApplicationId(mActivity.getString(R.string.facebook_key_api))
                    .build();
            Session.OpenRequest openRequest = new Session.OpenRequest(mActivity);
            openRequest.setPermissions(PERMISSIONS);
            openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
            session.openForPublish(openRequest);
            Session.setActiveSession(session);
        }


        Session.openActiveSession(mActivity, true, new Session.StatusCallback() {
            // callback when session changes state
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                // Only OPENED triggers the post; a failed login is only logged, and other states
                // are ignored.
                if (state == SessionState.OPENED) {
                    Log.e(TAG, "OPENED");
                    updateStatusFacebook(listId, listName);
                } else if (state == SessionState.CLOSED_LOGIN_FAILED) {
                    Log.e(TAG, "CLOSED_LOGIN_FAILED");
                }
            }
        });

    }

    private void updateStatusFacebook(final String listId, final String listName) {
        Bundle params = new Bundle();
        params.putString("caption", mActivity.getString(R.string.app_name));
        params.putString("description", mActivity.getString(R.string.facebook_description));
        params.putString("picture", "https://cdn.example/image/ic_launcher_web.png");
        // The link is the home-page string followed by "l/" and the list id, so an id of 42 ends
        // the link in l/42.
        params.putString("link", mActivity.getString(R.string.url_home_page) + "l/" + listId);
        params.putString("name", listName);
        try {
            // The actions field is a JSON object string with a name and a link, which gives the
            // story a Get App action.
            params.putString("actions", new JSONStringer().object().key("name")
                    .value("Get App").key("link").value("https://play.google.com/store/apps/details?id=com.solvavia.shoppinglover").endObject().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<String> PERMISSIONS = Arrays.asList("publish_actions");
        Session session = Session.getActiveSession();

        // With no active session, nothing is posted and no toast is shown.
        if (session != null) {

            // Check for publish permissions
            List<String> permissions = session.getPermissions();
            // The publish permission request is started, and the post is sent right after it
            // without waiting for its result.
            if (!isSubsetOf(PERMISSIONS, permissions)) {
                Session.NewPermissionsRequest newPermissionsRequest = new Session
                        .NewPermissionsRequest(mActivity, PERMISSIONS);
                session.requestNewPublishPermissions(newPermissionsRequest);
            }

            Request.Callback callback = new Request.Callback() {
                @Override
                public void onCompleted(Response response) {
                    // A null response shows nothing; otherwise an error gives the short
                    // share_error toast and success gives the long share_completed toast.
                    if (response != null) {
                        FacebookRequestError error = response.getError();
                        if (error != null) {
                            ZooToast.makeText(mActivity,
                                    mActivity.getString(R.string.share_error)
                                    , Toast.LENGTH_SHORT).show();
                        } else {
                            ZooToast.makeText(mActivity,
                                    mActivity.getString(R.string.share_completed)
                                    , Toast.LENGTH_LONG).show();
                        }
                    }
                }
            };

            Request request = new Request(session, "me/feed", params,
                    HttpMethod.POST, callback);

            RequestAsyncTask task = new RequestAsyncTask(request);
            task.execute();
        }

    }


    /**
     * True when every element of subset is in superset; an empty subset gives true, and a null
     * superset throws NullPointerException.
     */
    private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
        for (String string : subset) {
            if (!superset.contains(string)) {
                return false;
            }
        }
        return true;
    }

}
