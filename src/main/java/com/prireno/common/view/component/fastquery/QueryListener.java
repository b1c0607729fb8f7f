/*
 * Callback that receives a query result as a string.
 */
package com.prireno.common.view.component.fastquery;

public interface QueryListener {

    void onQueryResult(String result);

}
