/*
 * Checks that TGCMap mutators fire their events and that a listener removing itself mid-event does
 * not stop the next one.
 */
package com.dalletix.eventframework.collections.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalletix.eventframework.collections.Recorder;
import com.dalletix.eventframework.collections.TGCEvent;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class TGCMapTest {

	@Test
	public void mutatorsFireTheirEvents() throws Exception {

		TGCMap<Integer, String> map = new TGCMap<Integer, String>();
		Recorder r = new Recorder(6);
		map.addListener(r);
		map.put(1, "a");
		// Replacing key 1 returns the old value and fires valueAdded with the new value, b.
		assertEquals("a", map.put(1, "b"));
		map.putAll(Collections.singletonMap(2, "c"));
		assertEquals("b", map.remove(1));
		// An absent key returns null and still fires valueRemoved, with a null value.
		assertNull(map.remove(9));
		map.clear();
		// Sorted by Recorder.await; putAll and clear carry a null value.
		assertEquals(Arrays.asList("clear:null", "valueAdded:a", "valueAdded:b", "valueRemoved:b",
				"valueRemoved:null", "valuesAdded:null"), r.await());

	}

	@Test
	public void anonymousListenerRemovingItselfLetsTheNextOneHear() {

		final TGCMap<Integer, String> map = new TGCMap<Integer, String>();
		Recorder self = new Recorder(0) {
			@Override
			public void valueRemoved(TGCEvent<String> e) {
				super.valueRemoved(e);
				map.removeListener(this);
			}
		};
		Recorder next = new Recorder(0);
		map.addListener(self);
		map.addListener(next);
		// The map is empty, so the event carries null for key 1.
		map.remove(1);
		assertEquals(Arrays.asList("valueRemoved:null"), self.heard);
		assertEquals(Arrays.asList("valueRemoved:null"), next.heard);

	}

}
