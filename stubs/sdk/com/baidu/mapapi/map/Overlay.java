// Stand-in for the Baidu map SDK's overlay base type, which can't be had here: anything a MapView
// holds in getOverlays().
package com.baidu.mapapi.map;

public abstract class Overlay {
}
