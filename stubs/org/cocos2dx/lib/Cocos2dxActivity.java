// Stand-in for cocos2d-x's Java library (Cocos2dxActivity): only the members that DiabloLOL calls.
// The engine's thread is the main looper here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	/**
	 * Unlike cocos2d-x, onCreate here never calls init().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	/** Sets the engine's GL view, from onCreateView(), as the content view. */
	public void init() {
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
