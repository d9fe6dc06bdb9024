/*
 * Turns a directory on disk into the flat menu list the data-save screen shows.
 * parseDataSaveMenuForPath picks which directory to list and sets bRootPath, then builds one entry
 * per child in descending name order. For each child, getMenuGrade sets its type from the folder
 * name, and getDataSaveFileInfo counts its entries. For unrecognised folders, getDataSaveFileInfo
 * also fills mDataSaveMenuListTmp with the folder's files, and those entries are placed right
 * after the folder in mDataSaveMenuList. setRootPath must have been called before any call with
 * isParent false, because that branch compares the target against rootPath.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import com.jallalor.mds.sdk.datasave.views.IDataSaveShowOperateResult;
import com.jallalor.mds.sdk.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 解析数据保存目录，生成对应的菜单列表
 */
public class DataSaveShowPresenter extends DataSaveShowBasePresenter implements IDataSaveShowPresenter {

    /**
     * Rebuilt on every successful parseDataSaveMenuForPath call and handed out as the same object
     * by getDataMenuList.
     */
    private List<DataSaveMenu> mDataSaveMenuList;//存放创建的Menu集合
    /**
     * Scratch list holding the children of one unrecognised folder while that folder's entry is
     * being built.
     */
    private List<DataSaveMenu> mDataSaveMenuListTmp;
    /**
     * Compared with slashes stripped, so "/sdcard/mds" and "/sdcard/mds/" count as the same root.
     */
    private String rootPath;//根路径
    private Context mContext;
    private IDataSaveShowOperateResult mIDataSaveShowOperateResult;//UI操作回调

    public DataSaveShowPresenter(Context mContext, IDataSaveShowOperateResult mIDataSaveShowOperateResult) {
        this.mContext = mContext;
        this.mIDataSaveShowOperateResult = mIDataSaveShowOperateResult;
        mDataSaveMenuList = new ArrayList<>();
        mDataSaveMenuListTmp = new ArrayList<>();
    }

    /**
     * 关键代码：变更当前路径，通过条件来判断解析的路径
     *
     * @param menu
     * @param isParent true :menu的Path可解析，直接进行解析；
     *                 false：menu的getMenuParentPath路径获取其当前副文件，解析；
     */
    @Override
    public void parseDataSaveMenuForPath(DataSaveMenu menu, boolean isParent) {
        // Opening a menu lists the menu's own path; going back lists the directory above menu's
        // parent path, which is the level above the one currently shown.
        if (null == menu) return;//如果为null 则无法进行下一步操作，直接返回

        String path = ""; //路径
        if (isParent) {
            bRootPath = false;
            path = menu.getMenuPath();
        } else {
            String oldPath = menu.getMenuParentPath();//拿到旧的路径
            if (null == oldPath) {
                path = menu.getMenuPath();//已经在最顶层
            } else {
                // Example: a parent path of "/sdcard/mds/DTC" cuts at the last slash and gives
                // "/sdcard/mds", the directory to list when going back.
                int index = oldPath.lastIndexOf("/");
                path = oldPath.substring(0, index);//拿到文件的父路径
            }
            // Removes every slash before comparing, so any root written with or without a trailing
            // slash still matches; only this branch sets the flag to true.
            String strippedPath = path.replace("/", "");
            oldPath = rootPath.replace("/", "");
            if (strippedPath.equals(oldPath)) {
                bRootPath = true;
            }
        }

        // An empty path leaves both lists untouched, so the previously shown menu stays as it was.
        if (TextUtils.isEmpty(path)) return;//如果为空则返回

        // 一切准备就绪,开始菜单赋值
        mDataSaveMenuList.clear();
        mDataSaveMenuListTmp.clear();

        File oldFile = new File(path);
        File[] childFiles = oldFile.listFiles();
        // Arrays.asList is backed by childFiles, so sorting files also sorts the array in place,
        // and walking it from the end yields names in descending order.
        List<File> files = Arrays.asList(childFiles);
        Collections.sort(files);//排序文件夹下的子文件
        // Counts every child, including empty folders that the loop below deletes and leaves out
        // of the list.
        menu.setFileNums(childFiles.length);//给父菜单赋值
        for (int i = childFiles.length - 1; i >= 0; --i) {//从后往前给文件赋值
            DataSaveMenu childMenu = new DataSaveMenu();
            if (childFiles[i].isFile()) {
                childMenu.setFile(true);
            } else {
                childMenu.setFile(false);
            }
            childMenu.setHasParent(true);//现在不是根目录，有父母了
            childMenu.setMenuParentPath(path);//把当前子节点的父节点路径赋给该节点
            childMenu.setMenuParent(menu);
            childMenu.setMenuPath(childFiles[i].getAbsolutePath());//赋予当前绝对路径
            childMenu.setMenuName(childFiles[i].getName());//赋予名字
            mDataSaveMenuListTmp.clear();
            // Sets the child's type, file count and name, and for an unrecognised folder refills
            // mDataSaveMenuListTmp with its contents.
            parseMenuGrade(childMenu);
            // Only unrecognised folders (type 2) with no entries are hidden and deleted; named
            // folders such as DTC stay in the list even when empty.
            if (childFiles[i].isDirectory() && childMenu.getFileNums() == 0 && childMenu.getMenuType() == 2) {//空文件夹不用显示
                if (menu.getHasParent())//根目录的不能删除
                    FileUtil.delFolder(childMenu.getMenuPath());//如果该文件夹为空，则直接删除文件夹
            } else {
                mDataSaveMenuList.add(childMenu);
                // Copies the tmp list filled for this child by parseMenuGrade; it is cleared
                // before each child, so a child that returned early adds nothing.
                mDataSaveMenuList.addAll(mDataSaveMenuListTmp);
            }
        }


    }

