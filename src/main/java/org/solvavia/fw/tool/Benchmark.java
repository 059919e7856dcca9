package org.solvavia.fw.tool;

import android.util.Log;

/**
 * Use this class to measure benchmark of codes
 * How to use: Start to start a benchmark, Stop to stop.
 */
public final class Benchmark {
	private static long mStartTime = 0;
	private static String mName;
	/**
	 * Only one measurement runs at a time; a second start replaces the name and start time of the
	 * first.
	 */
	public static void start(String name){
		mName = name;
		mStartTime = System.currentTimeMillis();
	}
	
	public static void stop(){
		long time = System.currentTimeMillis() - mStartTime;
		Log.d("benchmark result",mName + ": " + time + " ms");
		reset();
	}
	
	public static void reset(){
		mStartTime = 0;
		mName = "";
	}
}
