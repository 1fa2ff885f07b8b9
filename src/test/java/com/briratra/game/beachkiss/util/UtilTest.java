/*
 * Covers the util helpers. Preferences default to on, and the unlocked level never falls.
 * DrawableResourceManager scales images and caches them by resource id. StringUtil's formatting
 * and parsing are checked case by case. SimpleFloatArrayQueue keeps only the newest twenty
 * entries.
 */
package com.briratra.game.beachkiss.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.briratra.game.beachkiss.R;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private final Context _context = RuntimeEnvironment.getApplication();

	@Test
	public void preferencesDefaultOnAndUnlockedLevelOnlyRises() {
		assertTrue(PrefsManager.isSoundEffectsEnable(_context));
		assertTrue(PrefsManager.isBackgroundMusicEnable(_context));
		PrefsManager.setBackgroundMusicEnable(_context, false);
		assertFalse(PrefsManager.isBackgroundMusicEnable(_context));

		// The unlocked level starts at 1. Setting 2 after 3 leaves it at 3.
		assertEquals(1, PrefsManager.getUnlockedLevel(_context));
		PrefsManager.setUnlockedLevel(_context, 3);
		PrefsManager.setUnlockedLevel(_context, 2);
		assertEquals(3, PrefsManager.getUnlockedLevel(_context));

		// The stored name defaults to the empty string.
		assertEquals("", PrefsManager.getUserName(_context));
		PrefsManager.setUserName(_context, "Ann");
		assertEquals("Ann", PrefsManager.getUserName(_context));
	}

	private static void assertSize(int width, int height, Bitmap bitmap) {
		assertEquals(width, bitmap.getWidth());
		assertEquals(height, bitmap.getHeight());
	}

	@Test
	public void imagesAreScaledAndCachedById() {
		Resources res = _context.getResources();
		DrawableResourceManager images = DrawableResourceManager.getInstance();
		Bitmap plain = images.getDrawable(res, R.drawable.kiss1).getBitmap();
		assertSize(60, 80, plain);
		// Cached by id: a later size is not applied.
		assertSame(plain, images.getDrawable(res, R.drawable.kiss1, 30, 20).getBitmap());
		// A new id is loaded at the size asked for.
		assertSize(30, 20, images.getDrawable(res, R.drawable.kiss2, 30, 20).getBitmap());
		// The factors scale width by 2 and height by 0.5, so kiss3's 120 x 40 comes from 60 x 80.
		assertSize(120, 40, images.getDrawable(res, R.drawable.kiss3, 2f, 0.5f).getBitmap());
		// The mirror image is a separate bitmap of the same size.
		Bitmap flipped = images.getFlipDrawable(res, R.drawable.kiss1).getBitmap();
		assertNotSame(plain, flipped);
		assertSize(60, 80, flipped);

		// gamebg1 is 16 x 16: fitted to 32 x 48, it doubles widths and triples heights.
		images.adjustDefaultScale(res, R.drawable.gamebg1, 32, 48);
		// 60 x 80 with widths doubled and heights tripled gives 120 x 240.
		assertSize(120, 240, images.getDrawable(res, R.drawable.kiss4).getBitmap());
	}

	@Test
	public void textHelpers() {
		// valueOfInt pads with zeros to width 3, while valueOfString leaves a longer text as it
		// is.
		assertEquals("007", StringUtil.valueOfInt(7, 3));
		assertEquals("1234", StringUtil.valueOfString("1234", 3));
		assertEquals("a-b-c", StringUtil.joinString("-", Arrays.asList("a", "b", "c")).toString());
		assertEquals("1, 2", StringUtil.joinString(", ", new Object[] {1, 2}).toString());
		assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty(""));
		assertFalse(StringUtil.isNotEmpty(null) || StringUtil.isNotEmpty(""));
		assertTrue(StringUtil.isNotEmpty("a"));
		// An empty string counts as all digits.
		assertTrue(StringUtil.isDigit("123") && StringUtil.isDigit(""));
		assertFalse(StringUtil.isDigit("12a"));
		LinkedList<String> phrases = new LinkedList<String>(Arrays.asList("ab cd", "ef"));
		// Builds every combination of word initials, taking one word per phrase: a or c from the
		// first phrase, e from the second. The input list keeps its two phrases.
		assertEquals(Arrays.asList("ae", "ce"), StringUtil.abbreviate(phrases));
		assertEquals(2, phrases.size());
		assertArrayEquals(new String[] {"1", "2"}, StringUtil.newStringArray(1, 2));
		assertEquals("cba", StringUtil.reverseString("abc"));
		// 61234 ms is 1 min 1.234 s, written into nine chars as 01:01:234. Past one hour, a fixed
		// phrase is returned instead.
		assertEquals("01:01:234", new String(StringUtil.msToString(new char[9], 61234)));
		assertEquals("more than one hour", new String(StringUtil.msToString(new char[9], 3600001)));
	}

	@Test
	public void floatQueueKeepsTheNewestTwenty() {
		SimpleFloatArrayQueue queue = new SimpleFloatArrayQueue();
		for (int i = 0; i < 22; i++) {
			// Twenty-two adds into a capacity of twenty drop the two oldest, so slot i holds the
			// triple added at step i + 2.
			queue.add(i, i + 0.5f, i + 0.25f);
		}
		assertEquals(20, queue.getSize());
		float[][] data = queue.getData();
		for (int i = 0; i < 20; i++) {
			assertArrayEquals(new float[] {i + 2, i + 2.5f, i + 2.25f}, data[i], 0f);
		}
		assertSame(data[19], queue.getLast());
		// After a reset the queue is empty, and getFirst returns null.
		queue.resetQueue();
		assertEquals(0, queue.getSize());
		assertNull(queue.getFirst());
	}
}
