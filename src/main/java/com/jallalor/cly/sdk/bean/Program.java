/*
 * A maintenance item made of a numeric id, its name in the program string, and a conflict int.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

/**
 * 保养项目
 */
public class Program implements Serializable {
    private int id;
    private String program;
    /**
     * conflict is a raw int whose values are not interpreted here.
     */
    private int conflict;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public int getConflict() {
        return conflict;
    }

    public void setConflict(int conflict) {
        this.conflict = conflict;
    }
}
