/*
 * Runtime method annotation that tells the collections' event dispatch whether a listener callback
 * gets its own thread, and at what priority.
 */
package com.dalletix.eventframework.collections;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventProperties {
	
	public static enum Primacy {
		NONURGENT, NORMAL, CRITICAL
	}
	
	public Primacy Primacy() default Primacy.NONURGENT;
	
	public boolean spawn() default true;

}
