/*
 * Runtime-retained field annotation that TableEntity reads to map a field to a column; autoGen
 * defaults to true but only makes an int or long id auto-increment.
 */
package com.jallalor.dbutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体字段对应的列。
 * name 为列名；property 为附加在列定义后的约束（如 "NOT NULL"）；
 * isId 表示主键；autoGen 表示整型主键由数据库自增生成。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String name();

    String property() default "";

    boolean isId() default false;

    boolean autoGen() default true;
}
