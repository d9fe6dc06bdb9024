/*
 * Builds and caches save-file name models, grouped by numeric type code: 100–102 share one model,
 * 103 has its own, and 104–105 share another. setNameForType fills a group's model with a
 * timestamp, a type-based extension, the diagnosis brand and the cleaned save path, and
 * getNameForType reads it back. The header bean is created lazily by getDiagHeaderBean. Its brand
 * must be set before setNameForType for the brand to appear in the name.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.DataSaveType;
import com.jallalor.mds.sdk.datasave.model.DiagnosisHeaderBean;
import com.jallalor.mds.sdk.datasave.model.SaveNameModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataSaveItemViewPresenter implements IDataSaveItemViewPresenter, DataSaveType {

    /**
     * Each model is created on the first setNameForType for its group and then reused, so later
     * calls overwrite its fields. This holds even when the type code differs within the group,
     * such as 100 followed by 102.
     */
    private SaveNameModel nameNormal;
    private SaveNameModel nameRecord;
    private SaveNameModel nameForzen;
    /**
     * Filled only through getNameFrozenOriginal, never by setNameForType.
     */
    private SaveNameModel nameForzenOriginal;

    private DiagnosisHeaderBean mDiagnosisHeaderBean;

    private SimpleDateFormat dat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Uses dashes and an underscore instead of slashes and colons, so the text can go into a file
     * name. timeInner keeps the slashes and colons for display.
     */
    private SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
    private SimpleDateFormat timeInner = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Override
    public SaveNameModel getNameForType(int TYPE) {
        SaveNameModel mSaveNameModel = null;

        switch (TYPE) {
            case 100:
            case 101:
            case 102:
                mSaveNameModel = nameNormal;
                break;

            case 104:
            case 105:
                mSaveNameModel = nameForzen;
                break;

            case 103:
                mSaveNameModel = nameRecord;
                break;
        }

        return mSaveNameModel;
    }

    @Override
    public void setNameForType(int TYPE, String path) {

        // Unknown codes fall through every case and leave all the models unchanged.
        switch (TYPE) {
            case 100:
            case 101:
            case 102:
                if (nameNormal == null) {
                    nameNormal = new SaveNameModel();
                }
                setNameAndpath(nameNormal, TYPE, path);
                break;

            case 104:
            case 105:
                if (nameForzen == null) {
                    nameForzen = new SaveNameModel();
                }
                setNameAndpath(nameForzen, TYPE, path);
                break;

            case 103:
                if (nameRecord == null) {
                    nameRecord = new SaveNameModel();
                }
                setNameAndpath(nameRecord, TYPE, path);
                break;
        }
    }

    private void setNameAndpath(SaveNameModel mSaveNameModel, int TYPE, String path) {
        mSaveNameModel.setNameMiddle(getTime());

        mSaveNameModel.setNameTail(getNameTailSuffix(TYPE));

        // A brand of "A/B" becomes "A_B" so it cannot add a directory level. If the bean or the
        // brand is null, the model keeps whatever header it had before.
        if (mDiagnosisHeaderBean != null && mDiagnosisHeaderBean.getBrand() != null)
            mSaveNameModel.setNameHeader(mDiagnosisHeaderBean.getBrand().replace("/", "_"));

        // path must not be null. Non-overlapping "//" pairs are collapsed: "/sd//MDS/" becomes
        // "/sd/MDS/", but "///" only becomes "//".
        mSaveNameModel.setSavepath(path.replace("//", "/"));
    }


    @Override
    public SaveNameModel getNameFrozenOriginal() {

        if (nameForzenOriginal == null) {
            nameForzenOriginal = new SaveNameModel();
        }
        return nameForzenOriginal;
    }

    @Override
    public DiagnosisHeaderBean getDiagHeaderBean() {
        if (mDiagnosisHeaderBean == null) {
            mDiagnosisHeaderBean = new DiagnosisHeaderBean();
        }
        return mDiagnosisHeaderBean;
    }

    @Override
    public String getDate() {
        return dat.format(new Date());
    }

    @Override
    public String getTime() {
        return time.format(new Date());
    }

    @Override
    public String getTimeInner() {
        return timeInner.format(new Date());
    }

    /**
     * Codes 101, 103, 104 and 105 get ".txt", 100 gets ".png" and 102 gets ".pdf". Any other code
     * gets an empty suffix.
     */
    private String getNameTailSuffix(int TYPE) {

        String suffix = "";
        switch (TYPE) {
            case 101:
            case 103:
            case 104:
            case 105:
                suffix = ".txt";
                break;

            case 100:
                suffix = ".png";
                break;

            case 102:
                suffix = ".pdf";

        }

        return suffix;
    }


}
