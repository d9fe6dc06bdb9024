package com.jallalor.mds.sdk.httpbean;

import java.util.List;

public class VciVehicleAuthorBean {
    // GEN-ACC
    private List<String> content;
    private String vcisn;

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getVcisn() {
        return vcisn;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }
}
