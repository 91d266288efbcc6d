/*
 * Base for the game tests. Before each test it syncs the Android clock and launches DiabloLOL
 * through setup. It gives subclasses poll to read native calls and advance to run looper time.
 */
package com.fendedex.DiabloLOL;

import android.os.Looper;
import android.os.SystemClock;

import host.ShadowDiabloLOL;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Launches DiabloLOL as a device does; results are read from the native half's stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame {
	protected DiabloLOL activity;

	@Before
	public void launch() {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		activity = Robolectric.buildActivity(DiabloLOL.class).setup().get();
		// Drains the calls made during launch, so each test sees only its own.
		poll();
	}

	protected static List<String> poll() {
		return ShadowDiabloLOL.poll();
	}

	protected static void advance(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}
}
