package com.dalletix.eventframework.collections;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test listener: keeps each event as "type:value", the thread each type last ran on and the last
 * event, and counts down a latch.
 */
public class Recorder implements TGCListener<String> {

	public final List<String> heard = new CopyOnWriteArrayList<String>();
	public final Map<String, Thread> threads = new ConcurrentHashMap<String, Thread>();
	public volatile TGCEvent<String> last;

	private final CountDownLatch _latch;

	public Recorder(int expected) {
		_latch = new CountDownLatch(expected);
	}

	/**
	 * Waits at most five seconds for the expected events and returns them sorted, as spawned ones
	 * come in any order.
	 */
	public List<String> await() throws InterruptedException {

		assertTrue("events heard: " + heard, _latch.await(5, TimeUnit.SECONDS));
		List<String> sorted = new ArrayList<String>(heard);
		Collections.sort(sorted);
		return sorted;

	}

	private void _record(String type, TGCEvent<String> e) {
		heard.add(type + ":" + e.tgcObject());
		threads.put(type, Thread.currentThread());
		last = e;
		_latch.countDown();
	}

	/*************************************************************
	 * Listener Methods
	 *************************************************************/

	public void valueAdded(TGCEvent<String> e) {
		_record("valueAdded", e);
	}

	public void valuesAdded(TGCEvent<String> e) {
		_record("valuesAdded", e);
	}

	public void valueRemoved(TGCEvent<String> e) {
		_record("valueRemoved", e);
	}

	public void valueRemovedByIndex(TGCEvent<String> e) {
		_record("valueRemovedByIndex", e);
	}

	public void clear(TGCEvent<String> e) {
		_record("clear", e);
	}

}
