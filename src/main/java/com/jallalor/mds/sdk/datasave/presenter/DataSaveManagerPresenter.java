/*
 * Turns saved-data folders into menu entries for the data-save view. parseStepFirstTitle lists the
 * direct children of a directory and marks each as a file or a folder. parseStepSecondTitle
 * returns two fixed top-level entries. The view is stored at construction.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.views.IDataSaveManagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataSaveManagerPresenter implements IDataSaveManagerPresenter {

    private IDataSaveManagerView mIDataSaveManagerView;

    private List<DataSaveMenu> listTitle;


    public DataSaveManagerPresenter(IDataSaveManagerView mIDataSaveManagerView) {
        this.mIDataSaveManagerView = mIDataSaveManagerView;
    }

    @Override
    public List<DataSaveMenu> parseStepFirstTitle(String parentPath) {

        // An empty or null path gives null, not an empty list.
        if (TextUtils.isEmpty(parentPath)) {
            return null;
        }

        File file = new File(parentPath);
        List<DataSaveMenu> listMenu = null;
        // listFiles returns null when the path is not a readable directory. Together with the
        // empty-folder check, this means the method never returns an empty list, only null or a
        // filled one.
        File[] filesSave = file.listFiles();

        if (filesSave != null && filesSave.length != 0) {
            listMenu = new ArrayList<>();
            // Walks backwards, so the entries come out in the reverse of listFiles order.
            for (int i = filesSave.length - 1; i >= 0; i--) {
                DataSaveMenu mDataSaveMenu = new DataSaveMenu();
                if (filesSave[i].isFile()) {
                    mDataSaveMenu.setFile(true);
                } else {
                    mDataSaveMenu.setFile(false);
                }

                mDataSaveMenu.setHasParent(true);
                mDataSaveMenu.setMenuParentPath(parentPath);
                mDataSaveMenu.setMenuPath(filesSave[i].getAbsolutePath());
                mDataSaveMenu.setMenuName(filesSave[i].getName());

                listMenu.add(mDataSaveMenu);

            }
        }


        return listMenu;
    }

    /**
     * A new list is built on each call, so callers may change it freely.
     */
    @Override
    public List<DataSaveMenu> parseStepSecondTitle() {
        List<DataSaveMenu> list = new ArrayList<>();

        DataSaveMenu mDataSaveMenu = new DataSaveMenu();
        mDataSaveMenu.setMenuName("LOCAL");
        list.add(mDataSaveMenu);

        mDataSaveMenu = new DataSaveMenu();
        mDataSaveMenu.setMenuName("SERIVCE");
        list.add(mDataSaveMenu);

        return list;

    }
}
