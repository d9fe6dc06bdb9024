/*
 * Subclass of the xUtils3 DbException with the same four constructors, so callers catching the
 * xUtils3 type also catch errors thrown here.
 */
package com.jallalor.dbutils.ex;

/**
 * 数据库操作异常。与 xUtils3 的 DbException 是同一个类型，这里只是换了包名。
 */
public class DbException extends org.xutils.ex.DbException {

    public DbException() {
        super();
    }

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
