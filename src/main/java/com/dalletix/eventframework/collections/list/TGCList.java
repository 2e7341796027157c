/*
 * ArrayList that notifies listeners after each overridden mutation. Every mutator first runs the
 * ArrayList operation, then calls _fireEvent with a listener method name. _fireEvent finds that
 * method on each listener by reflection, resolves its EventProperties, and either starts a thread
 * or runs the callback on the caller's thread. These methods synchronize on the list, so a
 * callback that runs on the caller's thread does so while the lock is held.
 */
package com.dalletix.eventframework.collections.list;

import com.dalletix.eventframework.collections.EventProperties;
import com.dalletix.eventframework.collections.EventRunner;
import com.dalletix.eventframework.collections.TGCEvent;
import com.dalletix.eventframework.collections.TGCListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TGCList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1828017035215849468L;

	/**
	 * Listeners are called in the order they were added; adding one listener twice makes it
	 * receive every event twice.
	 */
	private List<TGCListener<E>> _listeners = new ArrayList<TGCListener<E>>();

	/*************************************************************
	 * Mutator Methods
	 *************************************************************/

	@Override
	public synchronized boolean add(E value) {

		boolean b = super.add(value);
		_fireEvent(value, "valueAdded");
		return b;

	}

	@Override
	public synchronized boolean addAll(Collection<? extends E> collection) {

		boolean b = super.addAll(collection);
		// A bulk add fires one event with a null element, so listeners can't read the added values
		// from it.
		_fireEvent(null, "valuesAdded");
		return b;

	}

	@Override
	public synchronized void clear() {

		super.clear();
		_fireEvent(null, "clear");

	}

	@Override
	public synchronized E remove(int index) {

		E e = super.remove(index);
		_fireEvent(e, "valueRemovedByIndex");
		return e;

	}

	@Override
	public synchronized boolean remove(Object value) {

		boolean b = super.remove(value);
		// The event fires even when the value was not in the list and b is false; it carries the
		// argument as given.
		_fireEvent((E) value, "valueRemoved");
		return b;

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

		// Looping over a copy means a callback on this thread can add or remove listeners without
		// changing the list being iterated.
		for (TGCListener<E> listener : new ArrayList<>(_listeners)) {
			try {

				// Finds the public method named type that takes a TGCEvent on the listener's
				// runtime class. If no such method exists, the exception is caught below and only
				// this listener is skipped.
				Method m = listener.getClass().getMethod(type, event.getClass());
				EventProperties a = m.getAnnotation(EventProperties.class);
				// Annotations on interface methods are not inherited by overrides, so this is null
				// unless the implementation annotates its own method.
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
					// Calling run() instead of start() runs the callback on this thread, still
					// inside the synchronized method.
					t.run();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
