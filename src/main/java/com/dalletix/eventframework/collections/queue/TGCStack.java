/*
 * Stack that notifies listeners after push and pop. Each of these calls the Stack operation, then
 * _fireEvent, which for each listener finds the named callback by reflection, resolves its
 * EventProperties, and either starts a thread or runs the callback inline. All methods synchronize
 * on the stack.
 */
package com.dalletix.eventframework.collections.queue;

import com.dalletix.eventframework.collections.EventProperties;
import com.dalletix.eventframework.collections.EventRunner;
import com.dalletix.eventframework.collections.TGCEvent;
import com.dalletix.eventframework.collections.TGCListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class TGCStack<E> extends Stack<E> {

	private static final long serialVersionUID = -5266871621744513370L;

	private List<TGCListener<E>> _listeners = new ArrayList<TGCListener<E>>();
	
	/*************************************************************
	 * Mutator Methods
	 *************************************************************/
	
	@Override
	public synchronized E pop() {

		// Popping an empty stack throws EmptyStackException at this point, so no event fires.
		E e = super.pop();
		_fireEvent(e, "valueRemoved");
		return e;

	}

	@Override
	public synchronized E push(E value) {

		E e = super.push(value);
		_fireEvent(value, "valueAdded");
		return e;

	}

	/*************************************************************
	 * Listener Management
	 *************************************************************/

	public synchronized void addListener(TGCListener<E> listener) {
		_listeners.add(listener);
	}

	public synchronized void removeListener(TGCListener<E> listener) {
		_listeners.remove(listener);
	}

	/*************************************************************
	 * Event Firing
	 *************************************************************/

	private synchronized void _fireEvent(E value, String type) {

		TGCEvent<E> event = null;

		if (value != null) {
			event = new TGCEvent<>(this, value);
		} else {
			event = new TGCEvent<>(this, null);
		}

		// Listeners added or removed by an inline callback take effect from the next event onward.
		for (TGCListener<E> listener : new ArrayList<>(_listeners)) {
			try {

				// A listener that lacks a public method named type throws here; only that listener
				// is skipped.
				Method m = listener.getClass().getMethod(type, event.getClass());
				EventProperties a = m.getAnnotation(EventProperties.class);
				// This is null unless the listener annotates its own override, because interface
				// method annotations are not inherited.
				if (a == null) {
					// fall back to the properties declared on the listener interface
					a = TGCListener.class.getMethod(type, TGCEvent.class).getAnnotation(EventProperties.class);
				}
				Thread t = new Thread(new EventRunner<>(m, listener, event));
				if (a.spawn()) {
					switch (a.Primacy()) {
					case CRITICAL:
						t.setPriority(Thread.MAX_PRIORITY);
						break;
					case NONURGENT:
						t.setPriority(Thread.MIN_PRIORITY);
						break;
					case NORMAL:
						t.setPriority(Thread.NORM_PRIORITY);
						break;
					default:
						break;

					}

					t.start();
				} else {
					// The callback runs synchronously on the caller's thread, inside the stack's
					// lock.
					t.run();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
