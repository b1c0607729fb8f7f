/*
 * Stand-in for the Baidu location SDK's listener (com.baidu.location.BDLocationListener): the
 * LocationClient stand-in hands each position to it.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
