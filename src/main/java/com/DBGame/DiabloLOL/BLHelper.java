package com.DBGame.DiabloLOL;

import android.content.Context;
import android.os.Handler;

/** Keeps the activity's handler and context for the game. */
public class BLHelper {
	private static Handler mHandler;
	private static Context mContext;

	/**
	 * Holds both for the life of the process; a later init replaces the earlier pair.
	 */
	public static void init(Handler handler, Context context) {
		mHandler = handler;
		mContext = context;
	}
}
