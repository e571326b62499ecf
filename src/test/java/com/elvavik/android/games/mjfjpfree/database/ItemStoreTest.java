package com.elvavik.android.games.mjfjpfree.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ItemStoreTest {

	@Test
	public void savedGameSlotKeepsOneObjectPerTypeAndNullDeletesIt() {
		Context context = RuntimeEnvironment.getApplication();
		Vector<String> game = new Vector<String>();
		game.add("round 1");
		ItemStore.saveItem(context, 2, "older");
		ItemStore.saveItem(context, 2, game);
		assertEquals(game, ItemStore.loadGame(context, 2));
		assertFalse(ItemStore.hasSavedGame(context, 0));
		ItemStore.saveItem(context, 2, null);
		assertFalse(ItemStore.hasSavedGame(context, 2));
		assertNull(ItemStore.loadGame(context, 2));
	}

	@Test
	public void itemCountsStartAtZeroAndAdd() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(20, ItemStore.getCount(context, 0).intValue());
		assertEquals(0, ItemStore.getCount(context, 100007).intValue());
		ItemStore.addItem(context, 100007, 1);
		ItemStore.addItem(context, 100007, 1);
		ItemStore.addItem(context, 0, -2);
		assertEquals(2, ItemStore.getCount(context, 100007).intValue());
		assertEquals(18, ItemStore.getCount(context, 0).intValue());
		assertTrue(ItemStore.readFlag(context, "local_data_cap"));
	}
}
