/*
 * Spells text in pinyin through the pinyin4j library, one word per Chinese character, separated by
 * single spaces. getInstance lazily makes one shared helper whose format is lower case, toneless
 * and writes ü as v. getPinyin hands that shared format to a new Converter and runs convert. A
 * caller can instead build a Converter with its own format through getConverter.
 */
package pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in pinyin (pinyin4j), lower case without tones, one word per
 * character: "微信" gives "wei xin". Other characters pass through as they are.
 */
public final class PinyinHelper {
    /**
     * Made on the first getInstance call; the method is synchronized so that two threads can't
     * each create one.
     */
    private static PinyinHelper sInstance;

    /**
     * Public and mutable: getPinyin passes this same object to each Converter, so a change to it
     * alters every later getPinyin result.
     */
    public final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PinyinHelper();
        }
        return sInstance;
    }

    public Converter getConverter(HanyuPinyinOutputFormat format) {
        return new Converter(format);
    }

    /** The pinyin of the text with the default format. */
    public String getPinyin(String text) {
        return getConverter(format).convert(text);
    }

    public static final class Converter {
        private final HanyuPinyinOutputFormat format;

        Converter(HanyuPinyinOutputFormat format) {
            this.format = format;
        }

        /**
         * Null gives "". For "微信A": "wei", then a space because the last char is not one, then
         * "xin", then a space before 'A' because lastWasPinyin is set, giving "wei xin A".
         */
        public String convert(String text) {
            if (text == null) {
                return "";
            }
            StringBuilder out = new StringBuilder();
            boolean lastWasPinyin = false;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                String[] spellings = null;
                try {
                    // Non-Chinese characters give no spellings here, and they take the
                    // pass-through branch below.
                    spellings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // Not reached with the formats built here.
                }
                // A character with several readings keeps only its first spelling.
                if (spellings != null && spellings.length > 0) {
                    // Checking for an existing trailing space keeps "A 微" from becoming "A  wei"
                    // with a doubled space.
                    if (out.length() > 0 && out.charAt(out.length() - 1) != ' ') {
                        out.append(' ');
                    }
                    out.append(spellings[0]);
                    lastWasPinyin = true;
                } else {
                    // A plain space after pinyin already separates the words, so no extra one is
                    // added.
                    if (lastWasPinyin && c != ' ') {
                        out.append(' ');
                    }
                    out.append(c);
                    lastWasPinyin = false;
                }
            }
            return out.toString();
        }
    }
}
