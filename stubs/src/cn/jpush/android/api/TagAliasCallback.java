/*
 * Stand-in for the JPush push service's alias callback (cn.jpush.android.api): the push service
 * can't be had here.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
