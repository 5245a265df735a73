/*
 * Source-retention marker for public SDK methods and types, recording optional revision notes and
 * the version they first appeared in, 1.0.0 by default.
 */
package com.galsavan.android.fusion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD,ElementType.TYPE})
public @interface FusionAPI {

    String[] revisions() default {};

    String since() default "1.0.0";
}
