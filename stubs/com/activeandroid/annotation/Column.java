// Stand-in for ActiveAndroid's com.activeandroid.annotation.Column (ActiveAndroid is not served by
// any registry here): maps a Model field to a column, optionally indexed.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    boolean index() default false;
}
