/*
 * Marker annotation with no members that is recorded in class files but is not readable by
 * reflection at runtime; it can be placed on types, methods, constructors and fields.
 */
package com.galsavan.android.proguard.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface DoNotStrip {
}
