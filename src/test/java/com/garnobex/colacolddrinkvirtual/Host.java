/*
 * Helpers the Robolectric tests share for what a device and network would provide. Tests call
 * media and backend in their setup before building activities, so later players and HTTP
 * connections pick them up. gl and sounds then let the tests read back what was drawn and played,
 * and waitFor lets them wait on work done off the test thread.
 */
package com.garnobex.colacolddrinkvirtual;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import backend.LogBackend;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * What the device and the network do for the app under Robolectric: media, a recording GL, the
 * log backend.
 */
final class Host {

	/** Lets Robolectric's media player take every sound, 300 ms long. */
	static void media() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/** A GL10 that records each call as its name followed by its arguments. */
	static GL10 gl(List<Object[]> calls) {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					// The method name goes in slot 0, followed by the arguments unchanged, so
					// glScalef(x, y, z) is recorded as {"glScalef", x, y, z}. Returning null fits
					// GL10's void methods. A method with a primitive return would fail when null
					// is unboxed.
					Object[] call = new Object[1 + (args == null ? 0 : args.length)];
					call[0] = method.getName();
					if (args != null) {
						System.arraycopy(args, 0, call, 1, args.length);
					}
					calls.add(call);
					return null;
				});
	}

	/** The backend, reached through the JVM's proxy settings as app-backend.example. */
	static LogBackend backend() throws Exception {
		LogBackend backend = new LogBackend();
		// System properties are JVM-wide, so every later plain-HTTP connection in the run goes
		// through this backend until they change.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
		return backend;
	}

	static ShadowSoundPool sounds(SoundManager manager) throws Exception {
		// soundPool is private to SoundManager and read here by reflection, so renaming that field
		// breaks these tests.
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(manager));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms for at most 200 tries, about 10 s, and returns quietly on timeout, so
		// the caller's own assert reports the failure.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}
}
