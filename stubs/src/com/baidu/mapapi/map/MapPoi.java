/*
 * Stand-in for the Baidu map SDK's point of interest (com.baidu.mapapi.map.MapPoi); the stand-in
 * map shows none.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
