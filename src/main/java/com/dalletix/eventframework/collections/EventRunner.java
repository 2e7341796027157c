/*
 * Runnable that calls one listener callback through reflection, passing it one event; the
 * collections either start it on a new thread or call run() directly on the caller's thread.
 */
package com.dalletix.eventframework.collections;

import java.lang.reflect.Method;

public class EventRunner<E> implements Runnable {

	private Method method;
	private TGCListener<E> listener;
	private TGCEvent<E> event;

	public EventRunner(Method method, TGCListener<E> listener, TGCEvent<E> event) {
		this.method = method;
		this.listener = listener;
		this.event = event;
	}

	@Override
	public void run() {

		try {
			// Lets the call succeed when the listener's class is not public.
			method.setAccessible(true);
			method.invoke(listener, event);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
