/*
 * Lets the user pick the app language from a single-choice list. arrays_language supplies the
 * labels and arrays_language_code the matching codes, so both arrays must keep the same order and
 * length. Choosing a different entry updates the locale through LocaleUtils and starts loading
 * suggestions for that language.
 */
package com.solvavia.shoppinglover.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.db.task.TaskAddListSuggestion;

import org.solvavia.fw.core.ZooDialog;
import org.solvavia.fw.helper.LocaleUtils;

public class DialogSelectLanguage extends ZooDialog {

    public interface OnFeedbackClicked {
        public void onClicked();
    }

    private OnFeedbackClicked mListener;
    private Context mContext;
    private String[] mArrayCodeLanguage;

    public DialogSelectLanguage(Context ctx, OnFeedbackClicked listener) {
        super(ctx);
        mListener = listener;
        mContext = ctx;
    }

    @Override
    protected void initDialog() {
    	setTitle(mContext.getString(R.string.title_dialog_select_language));
        // getCurrentLanguage runs here while the list is built, which also fills
        // mArrayCodeLanguage before any click reads it.
        setSingleChoiceItems(mContext.getResources().getStringArray(
                R.array.arrays_language), getCurrentLanguage(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking the entry that is already active only closes the dialog.
                        if (which != getCurrentLanguage()) {
                            Toast.makeText(mContext,
                                    mContext.getString(R.string.message_select_language), Toast.LENGTH_SHORT)
                                    .show();
                            String lang = mArrayCodeLanguage[which];
                            LocaleUtils.getInstance(mContext).updateLanguage(lang);
                            insertDataSuggetion(lang);
                        }
                        dialog.dismiss();
                    }
                });
        // This button only notifies OnFeedbackClicked, if a listener was given.
        setNegativeButton(R.string.cannot_find_my_language,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onClicked();
                        }
                    }
                });
    }

    /**
     * Returns the index of the current language code in arrays_language_code, or -1 when it is not
     * listed; for example, a code that matches the third entry gives 2.
     */
    private int getCurrentLanguage() {
        String currenLanguage = LocaleUtils.getInstance(mContext)
                .getCurrentLanguage();
        mArrayCodeLanguage = mContext.getResources().getStringArray(
                R.array.arrays_language_code);
        for (int i = 0; i < mArrayCodeLanguage.length; i++) {
            if (currenLanguage.equals(mArrayCodeLanguage[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Hands the chosen code to TaskAddListSuggestion and runs its query.
     */
    private void insertDataSuggetion(String lang) {
        TaskAddListSuggestion task = new TaskAddListSuggestion(mContext, lang);
        task.executeQuery();
    }
}
