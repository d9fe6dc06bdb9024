/*
 * Orders SortModel items by sort letter and breaks ties with the pinyin of the name. letterOf maps
 * a missing letter, or one that is not a single A-Z character, to #.
 */
package com.jallalor.bid.sortlistview;

import java.util.Comparator;

/**
 * 按首字母排序：A-Z 在前，"#"（非字母开头）在最后；同一字母内按名称拼音排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = letterOf(o1);
        String l2 = letterOf(o2);
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        // Needed because # sorts before A as a character. This check puts every # item after all
        // the letters.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int c = l1.compareTo(l2);
        if (c != 0) {
            return c;
        }
        CharacterParser parser = CharacterParser.getInstance();
        // Lowercased so that case in the ASCII parts of names does not split otherwise equal
        // pinyin.
        String p1 = parser.getSelling(o1.getName() == null ? "" : o1.getName()).toLowerCase();
        String p2 = parser.getSelling(o2.getName() == null ? "" : o2.getName()).toLowerCase();
        return p1.compareTo(p2);
    }

    private static String letterOf(SortModel model) {
        String letter = model.getSortLetters();
        if (letter == null || !letter.matches("[A-Z]")) {
            return "#";
        }
        return letter;
    }
}
