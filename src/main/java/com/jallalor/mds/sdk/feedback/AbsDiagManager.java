/*
 * Holds the shared state for diagnostic feedback: log names, vehicle, problem and contact details,
 * file and attachment path lists, and localized problem-type labels. initDataForAuto (automatic
 * upload) or initDataForManual (manual report) creates any missing holders and resets them. The
 * public setI* methods then write into those holders, so the matching init must run first.
 * getProblemTypeList builds the label list and a label-to-key map, which getNewDirName later
 * reads.
 */
package com.jallalor.mds.sdk.feedback;

import android.content.Context;

import com.jallalor.mds.sdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsDiagManager {

    /**
     * Protected, so subclasses can set it. clearModel compares it with UPLOAD_PROBLEM_MANUAL to
     * decide whether problem and contact data are reset too.
     */
    protected int uploadType;
    /**
     * Holds the tag last passed to getProblemTypeList. It starts empty, so clearModel leaves
     * vehicle data alone until the tag "set" has been given.
     */
    private String mComeIn = "";
    private Context mContext;
    private List<String> listType;
    /**
     * Maps each localized problem-type label to a fixed key. It stays null until
     * getProblemTypeList runs.
     */
    private Map<String, String> mapType;

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    public static final int UPLOAD_LOG_AUTO = 0;
    public static final int UPLOAD_PROBLEM_MANUAL = 1;
    public static final int UPLOAD_NONE = 2;

    public static final int BLUETOOTH_CONNECT_SUCCESS = 0;
    public static final int BLUETOOTH_CONNECT_FAILED = 1;
    public static final int BLUETOOTH_CLOSE = 2;
    public static final int BLUETOOTH_CONNECT_NORMAL = 3;


    public AbsDiagManager(Context context) {
        mContext = context;
    }

    protected DiagLogModel diagLogModel;
    protected DiagLogVehicleInfo diagLogVehicleInfo;
    protected DiagLogProblemInfo diagLogProblemInfo;
    protected DiagCommuniteInfo diagCommuniteInfo;
    protected List<String> listFile;
    protected List<String> listAttachment;

    /**
     * These give eight-digit year-month-day strings and six-digit 24-hour times; for example,
     * 14:05:09 gives "140509".
     */
    protected SimpleDateFormat dat = new SimpleDateFormat("yyyyMMdd");
    protected SimpleDateFormat time = new SimpleDateFormat("HHmmss");

    /**
     * Creates only the holders that are still null, so repeated calls reuse the same objects, then
     * empties them through clearModel.
     */
    protected void initDataForAuto() {
        if (diagLogModel == null) {
            diagLogModel = new DiagLogModel();
        }
        if (diagLogVehicleInfo == null) {
            diagLogVehicleInfo = new DiagLogVehicleInfo();
        }
        if (listFile == null) {
            listFile = new ArrayList<String>();
        }

        clearModel();
    }


    /**
     * Creates the problem, contact and attachment holders before delegating to initDataForAuto.
     * clearModel uses the problem and contact objects when uploadType is UPLOAD_PROBLEM_MANUAL, so
     * they must exist first. listType is created here, but getProblemTypeList fills it.
     */
    protected void initDataForManual() {
        if (listType == null)
            listType = new ArrayList<String>();
        if (diagLogProblemInfo == null)
            diagLogProblemInfo = new DiagLogProblemInfo();
        if (diagCommuniteInfo == null)
            diagCommuniteInfo = new DiagCommuniteInfo();
        if (listAttachment == null)
            listAttachment = new ArrayList<String>();

        listAttachment.clear();

        initDataForAuto();
    }

    /**
     * Always empties the log names and the file list. In manual mode it also empties problem and
     * contact data, and it empties vehicle data only when the last tag was "set"
     * (case-insensitive).
     */
    private void clearModel() {
        diagLogModel.clear();
        listFile.clear();

        if (uploadType == UPLOAD_PROBLEM_MANUAL) {
            diagLogProblemInfo.clear();
            diagCommuniteInfo.clear();
            if (mComeIn.equalsIgnoreCase("set"))
                diagLogVehicleInfo.clear();
        }
    }

    public List<String> getListAttachment() {
        return listAttachment;
    }

    /**
     * Replaces the contents in place rather than the reference, so any holder of the list from
     * getListAttachment sees the new entries. listAttachment must already exist through
     * initDataForManual.
     */
    public void setListAttachment(List<String> listAtt) {
        listAttachment.clear();
        listAttachment.addAll(listAtt);
    }

    protected String getCurrentDateLog() {
        return dat.format(new Date());
    }

    protected String getTimePoint() {
        return time.format(new Date());
    }

    /**
     * The vehicle setters need diagLogVehicleInfo, which either init method creates.
     */
    public void setIVehicleId(String strVehicleid) {
        diagLogVehicleInfo.setVehicleid(strVehicleid);
    }

    public void setIVCISn(String vciSn) {
        diagLogVehicleInfo.setVciSn(vciSn);
    }

    public void setICountry(String country) {
        diagLogVehicleInfo.setCountry(country);
    }

    public void setIBrand(String brand) {
        diagLogVehicleInfo.setBrand(brand);
    }

    public void setIDiagLogOperaPath(String diagLogOperaPath) {
        diagLogVehicleInfo.setDiagOperaPath(diagLogOperaPath);
    }

    /**
     * The problem and contact setters need initDataForManual to have run.
     */
    public void setIProblemType(String problemType) {
        diagLogProblemInfo.setProblemType(problemType);
    }

    public void setIProblemDescribe(String problemDescribe) {
        diagLogProblemInfo.setProblemDescribe(problemDescribe);
    }

    public void setIProvince(String province) {
        diagCommuniteInfo.setProvince(province);
    }

    public void setICity(String city) {
        diagCommuniteInfo.setCity(city);
    }

    public void setIDistrict(String district) {
        diagCommuniteInfo.setDistrict(district);
    }

    public void setIStreet(String street) {
        diagCommuniteInfo.setStreet(street);
    }

    public void setIDetaAddr(String detaAddr) {
        diagCommuniteInfo.setDetailAddr(detaAddr);
    }

    public void setITel(String tel) {
        diagCommuniteInfo.setTel(tel);
    }

    public void setIGoHome(int isHome) {
        diagCommuniteInfo.setIsGoHome(isHome);
    }


    public void setIProblemVehicle(String probVehicle) {
        diagLogVehicleInfo.setVehicle(probVehicle);
    }

    public void setIProblemVin(String probVin) {
        diagLogVehicleInfo.setVIN(probVin);
    }

    /**
     * Stores the tag for clearModel and rebuilds listType from empty, so repeated calls never
     * duplicate entries. Whatever the tag, ComeInFromSet adds seven labels and rebuilds mapType.
     * The same list object is returned each time.
     */
    public List<String> getProblemTypeList(String fromPkgTag) {
        mComeIn = fromPkgTag;
        if (listType == null)
            listType = new ArrayList<String>();
        listType.clear();

        if (fromPkgTag.equalsIgnoreCase("set"))
            ComeInFromSet();
        else
            ComeInFromSet();

        return listType;
    }

    /**
     * The order here fixes each label's position in the returned list. setMapType gives every
     * label a key.
     */
    private void ComeInFromSet() {
        listType.add(mContext.getString(R.string.problem_feedback_type_active_system));
        listType.add(mContext.getString(R.string.problem_feedback_type_dtc));
        listType.add(mContext.getString(R.string.problem_feedback_type_read_data_stream));
        listType.add(mContext.getString(R.string.problem_feedback_type_actuator_test));
        listType.add(mContext.getString(R.string.problem_feedback_type_special_function));
        listType.add(mContext.getString(R.string.problem_feedback_type_no_test_model));
        listType.add(mContext.getString(R.string.problem_feedback_type_other));
        setMapType();
    }

    private void setMapType() {
        if (mapType == null)
            mapType = new HashMap<String, String>();

        mapType.clear();

        mapType.put(mContext.getString(R.string.problem_feedback_type_active_system), "active_system");
        mapType.put(mContext.getString(R.string.problem_feedback_type_dtc), "fault_code");
        mapType.put(mContext.getString(R.string.problem_feedback_type_read_data_stream), "data_stream");
        mapType.put(mContext.getString(R.string.problem_feedback_type_actuator_test), "action_test");
        mapType.put(mContext.getString(R.string.problem_feedback_type_special_function), "special_function");

        mapType.put(mContext.getString(R.string.problem_feedback_type_no_test_model), "vehicle_not_found");
        mapType.put(mContext.getString(R.string.problem_feedback_type_other), "other_problem");
    }

    /**
     * Turns a label from the list into its key; for example, the DTC label gives "fault_code". It
     * returns null when mapType has not been built or the label is not one of the seven.
     */
    protected String getNewDirName(String oldName) {
        String newName = null;
        if (mapType != null)
            newName = mapType.get(oldName);
        return newName;
    }

}
