/*
 * Orders beans by index letter, placing "@" before every other letter and "#" after them, with
 * other letters compared as strings.
 */
package com.jallalor.cly.view.carmodelview;

import java.util.Comparator;

public class CarViewBeanComparator implements Comparator<CarViewBean> {

	@Override
	public int compare(CarViewBean o1, CarViewBean o2) {
		if (o1.getLetter().equals(o2.getLetter())) {
			return 0;
		} else if (o1.getLetter().equals("@") || o2.getLetter().equals("#")) {
			return -1;
		} else if (o1.getLetter().equals("#") || o2.getLetter().equals("@")) {
			return 1;
		} else {
			return o1.getLetter().compareTo(o2.getLetter());
		}
	}

}
