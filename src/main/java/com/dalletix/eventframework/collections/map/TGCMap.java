/*
 * HashMap that notifies listeners about values, never keys, after each overridden mutation. Each
 * mutator updates the map, then calls _fireEvent with a listener method name. _fireEvent resolves
 * that method and its EventProperties by reflection for each listener, and then starts a thread or
 * runs the callback inline. All of these methods synchronize on the map.
 */
package com.dalletix.eventframework.collections.map;

import com.dalletix.eventframework.collections.EventProperties;
import com.dalletix.eventframework.collections.EventRunner;
import com.dalletix.eventframework.collections.TGCEvent;
import com.dalletix.eventframework.collections.TGCListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TGCMap<K, E> extends HashMap<K, E> {

	private static final long serialVersionUID = -4226032869568715120L;

	private List<TGCListener<E>> _listeners = new ArrayList<TGCListener<E>>();

	/*************************************************************
	 * Mutator Methods
	 *************************************************************/

	@Override
	public synchronized void clear() {

		super.clear();
		_fireEvent(null, "clear");

	}

	@Override
	public synchronized E put(K key, E value) {

		// Both new keys and replaced values fire valueAdded with the new value; the previous value
		// is only returned, never sent to listeners.
		E e = super.put(key, value);
		_fireEvent(value, "valueAdded");
		return e;

	}

	@Override
	public synchronized void putAll(Map<? extends K, ? extends E> map) {

		super.putAll(map);
		// A single event with a null element covers every entry copied in.
		_fireEvent(null, "valuesAdded");

	}

	@Override
	public synchronized E remove(Object key) {

		E e = super.remove(key);
		// When the key is absent, e is null, and listeners get an event with no element.
		_fireEvent(e, "valueRemoved");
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

		// Looping over a copy keeps an inline callback that changes the listeners from affecting
		// this loop.
		for (TGCListener<E> listener : new ArrayList<>(_listeners)) {
			try {

				// A listener class without a public method matching type throws; the catch below
				// logs it and moves on to the next listener.
				Method m = listener.getClass().getMethod(type, event.getClass());
				EventProperties a = m.getAnnotation(EventProperties.class);
				// Annotations on interface methods are not inherited, so this stays null unless
				// the override is annotated.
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
					// Runs the callback on the caller's thread while the map's lock is still held.
					t.run();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
