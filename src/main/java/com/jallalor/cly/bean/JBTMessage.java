/*
 * Database-mapped message record. The dbutils annotations bind each field to a column of the
 * JBTMessage table, and id is marked as the identity column. It stores four strings and an id,
 * with plain accessors and no logic.
 */
package com.jallalor.cly.bean;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

@Table(name = "JBTMessage")
public class JBTMessage {
    @Column(name = "MESSAGE")
    private String MESSAGE;
    @Column(name = "TIME")
    private String TIME;

    @Column(name = "TYPE")
    private String TYPE;
    @Column(name = "MSGID")
    private String MSGID;

    /**
     * id is a primitive int, so a record whose id was never set reads 0.
     */
    @Column(name = "id", isId = true)
    private int id;

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getMSGID() {
        return MSGID;
    }

    public void setMSGID(String MSGID) {
        this.MSGID = MSGID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