    private void parseMenuGrade(DataSaveMenu menu) {
        if (null == menu) return;//如果为null 则无法进行下一步操作，直接返回
        getMenuGrade(menu);
    }

    /**
     * 解析目录名称，对应的文件类型
     *
     * @param menu
     */
    private void getMenuGrade(DataSaveMenu menu) {
        if (null == menu) return;
        String path = menu.getMenuPath();
        if (TextUtils.isEmpty(path)) return;
        // Keeps only the last path segment, e.g. "/sdcard/mds/REPORT" becomes "REPORT", and
        // matches it against the fixed folder names.
        path = path.substring(path.lastIndexOf("/") + 1, path.length());
        String fileTypeName = "";
        int type = -1;
        if (path.equals("DTC")) {//如果解析出是DTC类型
            type = 0;
            fileTypeName = "DTC";
        } else if (path.equals("VEHICLE")) {//如果解析出来是 VEHICLE类型
            type = 0;
            fileTypeName = "VEHICLE";
        } else if (path.equals("DATA_STREAM")) {//如果解析出来是DATA_STREAM类型
            type = 0;
            fileTypeName = "DATA_STREAM";
            //这个是目录结构
        } else if (path.equals("FROZEN_DATA_STREAM")) { //如果解析出来是FROZEN_DATA_STREAM类型
            // A FROZEN_DATA_STREAM folder is left without a type, count or name assigned here, so
            // it keeps whatever DataSaveMenu holds by default.
            return;
        } else if (path.equals("SCREENSHOT")) { //如果解析出来是SCREENSHOT类型
            fileTypeName = "SCREENSHOT";
            type = 1;
        } else if (path.equals("REPORT")) { //如果解析出来是REPORT类型
            fileTypeName = "REPORT";
            type = 1;
        } else if (path.equals("REPLAY")) { //如果解析出来是REPLAY类型
            fileTypeName = "REPLAY";
            type = 1;
        } else { //其它目录
            type = 2;
        }
        menu.setMenuType(type);
        // Runs before the name is set below because getDataSaveFileInfo first overwrites the name
        // with the file name.
        getDataSaveFileInfo(menu);
        if (type == 1 || type == 0) {
            menu.setMenuName(fileTypeName);
        }
    }


