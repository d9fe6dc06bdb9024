/*
 * Base for response beans: stores a message and a result code that may arrive in any of three
 * fields, then resolves them to one value that isOk tests. Subclasses inherit Serializable, and
 * with no serialVersionUID declared, changing fields changes the computed stream version.
 */
package com.jallalor.cly.sdk.bean;

import com.jallalor.common.utils.TextUtils;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private String message;
    private String result;
    private String result_code;

    private String RESULT;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the first of result, result_code, RESULT that TextUtils.isEmpty does not flag;
     * RESULT is returned as is, even if empty. The other two getters use the same order, so with
     * result empty and result_code "10000" all three return "10000".
     */
    public String getResult() {
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        if (!TextUtils.isEmpty(result_code)) {
            return result_code;
        }

        return RESULT;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult_code() {
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        if (!TextUtils.isEmpty(result_code)) {
            return result_code;
        }

        return RESULT;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getRESULT() {
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        if (!TextUtils.isEmpty(result_code)) {
            return result_code;
        }

        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    public boolean isOk() {
        // Matching is exact and case-sensitive; since both getters return the same value, true
        // means it is "1000", "10000" or "SUCCESS".
        return "1000".equals(getRESULT()) || "10000".equals(getResult()) || "SUCCESS".equals(getResult());
    }
}
