/*
 * Row type for the KeyValue table, holding one string value per string key.
 */
package com.jallalor.common.utils.db;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

/**
 * 键值表的一行：key 为主键，saveOrUpdate 同一个 key 时覆盖原值。
 */
@Table(name = "KeyValue")
public class KeyValue {

    /**
     * autoGen is false, so the database never generates the key and it must be set before a row is
     * saved.
     */
    @Column(name = "key", isId = true, autoGen = false)
    private String key;

    @Column(name = "value")
    private String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
