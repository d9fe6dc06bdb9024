/*
 * Runtime-retained class annotation that TableEntity requires on every entity; without it,
 * building the table metadata throws DbException.
 */
package com.jallalor.dbutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体类对应的表。name 为表名，onCreated 为建表后执行的 SQL（可为空）。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

    String name();

    String onCreated() default "";
}
