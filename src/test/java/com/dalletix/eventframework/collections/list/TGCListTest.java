/*
 * Checks that each TGCList mutator fires its event, that a failing remove fires nothing, and that
 * a listener can remove itself while handling an event.
 */
package com.dalletix.eventframework.collections.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalletix.eventframework.collections.Recorder;
import com.dalletix.eventframework.collections.TGCEvent;

import org.junit.Test;

import java.util.Arrays;

public class TGCListTest {

	@Test
	public void mutatorsFireTheirEvents() throws Exception {

		TGCList<String> list = new TGCList<String>();
		// Six counts: add, addAll, two value removals, one index removal and clear.
		Recorder r = new Recorder(6);
		list.addListener(r);
		list.add("a");
		list.addAll(Arrays.asList("b", "c"));
		assertEquals("a", list.remove(0));
		assertTrue(list.remove("b"));
		// The removal fails, yet an event still fires, which is the valueRemoved:absent entry
		// below.
		assertFalse(list.remove("absent"));
		list.clear();
		// Recorder.await sorts, so spawned events may arrive in any order; clear and valuesAdded
		// carry a null value.
		assertEquals(Arrays.asList("clear:null", "valueAdded:a", "valueRemoved:absent", "valueRemoved:b",
				"valueRemovedByIndex:a", "valuesAdded:null"), r.await());
		assertTrue(list.isEmpty());

	}

	@Test
	public void removeByBadIndexThrowsAndFiresNothing() {

		TGCList<String> list = new TGCList<String>();
		Recorder r = new Recorder(0);
		list.addListener(r);
		// An index on an empty list throws before any event is fired.
		assertThrows(IndexOutOfBoundsException.class, () -> list.remove(0));
		assertTrue(r.heard.isEmpty());

	}

	@Test
	public void anonymousListenerRemovingItselfLetsTheNextOneHear() {

		final TGCList<String> list = new TGCList<String>();
		Recorder self = new Recorder(0) {
			@Override
			public void valueRemoved(TGCEvent<String> e) {
				super.valueRemoved(e);
				// Removing itself mid-dispatch still lets the listener after it hear the same
				// event.
				list.removeListener(this);
			}
		};
		Recorder next = new Recorder(0);
		list.addListener(self);
		list.addListener(next);
		list.remove("x");
		assertEquals(Arrays.asList("valueRemoved:x"), self.heard);
		assertEquals(Arrays.asList("valueRemoved:x"), next.heard);

	}

}
