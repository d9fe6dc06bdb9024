/*
 * Keeps a list of activation function paths and answers queries over it: it finds attachments,
 * filters by group number, and builds model caption and date scope lists with duplicates removed.
 * removeGroup and retainGroup change the list in place through its iterator. getGroup,
 * findFirstAttachmentGroup and the two list builders return new lists and leave this one as it is.
 * getModelNum is built on getModelNumMenuList and takes its first entry.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.text.TextUtils;

import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.CarDateScopeInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.VinUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivatePathList extends ArrayList<ActivateFunctionPath> {
    /**
     * Stops at the first path that reports an attachment, so an empty list gives false.
     */
    public boolean hasAttachment() {
        for (ActivateFunctionPath vo : this) {
            if (vo.hasAttachment()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes through the iterator because a for-each loop cannot remove items. A null groupNum
     * leaves the list unchanged, and paths whose own group number is null are never removed.
     */
    public void removeGroup(String groupNum) {
        if (groupNum != null) {
            Iterator<ActivateFunctionPath> it = this.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    ActivateFunctionPath path = it.next();
                    if (groupNum.equals(path.getGroupNum())) {
                        it.remove();
                    }
                }
            }
        }
    }


    /**
     * Matching paths keep their list order; a null groupNum gives an empty list rather than null.
     */
    public List<ActivateFunctionPath> getGroup(String groupNum) {
        List<ActivateFunctionPath> list = new ArrayList<>();
        if (groupNum != null) {
            Iterator<ActivateFunctionPath> it = this.iterator();
            while (it.hasNext()) {
                ActivateFunctionPath path = it.next();
                if (groupNum.equals(path.getGroupNum())) {
                    list.add(path);
                }
            }
        }
        return list;
    }

    /**
     * Works the opposite way to removeGroup: with a non-null groupNum, paths whose group number is
     * null are dropped too, while a null groupNum keeps every path.
     */
    public void retainGroup(String groupNum) {
        if (groupNum != null) {
            Iterator<ActivateFunctionPath> it = this.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    ActivateFunctionPath path = it.next();
                    if (!groupNum.equals(path.getGroupNum())) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Returns null when no path has an attachment, including when the list is empty.
     */
    public ActivateFunctionPath findFirstAttachment() {
        for (ActivateFunctionPath vo : this) {
            if (vo.hasAttachment()) {
                return vo;
            }
        }
        return null;
    }

    /**
     * Returns null when no path has a model number with a caption that VinUtils can find.
     */
    public ModelCaptionInfo getModelNum() {
        List<ModelCaptionInfo> list = getModelNumMenuList();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Keeps only the first path for each model number. For example, paths A(X), B(X) and C(Y) give
     * captions for X and Y, with vds and scope set from A and C. A model number is marked as seen
     * before its lookup, so if the lookup returns null, later paths with that number are skipped
     * as well.
     */
    public List<ModelCaptionInfo> getModelNumMenuList() {
        List<ModelCaptionInfo> list = new ArrayList<>();
        List<String> modelNumList = new ArrayList<>();
        Iterator<ActivateFunctionPath> it = this.iterator();
        while (it.hasNext()) {
            ActivateFunctionPath next = it.next();
            if (next.hasModelNum()) {
                String modelNum = next.getModelNum();
                if (!modelNumList.contains(modelNum)) {
                    modelNumList.add(modelNum);
                    ModelCaptionInfo modelCaptionInfo = VinUtils.findModelCaption(modelNum, next.getCountry(), next.getBrand());
                    if(modelCaptionInfo!=null){
                        modelCaptionInfo.setVds(next.getVds());
                        modelCaptionInfo.setScope(next.getScope());
                        list.add(modelCaptionInfo);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Matches scopes through List.contains and therefore equals, and skips paths with a null
     * scope. Each scope's entry takes its model number and vds from the first path that has that
     * scope.
     */
    public List<CarDateScopeInfo> getCarDateScopeList(){
        List<CarDateScopeInfo> list = new ArrayList<>();
        List<Object> scopeList = new ArrayList<>();
        Iterator<ActivateFunctionPath> it = this.iterator();
        while (it.hasNext()) {
            ActivateFunctionPath next = it.next();
            if(next.getScope()!=null){
                if(!scopeList.contains(next.getScope())) {
                    scopeList.add(next.getScope());
                    CarDateScopeInfo scopeInfo = new CarDateScopeInfo();
                    scopeInfo.setDateScope(next.getScope());
                    scopeInfo.setModelNum(next.getModelNum());
                    scopeInfo.setVds(next.getVds());
                    list.add(scopeInfo);
                }
            }
        }
        return list;
    }

    /**
     * The first attachment path sets the group, and later attachment paths join only if their
     * group number matches it. The result keeps list order and is empty when no path has an
     * attachment.
     */
    public List<ActivateFunctionPath> findFirstAttachmentGroup() {
        List<ActivateFunctionPath> list = new ArrayList<>();
        ActivateFunctionPath firstPath = null;
        for (ActivateFunctionPath path : this) {
            if (path.hasAttachment()) {
                if (firstPath != null) {
                    // A null group number on the first attachment path matches only null groups.
                    if (TextUtils.equals(firstPath.getGroupNum(), path.getGroupNum())) {
                        list.add(path);
                    }
                } else {
                    list.add(path);
                    firstPath = path;
                }
            }
        }
        return list;
    }
}
