/*
 * Orders WorkerInfo objects by their extra string so that "@" comes first, "#" comes last, and
 * everything else uses String order.
 */
package com.prireno.function.menu.mywallet.model;

import com.prireno.common.model.entity.WorkerInfo;

import java.util.Comparator;

public class IndexComparator implements Comparator {
	public int compareIndex(WorkerInfo o1, WorkerInfo o2) {
		if(o1.extra.equals(o2.extra)){
			return 0;
		}
		// Same decision as in CityComparator: o1 being "@" or o2 being "#" returns -1. Otherwise
		// "#" on the left or "@" on the right returns 1.
		if(!o1.extra.equals("@") && !o2.extra.equals("#")){
			if(o1.extra.equals("#") || o2.extra.equals("@")){
				return 1;
			} else {
				return o1.extra.compareTo(o2.extra);
			}
		}else{
			return -1;
		}
	}
	public int compare(Object lhs, Object rhs) {
		return compareIndex((WorkerInfo)lhs, (WorkerInfo)rhs);
	}

}
