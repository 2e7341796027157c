/*
 * Tests how a TGCList hands events to its listeners: which thread and priority each listener
 * method runs on, by default and under EventProperties on the method, plus adding and removing
 * listeners, a listener that throws, and what an event carries. Every listener is a Recorder.
 * Events delivered on another thread are waited for through the Recorder latch. Events on the
 * caller's thread are checked as soon as the mutator returns.
 */
package com.dalletix.eventframework.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dalletix.eventframework.collections.EventProperties.Primacy;
import com.dalletix.eventframework.collections.list.TGCList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ListenerTest {

	/*************************************************************
	 * Listeners
	 *************************************************************/

	public static class Annotated extends Recorder {

		public Annotated() {
			// The count of three matches the valueAdded, valueRemoved and clear events fired in
			// methodsOwnAnnotationWins.
			super(3);
		}

		/**
		 * With spawn turned off, the test expects this method to run on the thread that called
		 * add.
		 */
		@Override
		@EventProperties(spawn = false)
		public void valueAdded(TGCEvent<String> e) {
			super.valueAdded(e);
		}

		/**
		 * The test expects this method on a spawned thread at Thread.MAX_PRIORITY.
		 */
		@Override
		@EventProperties(Primacy = Primacy.CRITICAL)
		public void valueRemoved(TGCEvent<String> e) {
			super.valueRemoved(e);
		}

		/**
		 * The test expects this method on a spawned thread at Thread.MIN_PRIORITY.
		 */
		@Override
		@EventProperties(Primacy = Primacy.NONURGENT)
		public void clear(TGCEvent<String> e) {
			super.clear(e);
		}

	}

	/**
	 * Throws from valueRemoved, so tests can check that the failure neither escapes remove nor
	 * stops later listeners. The latch count is zero, as nothing waits on it.
	 */
	public static class Thrower extends Recorder {

		public Thrower() {
			super(0);
		}

		@Override
		public void valueRemoved(TGCEvent<String> e) {
			throw new IllegalStateException("listener failed");
		}

	}

	/*************************************************************
	 * Tests
	 *************************************************************/

	@Test
	public void methodWithoutAnnotationTakesTheInterfaces() throws Exception {

		TGCList<String> list = new TGCList<String>();
		// Two counts, one for add and one for remove; await is needed because valueAdded is
		// expected on another thread.
		Recorder r = new Recorder(2);
		list.addListener(r);
		list.add("a");
		list.remove("a");
		r.await();
		assertNotSame(Thread.currentThread(), r.threads.get("valueAdded"));
		assertEquals(Thread.NORM_PRIORITY, r.threads.get("valueAdded").getPriority());
		// valueRemoved ran on the test thread, so with no annotation it is delivered before remove
		// returns.
		assertSame(Thread.currentThread(), r.threads.get("valueRemoved"));

	}

	@Test
	public void methodsOwnAnnotationWins() throws Exception {

		TGCList<String> list = new TGCList<String>();
		Annotated r = new Annotated();
		list.addListener(r);
		list.add("a");
		// Checked before await: with spawn off, the event is recorded by the time add returns.
		assertSame(Thread.currentThread(), r.threads.get("valueAdded"));
		list.remove("a");
		list.clear();
		r.await();
		assertNotSame(Thread.currentThread(), r.threads.get("valueRemoved"));
		assertEquals(Thread.MAX_PRIORITY, r.threads.get("valueRemoved").getPriority());
		assertEquals(Thread.MIN_PRIORITY, r.threads.get("clear").getPriority());

	}

	@Test
	public void addedListenersHearAndRemovedOnesDoNot() {

		TGCList<String> list = new TGCList<String>();
		Recorder first = new Recorder(0);
		Recorder second = new Recorder(0);
		list.addListener(first);
		list.addListener(second);
		// Removing a value the list never held still fires valueRemoved, and heard is read without
		// waiting.
		list.remove("x");
		list.removeListener(second);
		list.remove("y");
		assertEquals(Arrays.asList("valueRemoved:x", "valueRemoved:y"), first.heard);
		assertEquals(Arrays.asList("valueRemoved:x"), second.heard);

	}

	@Test
	public void throwingListenerReachesNeitherCallerNorNextListener() {

		TGCList<String> list = new TGCList<String>();
		Recorder r = new Recorder(0);
		list.addListener(new Thrower());
		list.addListener(r);
		// The Thrower was added first, so this shows the failure is dropped before the second
		// listener is called.
		list.remove("x");
		assertEquals(Arrays.asList("valueRemoved:x"), r.heard);

	}

	@Test
	public void eventCarriesValueAndExactSource() {

		TGCList<String> list = new TGCList<String>();
		Recorder r = new Recorder(0);
		list.addListener(r);
		list.remove("x");
		assertEquals("x", r.last.tgcObject());
		assertSame(list, r.last.getSource(TGCList.class));
		// getSource gives null when the source is not of the class asked for.
		assertNull(r.last.getSource(ArrayList.class));

	}

}
