/*
 * Runs query tasks one at a time against a single shared database connection, opening it on demand
 * and closing it after a quiet spell. queryDatabase queues a task; each task's start and finish
 * come back through IAsyncTaskDB, and a finish either starts the next queued task or launches a
 * thread that closes the database after about 1.5 seconds unless a new query arrives first.
 */
package com.solvavia.shoppinglover.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;

public class MoneyDBController implements IAsyncTaskDB {
	private static MoneyDBController instance;
	private final Context mContext;

	public static MoneyDBController getInstance(Context context) {
		if (instance == null) {
			synchronized (MoneyDBController.class) {
				instance = new MoneyDBController(context);
			}
		}
		return instance;
	}

	public MoneyDBController(Context context) {
		this.mContext = context;
	}

	private MoneyDBOpenHelper mDatabase;

	private SQLiteDatabase mSQLiteDatabase;
	/**
	 * cancels a pending close of the database
	 */
	private volatile boolean isCancelCloseDB;
	protected volatile boolean isCloseDBThreadRunning;
	private final Runnable tryToClose = new Runnable() {

		@Override
		public void run() {
			while (true) {
				try {
					synchronized (tryToClose) {
						System.out.println("Waiting to close DB");
						// Nothing notifies this lock, so the wait acts as a 1.5-second delay; an
						// interrupt loops back and waits again.
						wait(1500);
					}
					// Shares this lock with runQueue so the database is never closed while it is
					// being reopened, nor after a query queued meanwhile found it open.
					synchronized (keyDatabase) {
						if (isCancelCloseDB) {
							System.out.println("Thread finished without action");
							break;
						}
						mDataBaseOpen = false;
						mDatabase.close();
						System.out.println("Thread finished with close DB");
					}
					break;

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

			isCloseDBThreadRunning = false;

		}
	};
	/**
	 * queue queries running in another thread
	 */
	private final LinkedList<MoneyAsyncTaskDB> queueQueries = new LinkedList<MoneyAsyncTaskDB>();

	private volatile boolean querring = false;
	private volatile boolean mDataBaseOpen = false;

	protected Object keyDatabase = new Object();

	public synchronized void queryDatabase(MoneyAsyncTaskDB async) {
		async.setIAsyncDatabase(this);
		// Added at the head and taken from the tail in runQueue, so tasks run in arrival order.
		queueQueries.addFirst(async);
		// Tells a close thread that is still waiting to leave the database open.
		isCancelCloseDB = true;
		// querring turns true inside execute, when onPreExecute runs, so every later call only
		// queues and waits for onFinishQuery to start it.
		if (queueQueries.size() == 1 && !querring) {
			// run at once when this is the only queued query and none is running
			runQueue();
		}
	}

	private void runQueue() {

		synchronized (keyDatabase) {
			if (!mDataBaseOpen) {
				mDatabase = new MoneyDBOpenHelper(mContext);
				mSQLiteDatabase = mDatabase.getWritableDatabase();
				mDataBaseOpen = true;
			}
		}
		MoneyAsyncTaskDB query = queueQueries.removeLast();
		query.addDatabaseHelper(mSQLiteDatabase);

		System.out.println("RUNNNNNNNNNN " + query.getClass().getName());
		query.execute();

	}

	@Override
	public void onFinishQuery(boolean status) {
		querring = false;
		if (queueQueries.isEmpty()) {
			// Re-arms closing; a close thread already waiting will now close instead of giving up.
			isCancelCloseDB = false;
			if (!isCloseDBThreadRunning) {
				System.out.println("Create CLOSE Thread to close db");
				isCloseDBThreadRunning = true;
				new Thread(tryToClose).start();
			} else {
				System.out.println("Close Thread is running...");
			}

		} else {
			runQueue();
		}
	}

	@Override
	public void onStartQuery() {
		querring = true;
	}


	public static void reset() {
		instance=null;
	}
}
