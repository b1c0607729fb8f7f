/*
 * Orders CityItem objects by firstLetter so that "@" comes before every other value, "#" comes
 * after every other value, and the remaining letters use plain String order. compare casts both
 * arguments to CityItem, so a list of any other element type fails with a ClassCastException.
 */
package com.prireno.function.menu.mywallet.model;

import java.util.Comparator;

public class CityComparator implements Comparator {
	public int compareFirstLetter(CityItem o1, CityItem o2) {
		if(o1.firstLetter.equals(o2.firstLetter)){
			return 0;
		}
		// This branch runs unless o1 is "@" or o2 is "#"; either of those puts o1 first (-1). For
		// example, "#" against "A" returns 1 and "A" against "@" returns 1.
		if(!o1.firstLetter.equals("@") && !o2.firstLetter.equals("#")){
			if(o1.firstLetter.equals("#") || o2.firstLetter.equals("@")){
				return 1;
			} else {
				return o1.firstLetter.compareTo(o2.firstLetter);
			}
		}else{
			return -1;
		}
	}
	public int compare(Object lhs, Object rhs) {
		return compareFirstLetter((CityItem)lhs, (CityItem)rhs);
	}

}
