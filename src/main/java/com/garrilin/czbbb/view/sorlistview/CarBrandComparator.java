/*
 * Compares brands by their sort letters string: equal strings tie, a "#" sorts after every other
 * value, and any other pair is compared as plain strings.
 */
package com.garrilin.czbbb.view.sorlistview;

import com.garrilin.czbbb.model.CarBrandInfo;

import java.util.Comparator;

/**
 * 按拼音首字母排列品牌：A 到 Z，"#"（非字母开头）排在最后。
 */
public class CarBrandComparator implements Comparator<CarBrandInfo> {

	@Override
	public int compare(CarBrandInfo o1, CarBrandInfo o2) {
		String l1 = o1.getSortLetters(), l2 = o2.getSortLetters();
		if (l1.equals(l2)) {
			return 0;
		}
		if ("#".equals(l1)) {
			return 1;
		}
		if ("#".equals(l2)) {
			return -1;
		}
		// String.compareTo orders by UTF-16 code, so uppercase letters come before lowercase ones.
		return l1.compareTo(l2);
	}
}
