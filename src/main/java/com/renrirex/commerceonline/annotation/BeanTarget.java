/*
 * Marks a field or type with one required string, kept at runtime so reflection can read it.
 */
package com.renrirex.commerceonline.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.TYPE})
public @interface BeanTarget {
	String value();
}
