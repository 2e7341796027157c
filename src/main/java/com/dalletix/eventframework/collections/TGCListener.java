/*
 * Callbacks the collections look up by method name. Each annotation supplies the default threading
 * when an implementation leaves its override unannotated: additions and clear get new
 * normal-priority threads, and removals run on the caller's thread.
 */
package com.dalletix.eventframework.collections;

import com.dalletix.eventframework.collections.EventProperties.Primacy;

public interface TGCListener<E> {

	@EventProperties(Primacy = Primacy.NORMAL, spawn = true)
	public void valueAdded(TGCEvent<E> e);

	@EventProperties(Primacy = Primacy.NORMAL, spawn = true)
	public void valuesAdded(TGCEvent<E> e);

	@EventProperties(Primacy = Primacy.NONURGENT, spawn = false)
	public void valueRemoved(TGCEvent<E> e);
	
	@EventProperties(Primacy = Primacy.NONURGENT, spawn = false)
	public void valueRemovedByIndex(TGCEvent<E> e);

	@EventProperties(Primacy = Primacy.NORMAL, spawn = true)
	public void clear(TGCEvent<E> e);

}
