/*
 * Prepares vehicle brand lists for an alphabetic index. Two methods tag each VehicleData or
 * VehicleMenu with an uppercase sort letter, taken from the first character of the CharacterParser
 * output for its brand or caption, and use "#" for anything outside A to Z. Another method moves
 * entries with permission ahead of those without. The last turns a list of letters into the
 * deduplicated, sorted side-bar array, headed by "#" for any non-null input. Each list method
 * changes and returns the list it was given.
 */
package com.jallalor.mds.sdk.sort;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * 项目名称：JbtDiagnoseSdk
 * 包    名：com.jallalor.mds.sdk.sort
 */

public class SortUtils {

    /**
     * 选车品牌排序
     */
    public static List<VehicleData> getSortBrandList(List<VehicleData> vehicleDataList) {
        CharacterParser characterParser = CharacterParser.getInstance();
        for (int i = 0; i < vehicleDataList.size(); i++) {
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(vehicleDataList.get(i).getVehicleBrand());
            // An empty parser result gets "#", the same as a first character that is not a letter.
            if (!"".equals(pinyin)) {
                // Trimming first means leading spaces do not decide the letter: "bao ma" gives
                // "B", while "3 xi" gives "3", which fails the A-Z test and becomes "#".
                String sortString = pinyin.trim().substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {//正则判断sortString类型为
                    vehicleDataList.get(i).setSortLetter(sortString.toUpperCase());//如果是字母A-Z设置为大写类型
                } else {
                    vehicleDataList.get(i).setSortLetter("#");
                }
            } else {
                // TODO: 日文韩文需要转换处理
                vehicleDataList.get(i).setSortLetter("#");
            }
        }
        // Only the sort letters are set here, and the list keeps its original order.
        return vehicleDataList;
    }

    /**
     * 选车onLine 品牌排序
     *
     */
    public static List<VehicleMenu> getSortBrandListOri(List<VehicleMenu> vehicleDataList) {
        CharacterParser characterParser = CharacterParser.getInstance();
        for (int i = 0; i < vehicleDataList.size(); i++) {
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(vehicleDataList.get(i).getCaption());
            if (!"".equals(pinyin)) {
                // Unlike the VehicleData version, there is no trim here, so a caption whose parser
                // output starts with a space gets "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {//正则判断sortString类型为
                    vehicleDataList.get(i).setSortLetter(sortString.toUpperCase());//如果是字母A-Z设置为大写类型
                } else {
                    vehicleDataList.get(i).setSortLetter("#");
                }
            } else {
                // TODO: 日文韩文需要转换处理
                vehicleDataList.get(i).setSortLetter("#");
            }
        }
        return vehicleDataList;
    }

    /**
     * 按照权限排序品牌
     */
    public static List<VehicleMenu> SortBrandList(List<VehicleMenu> vehicleDataList) {
        // Collections.sort is stable, so each group keeps its original order: [A(no), B(yes),
        // C(no), D(yes)] becomes [B, D, A, C].
        Collections.sort(vehicleDataList, new Comparator<VehicleMenu>() {
            @Override
            public int compare(VehicleMenu o1, VehicleMenu o2) {
                boolean perm1 = o1.isHavePermission();
                boolean perm2 = o2.isHavePermission();
                // The XOR is true only when exactly one entry has permission; two entries with the
                // same permission compare as equal.
                if (perm1 ^ perm2) {
                    return perm1 ? -1 : 1;
                }

                return 0;
            }
        });

        return vehicleDataList;
    }

    /**
     * 获取SideBar字母
     */
    public static String[] getLetterSideBar(List<String> listLetter) {
        // A null input gives an empty array, with no "#" entry.
        if (listLetter == null) return new String[]{};
        List<String> array = new ArrayList<>();
        List<String> listSideBar = new ArrayList<>();

        // Keeps the first occurrence of each letter by scanning the letters already stored, so
        // repeated letters are dropped while the input order is kept until the sort.
        for (int i = 0; i < listLetter.size(); i++) {
            if (array.size() != 0) {
                int j = 0;
                for (; j < array.size(); j++) {
                    if (listLetter.get(i).equals(array.get(j))) {
                        break;
                    }

                    // The last stored entry has been checked without a match, so the letter is
                    // new; the break stops the loop from visiting the entry just added.
                    if (j == array.size() - 1) {
                        array.add(listLetter.get(i));
                        break;
                    }
                }
            } else {
                array.add(listLetter.get(i));
            }
        }

        // Reached only when the input list is empty.
        if (array.size() == 0) {
            return new String[]{"#"};
        }

        // Uses natural String order, so uppercase letters come before lowercase ones.
        Collections.sort(array);
        listSideBar.add("#");
        listSideBar.addAll(array);

        // For example, ["C","A","C"] becomes ["#","A","C"].
        String[] str = new String[listSideBar.size()];

        listSideBar.toArray(str);

        return str;
    }
}
