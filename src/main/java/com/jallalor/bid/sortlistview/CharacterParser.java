/*
 * Turns text into lowercase pinyin for alphabetical sorting. ASCII characters pass through
 * unchanged, and every other character goes through convert. convert checks a per-character cache,
 * then the fixed POLYPHONE readings, then the system ICU transliterator, which is looked up lazily
 * only once. The results are joined with no separators.
 */
package com.jallalor.bid.sortlistview;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 汉字转拼音：getSelling("大众") 返回 "dazhong"。
 * ASCII 字符原样保留；汉字用系统 ICU 的 Han-Latin 转写（不带声调、不带空格）；
 * 无法转写的字符原样保留（排序时归入 "#"）。
 * 逐字转写取每个字最常用的读音；品牌名中读音不同的多音字在 POLYPHONE 中给出（长安、长城读 chang）。
 */
public class CharacterParser {
    private static CharacterParser characterParser;

    /**
     * Held as Object and cast only where it is non-null. It stays null when the lookup failed, and
     * transliteratorChecked keeps the lookup from being retried.
     */
    private Object transliterator;
    private boolean transliteratorChecked;
    /**
     * Per-character results, guarded by the lock that convert holds. Characters with no letters in
     * their transliteration are cached too, as the character itself.
     */
    private final Map<Character, String> cache = new HashMap<>();
    /** 品牌名中的多音字读音 */
    private static final Map<Character, String> POLYPHONE = new HashMap<>();

    static {
        POLYPHONE.put('长', "chang");
    }

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * 把一句话中的汉字转为拼音（小写，直接相连）
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Characters below 128 skip convert, so ASCII letters, digits and punctuation keep
            // their case.
            if (c < 128) {
                buffer.append(c);
            } else {
                buffer.append(convert(c));
            }
        }
        return buffer.toString();
    }

    /**
     * Synchronized because the shared singleton's HashMap cache and its lazy transliterator setup
     * are not thread-safe on their own.
     */
    private synchronized String convert(char c) {
        String cached = cache.get(c);
        if (cached != null) {
            return cached;
        }
        // Table readings bypass both ICU and the cache, so 长 always yields chang.
        if (POLYPHONE.containsKey(c)) {
            return POLYPHONE.get(c);
        }
        String result = String.valueOf(c);
        Object t = getTransliterator();
        if (t != null) {
            String latin = ((android.icu.text.Transliterator) t).transliterate(result);
            // Keeps only ASCII letters, dropping spaces or other marks the transliterator leaves.
            // If none remain, the original character is kept.
            StringBuilder letters = new StringBuilder();
            for (int i = 0; i < latin.length(); i++) {
                char l = latin.charAt(i);
                if ((l >= 'a' && l <= 'z') || (l >= 'A' && l <= 'Z')) {
                    letters.append(l);
                }
            }
            if (letters.length() > 0) {
                result = letters.toString().toLowerCase(Locale.ROOT);
            }
        }
        cache.put(c, result);
        return result;
    }

    private Object getTransliterator() {
        if (!transliteratorChecked) {
            transliteratorChecked = true;
            try {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable e) {
                // 系统没有 ICU 转写（Android 10 以下）：汉字原样保留
                transliterator = null;
            }
        }
        return transliterator;
    }
}
