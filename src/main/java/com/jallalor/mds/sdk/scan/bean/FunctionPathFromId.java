package com.jallalor.mds.sdk.scan.bean;

import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;

/**
 * 按ID查到的功能路径
 */
@Table(name = "systemId")
public class FunctionPathFromId {

    // 表 systemId 的列（按 systemCode 查询）
    @Column(name = "system_name")
    private String systemName;
    @Column(name = "vci_path")
    private String vciPath;

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getVciPath() {
        return vciPath;
    }

    public void setVciPath(String vciPath) {
        this.vciPath = vciPath;
    }
}
