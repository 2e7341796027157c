package com.dalletix.eventframework.collections.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalletix.eventframework.collections.Recorder;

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
		assertEquals("a", map.put(1, "b"));
		map.putAll(Collections.singletonMap(2, "c"));
		assertEquals("b", map.remove(1));
		assertNull(map.remove(9));
		map.clear();
		assertEquals(Arrays.asList("clear:null", "valueAdded:a", "valueAdded:b", "valueRemoved:b",
				"valueRemoved:null", "valuesAdded:null"), r.await());

	}

}
