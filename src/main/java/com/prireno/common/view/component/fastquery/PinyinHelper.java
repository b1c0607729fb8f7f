/*
 * Converts text to pinyin one character at a time using pinyin4j, with a shared lowercase,
 * toneless format that writes ü as v. Characters that have no reading are appended unchanged. A
 * single lazily created instance holds the format; getInstance is synchronized, so concurrent
 * first calls still create only one instance.
 */
package com.prireno.common.view.component.fastquery;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin (lower case, no tones) so lists can be sorted and indexed by
 * letter; other characters are kept as they are.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as the letter v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /** "张三" gives "zhangsan"; null gives "". */
    public String getSpelling(String text) {
        StringBuilder spelling = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            // Stays null if the conversion throws, so the character is kept as it is.
            String[] pinyins = null;
            try {
                pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
            }
            if (pinyins != null && pinyins.length > 0) {
                // A character with several readings yields several strings, and only the first one
                // is used.
                spelling.append(pinyins[0]);
            } else {
                // Characters with no pinyin reading, such as digits or Latin letters, are appended
                // as they are.
                spelling.append(c);
            }
        }
        return spelling.toString();
    }
}
