/*
 * Response bean that extends BaseRsp and carries a nested diagnosis report. The only value that
 * report exposes is its report number, which has a getter but no setter.
 */
package com.jallalor.cly.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

public class BluetoothReportUploadResp extends BaseRsp {

    private DiagnosisReport diagnosisReport;

    public DiagnosisReport getDiagnosisReport() {
        return diagnosisReport;
    }

    public void setDiagnosisReport(DiagnosisReport diagnosisReport) {
        this.diagnosisReport = diagnosisReport;
    }

    public static class DiagnosisReport {
        private String diagnosisReportNum;

        public String getDiagnosisReportNum() {
            return diagnosisReportNum;
        }
    }
}
