/*
 * Robolectric tests of the parts the screens are built on. SoundManager's load, unload, release
 * and resume rules are checked through its pool's shadow. The other tests check Masterfld's reload
 * of all sounds, PollTask's repeating of the timer sound, and FetchTask's request to the log
 * backend and how it handles a failed request.
 */
package com.garnobex.colacolddrinkvirtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import backend.LogBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/** The rules of the parts that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	@Test
	public void soundsPlayOnlyWhileLoadedAndWhileThePoolIsHeld() throws Exception {
		SoundManager sounds = new SoundManager(RuntimeEnvironment.getApplication());
		ShadowSoundPool pool = Host.sounds(sounds);
		// Playing before load plays nothing; after load, the same resource plays.
		sounds.playSound(R.raw.burp, 0);
		assertFalse(pool.wasResourcePlayed(R.raw.burp));
		sounds.load(R.raw.burp);
		sounds.playSound(R.raw.burp, 0);
		assertTrue(pool.wasResourcePlayed(R.raw.burp));

		pool.clearPlayed();
		// unload returns 1 the first time and 0 once the sound is gone. Playing an unloaded sound
		// afterwards still plays nothing.
		assertEquals(1, sounds.unload(R.raw.burp));
		assertEquals(0, sounds.unload(R.raw.burp));
		sounds.playSound(R.raw.burp, 0);
		sounds.load(R.raw.burp);
		// After release, neither load nor play reaches the pool. After resume, the shadow is
		// fetched again, so the check reads whatever pool the field holds then.
		sounds.release();
		sounds.playSound(R.raw.burp, 0);
		assertFalse(pool.wasResourcePlayed(R.raw.burp));

		sounds.resume();
		sounds.load(R.raw.burp);
		sounds.playSound(R.raw.burp, 0);
		assertTrue(Host.sounds(sounds).wasResourcePlayed(R.raw.burp));
	}

	@Test
	public void reloadingAllSoundsLeavesThemPlayable() throws Exception {
		Masterfld drink = Robolectric.buildActivity(Masterfld.class).setup().get();
		drink.loadAllSounds();
		drink.playSound(drink.fillSound);
		assertTrue(Host.sounds(drink.soundPlayer).wasResourcePlayed(R.raw.ch_fill));
	}

	@Test
	public void bubblesRepeatUntilAStopIsPending() throws Exception {
		Masterfld drink = Robolectric.buildActivity(Masterfld.class).setup().get();
		ShadowSoundPool pool = Host.sounds(drink.soundPlayer);
		drink.startTimer(R.raw.ch_bubbles);
		// Each run plays the timer sound once while no stop is pending: two runs give two plays.
		// Once pendingStop is set, a run turns the timer off and plays nothing, so the count stays
		// at 2.
		PollTask poll = new PollTask(drink);
		poll.run();
		poll.run();
		assertEquals(2, pool.getResourcePlaybacks(R.raw.ch_bubbles).size());
		drink.pendingStop = true;
		poll.run();
		poll.run();
		assertFalse(drink.timerActive);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.ch_bubbles).size());
	}

	@Test
	public void theLogAnswerIsReadLineByLineAndAFailureGivesItsMessage() throws Exception {
		LogBackend backend = Host.backend();
		FetchTask fetch = new FetchTask(RuntimeEnvironment.getApplication());
		// The first request only adds a query. The second reply lists both queries, and the
		// backend joins them without a final newline. The expected trailing newline therefore
		// shows that fetchPage reads the reply line by line and appends a newline to each line.
		fetch.fetchPage(new String[] {"?khert=one"});
		assertEquals("khert=one\nkhert=two\n", fetch.fetchPage(new String[] {"?khert=two"}));
		// With the server stopped the request fails, and fetchPage returns a non-empty message
		// instead of throwing.
		backend.stop();
		String failure = fetch.fetchPage(new String[] {"?khert=three"});
		assertNotEquals("", failure);
		assertFalse(failure.startsWith("khert"));
	}
}
