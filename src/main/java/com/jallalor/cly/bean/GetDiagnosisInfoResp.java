/*
 * Response bean that holds diagnosis package details and picks out which packages need
 * downloading. Each DiagnosisDownLoadInfo copies its download fields into a VehicleData and asks
 * VersionUtils.hasNewVehicleData for a status, and any nonzero status counts as needing a
 * download. DiagnosisInfo is itself such a package and also holds an optional nested OBD package.
 * getNeedDownLoadInfoList can therefore return zero, one or two entries, with the main package
 * first and the OBD package second.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.VehicleData;

import java.util.ArrayList;
import java.util.List;

public class GetDiagnosisInfoResp extends BaseBean {

    private DiagnosisInfo diagnosisInfo;

    public DiagnosisInfo getDiagnosisInfo() {
        return diagnosisInfo;
    }

    public void setDiagnosisInfo(DiagnosisInfo diagnosisInfo) {
        this.diagnosisInfo = diagnosisInfo;
    }

    /**
     * Builds a new list on each call and returns an empty list rather than null when diagnosisInfo
     * is null. For example, a main status of 0 and an OBD status of 1 give a list holding only the
     * OBD entry.
     */
    public List<DiagnosisDownLoadInfo> getNeedDownLoadInfoList() {
        List<DiagnosisDownLoadInfo> needDownLoadVehicleDataList = new ArrayList<>();
        if (diagnosisInfo != null && diagnosisInfo.versionStatus() != 0) {
            needDownLoadVehicleDataList.add(diagnosisInfo);
        }
        // The OBD package is checked whatever the main package's status was. A null OBD is skipped
        // rather than dereferenced.
        if (diagnosisInfo != null && diagnosisInfo.getObd() != null && diagnosisInfo.getObd().versionStatus() != 0) {
            needDownLoadVehicleDataList.add(diagnosisInfo.getObd());
        }
        return needDownLoadVehicleDataList;
    }

    public static class DiagnosisDownLoadInfo {

        private String clientPath;
        private String versionNum;
        private String filePath;
        private String diagnosisNum;
        private String cipherCode;
        private String vehicleName;
        /**
         * fileSize is a primitive long, so it reads 0 when never set.
         */
        private long fileSize;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getVersionNum() {
            return versionNum;
        }

        public void setVersionNum(String versionNum) {
            this.versionNum = versionNum;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getCipherCode() {
            return cipherCode;
        }

        public void setCipherCode(String cipherCode) {
            this.cipherCode = cipherCode;
        }

        public String getClientPath() {
            return clientPath;
        }

        public void setClientPath(String clientPath) {
            this.clientPath = clientPath;
        }

        public String getDiagnosisNum() {
            return diagnosisNum;
        }

        public void setDiagnosisNum(String diagnosisNum) {
            this.diagnosisNum = diagnosisNum;
        }

        /**
         * Copies six fields into a new VehicleData on each call; vehicleName is not copied.
         */
        public VehicleData toVehicleData() {
            VehicleData vehicleData = new VehicleData();
            vehicleData.setCiphercode(getCipherCode());
            vehicleData.setVersionpath(getFilePath());
            vehicleData.setMaxver(getVersionNum());
            vehicleData.setClientpath(getClientPath());
            vehicleData.setVehiclenum(getDiagnosisNum());
            vehicleData.setFilesize(getFileSize());
            return vehicleData;
        }

        /**
         * Builds a fresh VehicleData each time, so the status always reflects the current field
         * values. getNeedDownLoadInfoList only tests this status for zero versus nonzero.
         */
        public int versionStatus() {
            return VersionUtils.hasNewVehicleData(toVehicleData());
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }
    }

    /**
     * Main diagnosis package: it inherits the download fields and adds sn, checkCode and a nested
     * OBD package whose status is evaluated on its own.
     */
    public static class DiagnosisInfo extends DiagnosisDownLoadInfo {

        private String sn;
        private String checkCode;
        private DiagnosisDownLoadInfo obd;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public DiagnosisDownLoadInfo getObd() {
            return obd;
        }

        public void setObd(DiagnosisDownLoadInfo obd) {
            this.obd = obd;
        }
    }

}
