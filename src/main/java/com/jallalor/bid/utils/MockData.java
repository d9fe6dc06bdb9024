/*
 * Supplies fixed placeholder data: lists of remote image address strings and an array of Chinese
 * service labels. Each method builds a new list or array on every call, so a caller may change
 * what it gets without affecting other callers. No network access happens here. Several lists
 * repeat the same entries, so they are longer than their number of distinct images.
 */
package com.jallalor.bid.utils;

import java.util.ArrayList;
import java.util.List;

public class MockData {

    public static ArrayList<String> getBannerList() {
        // Two entries, returned as an ArrayList rather than a List.
        ArrayList<String> list = new ArrayList<String>();
        // Both addresses use plain http, which newer Android releases block by default unless
        // cleartext traffic is allowed.
        list.add("http://image.demo-host.example/jbt/WechatIMG14.png");
        list.add("http://image.demo-host.example/jbt/WechatIMG15.png");
        return list;
    }

    public static List<String> getActList() {
        // Nine entries made of three distinct addresses repeated three times in the same order, so
        // positions 0, 3 and 6 hold the same image.
        List<String> refs = new ArrayList<String>();
        refs.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1525775657228&di=45b7634832fc86eda82ca3006b0ff222&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F14%2F85%2F29%2F50t58PICuba_1024.jpg");
        refs.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1525775680530&di=928ae919491beab5d8f67248be0e44cb&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F17%2F04%2F64%2F92J58PICwQP_1024.jpg");
        refs.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1525775696550&di=9de7d77645f2ab23ba88ef6892bc00b5&imgtype=0&src=http%3A%2F%2Fpic2.ooopic.com%2F11%2F47%2F18%2F34b1OOOPICa8.jpg");
        refs.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1525775657228&di=45b7634832fc86eda82ca3006b0ff222&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F14%2F85%2F29%2F50t58PICuba_1024.jpg");
        refs.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1525775680530&di=928ae919491beab5d8f67248be0e44cb&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F17%2F04%2F64%2F92J58PICwQP_1024.jpg");
        refs.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1525775696550&di=9de7d77645f2ab23ba88ef6892bc00b5&imgtype=0&src=http%3A%2F%2Fpic2.ooopic.com%2F11%2F47%2F18%2F34b1OOOPICa8.jpg");
        refs.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1525775657228&di=45b7634832fc86eda82ca3006b0ff222&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F14%2F85%2F29%2F50t58PICuba_1024.jpg");
        refs.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1525775680530&di=928ae919491beab5d8f67248be0e44cb&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F17%2F04%2F64%2F92J58PICwQP_1024.jpg");
        refs.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1525775696550&di=9de7d77645f2ab23ba88ef6892bc00b5&imgtype=0&src=http%3A%2F%2Fpic2.ooopic.com%2F11%2F47%2F18%2F34b1OOOPICa8.jpg");
        return refs;
    }


    public static String[] getManagerLables() {
        // Ten labels; "安装" appears at index 2 and again at index 9, so code that keys on label
        // text sees a duplicate.
        String[] s = {"轮胎","换轮胎","安装","洗车","保养保养","改装","打蜡","轮胎轮胎","改装打蜡洗","安装"};
        return s;

    }

    public static List<String> getCarTypes() {
        // Nine entries drawn from three distinct addresses in an irregular order: the first
        // appears at indexes 0, 3, 5 and 8, the second at 1, 4 and 6, and the third, the only
        // plain-http one, at 2 and 7.
        List<String> refs = new ArrayList<String>();
        refs.add("https://bpic.588ku.com/element_pic/00/03/69/48568bd04d268e0.jpg!/fw/254/quality/90/unsharp/true/compress/true");
        refs.add("https://bpic.588ku.com/element_pic/00/03/69/75568bd0687fce7.jpg!/fw/254/quality/90/unsharp/true/compress/true");
        refs.add("http://bpic.588ku.com/element_origin_min_pic/00/03/69/33568bd047964c4.jpg!r650");
        refs.add("https://bpic.588ku.com/element_pic/00/03/69/48568bd04d268e0.jpg!/fw/254/quality/90/unsharp/true/compress/true");
        refs.add("https://bpic.588ku.com/element_pic/00/03/69/75568bd0687fce7.jpg!/fw/254/quality/90/unsharp/true/compress/true");
        refs.add("https://bpic.588ku.com/element_pic/00/03/69/48568bd04d268e0.jpg!/fw/254/quality/90/unsharp/true/compress/true");
        refs.add("https://bpic.588ku.com/element_pic/00/03/69/75568bd0687fce7.jpg!/fw/254/quality/90/unsharp/true/compress/true");
        refs.add("http://bpic.588ku.com/element_origin_min_pic/00/03/69/33568bd047964c4.jpg!r650");
        refs.add("https://bpic.588ku.com/element_pic/00/03/69/48568bd04d268e0.jpg!/fw/254/quality/90/unsharp/true/compress/true");
        return refs;
    }
}
