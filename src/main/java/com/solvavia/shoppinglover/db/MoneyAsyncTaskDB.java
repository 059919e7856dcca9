/*
 * Base for one database query run off the UI thread: a subclass supplies doQuery, and executeQuery
 * hands the task to the shared controller, which attaches the open database and itself as callback
 * before starting it. The returned object is kept and, after the controller hears of success or
 * failure, passed to any OnQueryListener.
 */
package com.solvavia.shoppinglover.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

public abstract class MoneyAsyncTaskDB extends AsyncTask<Void, String, Integer> {
	private OnQueryListener mListener;
	protected abstract Object doQuery(SQLiteDatabase db);

	private static final int OK = 1;

	private static final int FAIL = 2;

	private IAsyncTaskDB asyncDatabase;

	private final Context mContext;
	private Object mData;
	private SQLiteDatabase mDatabase;

	public MoneyAsyncTaskDB(Context context) {
		mContext = context;

	}

	public void setIAsyncDatabase(IAsyncTaskDB async) {
		asyncDatabase = async;
	}

	@Override
	protected void onPreExecute() {
		// asyncDatabase is not null-checked here, so the task must be started through executeQuery
		// rather than a direct execute.
		asyncDatabase.onStartQuery();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			System.out.println(this.getClass().getSimpleName() + " running...");
			mData = doQuery(mDatabase);
			System.out.println(this.getClass().getSimpleName() + " finished");
			return OK;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from doQuery ends as FAIL, and mData is left unset.
			return FAIL;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == OK) {
			asyncDatabase.onFinishQuery(true);
			if (mListener != null) {
				mListener.onQueryFinish(this, mData);
			}
		} else {
			asyncDatabase.onFinishQuery(false);
			if (mListener != null) {
				mListener.onQueryError(this);
			}
		}
	}

	public void executeQuery() {
		MoneyDBController.getInstance(mContext).queryDatabase(this);
	}

	public void addDatabaseHelper(SQLiteDatabase sqLiteDatabase) {
		this.mDatabase = sqLiteDatabase;
	}

	public void setOnQueryFisnishListener(OnQueryListener listener) {
		this.mListener = listener;
	}

	public Context getContext() {
		return mContext;
	}

}