    /**
     * 真正获取到路径后的触发操作,在这里赋值菜单
     */
    private void getDataSaveFileInfo(DataSaveMenu menu) {
        if (null == menu) return;
        String path = menu.getMenuPath();
        File file = new File(path);
        menu.setMenuName(file.getName());
        File[] fileArray = file.listFiles();
        // listFiles gives null for a plain file or a path that can't be listed, so such an entry
        // reports zero files and adds no children.
        if (null == fileArray || fileArray.length == 0) {
            menu.setFileNums(0);
            return;
        }
        mDataSaveMenuListTmp.clear();
        menu.setFileNums(fileArray.length);
        int type = menu.getMenuType();
        // Types 0 and 1 only get their entry count here; their contents are listed when the user
        // opens them through parseDataSaveMenuForPath.
        if (type == 1 || type == 0) { //如果类型是0或1直接不操作
            return;
        }
        // Walks listFiles in its unsorted order from the end, so these children are not
        // name-ordered the way the top level is.
        for (int i = fileArray.length - 1; i >= 0; --i) {//从后往前给文件赋值
            DataSaveMenu childMenu = new DataSaveMenu();
            if (fileArray[i].isFile()) {
                childMenu.setFile(true);
            } else {
                childMenu.setFile(false);
            }
            childMenu.setHasParent(true);//现在不是根目录，有父母了
            childMenu.setMenuParentPath(path);//把当前子节点的父节点路径赋给该节点
            childMenu.setMenuParent(menu);
            childMenu.setMenuPath(fileArray[i].getAbsolutePath());//赋予当前绝对路径
            childMenu.setMenuName(fileArray[i].getName());//赋予名字
            // Every child is marked type 1, whether it is a file or a folder, so ifCanClickOn only
            // rejects it if the path no longer exists.
            childMenu.setMenuType(1);// 赋予文件类型
            childMenu.setFileType(parseFileSuffix(fileArray[i].getName()));//确定文件类型
            mDataSaveMenuListTmp.add(childMenu);
        }
    }


    @Override
    public void setRootPath(String path) {
        this.rootPath = path;
    }

    @Override
    public boolean ifCanClickOn(DataSaveMenu menu) {
        // Type 2 entries are never clickable; any other entry is clickable only while its path
        // still exists on disk, for example one that was deleted after listing returns false.
        int type = menu.getMenuType();
        if (type == 2) {//如果是不合法的类型的，则无法点击
            return false;
        } else {
            File file = new File(menu.getMenuPath());
            if (!file.exists()) return false;//判断文件是否存在
        }
        return true;
    }


    /**
     * Set true when a backward parse lands on rootPath and false when a menu is opened; callers
     * can also set it directly.
     */
    private boolean bRootPath = false;//判断是否在根目录

    /**
     * 变更状态信息量
     *
     * @param status
     */
    @Override
    public void setbRootPath(boolean status) {
        this.bRootPath = status;
    }

    @Override
    public boolean isbRootPath() {
        return bRootPath;
    }



    /**
     * 获取当前菜单信息
     */
    @Override
    public List<DataSaveMenu> getDataMenuList() {
        // Returns the internal list itself, so its contents change when the next
        // parseDataSaveMenuForPath call clears and refills it.
        return mDataSaveMenuList;
    }

    @Override
    public String getSecondTitle(String path) {
        // Only the three type-0 folder names get localised titles; any other name, including
        // SCREENSHOT or REPORT, is returned unchanged.
        if (path.equals("DATA_STREAM")) {//如果解析出来是DATA_STREAM类型
            return mContext.getString(R.string.data_save_function_fragment_manager_data_stream);
        } else if (path.equals("DTC")) {//如果解析出来是DTC类型
            return mContext.getString(R.string.data_save_function_fragment_manager_dtc);
        } else if (path.equals("VEHICLE")) {//如果解析出来是 VEHICLE类型
            return mContext.getString(R.string.data_save_function_fragment_manager_vehicle_info);
        }
        return path;
    }
}
