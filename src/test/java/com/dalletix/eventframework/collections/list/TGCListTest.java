package com.dalletix.eventframework.collections.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalletix.eventframework.collections.Recorder;
import com.dalletix.eventframework.collections.TGCEvent;
import com.dalletix.eventframework.collections.TGCListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TGCListTest {

	@Test
	public void mutatorsFireTheirEvents() throws Exception {

		TGCList<String> list = new TGCList<String>();
		Recorder r = new Recorder(6);
		list.addListener(r);
		list.add("a");
		list.addAll(Arrays.asList("b", "c"));
		assertEquals("a", list.remove(0));
		assertTrue(list.remove("b"));
		assertFalse(list.remove("absent"));
		list.clear();
		assertEquals(Arrays.asList("clear:null", "valueAdded:a", "valueRemoved:absent", "valueRemoved:b",
				"valueRemovedByIndex:a", "valuesAdded:null"), r.await());
		assertTrue(list.isEmpty());

	}

	@Test
	public void removeByBadIndexThrowsAndFiresNothing() {

		TGCList<String> list = new TGCList<String>();
		Recorder r = new Recorder(0);
		list.addListener(r);
		assertThrows(IndexOutOfBoundsException.class, () -> list.remove(0));
		assertTrue(r.heard.isEmpty());

	}

	@Test
	public void anonymousListenerHearsEvents() {

		final List<String> heard = new ArrayList<String>();
		TGCList<String> list = new TGCList<String>();
		list.addListener(new TGCListener<String>() {
			public void valueAdded(TGCEvent<String> e) {
			}

			public void valuesAdded(TGCEvent<String> e) {
			}

			public void valueRemoved(TGCEvent<String> e) {
				heard.add(e.tgcObject());
			}

			public void valueRemovedByIndex(TGCEvent<String> e) {
			}

			public void clear(TGCEvent<String> e) {
			}
		});
		list.remove("x");
		assertEquals(Arrays.asList("x"), heard);

	}

}
