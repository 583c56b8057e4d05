/*
 * Single shared instance whose one output format is set up in the private constructor and reused
 * by every call. toPinyin walks the text one char at a time, asks pinyin4j for that char's
 * readings, and builds the result from them.
 */
package com.garrilin.czbbb.view.sorlistview;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、不带声调，交给 pinyin4j）：汉字换成它的第一个读音，其他字符原样保留。
 */
public class PinyinHelper {
	private static final PinyinHelper instance = new PinyinHelper();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static PinyinHelper getInstance() {
		return instance;
	}

	public String toPinyin(String text) {
		StringBuilder pinyin = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				// Throws only for an invalid format combination; if it did, readings would stay
				// null and the char would be copied as it is.
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// 上面的格式组合是合法的
			}
			// A character with several readings always takes the first. Example: "a中1" gives
			// "azhong1", because the letter and digit get no readings and are copied.
			pinyin.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
		}
		return pinyin.toString();
	}
}
