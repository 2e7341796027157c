/*
 * Checks that TGCStack push and pop fire their events, that popping an empty stack throws without
 * firing, and that a listener removing itself mid-event still lets the next one hear.
 */
package com.dalletix.eventframework.collections.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalletix.eventframework.collections.Recorder;
import com.dalletix.eventframework.collections.TGCEvent;

import org.junit.Test;

import java.util.Arrays;
import java.util.EmptyStackException;

public class TGCStackTest {

	@Test
	public void pushAndPopFireTheirEvents() throws Exception {

		TGCStack<String> stack = new TGCStack<String>();
		// Two counts: one for push and one for pop.
		Recorder r = new Recorder(2);
		stack.addListener(r);
		stack.push("a");
		assertEquals("a", stack.pop());
		assertEquals(Arrays.asList("valueAdded:a", "valueRemoved:a"), r.await());

	}

	@Test
	public void popOnEmptyThrowsAndFiresNothing() {

		TGCStack<String> stack = new TGCStack<String>();
		Recorder r = new Recorder(0);
		stack.addListener(r);
		// EmptyStackException comes from the empty stack, and heard stays empty.
		assertThrows(EmptyStackException.class, stack::pop);
		assertTrue(r.heard.isEmpty());

	}

	@Test
	public void anonymousListenerRemovingItselfLetsTheNextOneHear() {

		final TGCStack<String> stack = new TGCStack<String>();
		Recorder self = new Recorder(0) {
			@Override
			public void valueRemoved(TGCEvent<String> e) {
				super.valueRemoved(e);
				// Dropping itself during dispatch must not skip the next listener.
				stack.removeListener(this);
			}
		};
		Recorder next = new Recorder(0);
		stack.addListener(self);
		stack.addListener(next);
		// Puts an element in place for pop; the assertions expect heard to hold only the removal.
		stack.addElement("a");
		stack.pop();
		assertEquals(Arrays.asList("valueRemoved:a"), self.heard);
		assertEquals(Arrays.asList("valueRemoved:a"), next.heard);

	}

}
