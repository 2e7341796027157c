/*
 * Event passed to listeners; it holds the source collection and the element involved, which is
 * null for bulk adds, clears and map removals of missing keys.
 */
package com.dalletix.eventframework.collections;

import java.util.EventObject;

public class TGCEvent<E> extends EventObject {

	private static final long serialVersionUID = -2257281148290750403L;

	private E _object;

	public TGCEvent(Object source, E object) {
		super(source);
		_object = object;
	}

	public E tgcObject() {
		return _object;
	}

	@SuppressWarnings("unchecked")
	public <T> T getSource(Class<T> c) {

		Object source = super.getSource();
		Class<?> sourceClass = source.getClass();

		try {

			// The classes must match exactly, so a source whose class is a subclass of c also
			// returns null.
			if (!sourceClass.equals(c)) {
				return null;
			}

			return (T) source;

		} catch (ClassCastException e) {
			e.printStackTrace();
			return null;
		}

	}

}
