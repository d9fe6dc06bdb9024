package com.jallalor.mds.sdk.sort;

/**
 * 汉字转拼音, 用于品牌按字母分组: 与 bid 的品牌排序是同一套规则。
 */
public class CharacterParser extends com.jallalor.bid.sortlistview.CharacterParser {

    private static CharacterParser mInstance;

    public static synchronized CharacterParser getInstance() {
        if (mInstance == null) {
            mInstance = new CharacterParser();
        }
        return mInstance;
    }
}
