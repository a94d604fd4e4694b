// Stand-in for the map SDK's overlay base (com.baidu.mapapi.map.Overlay), the element type of
// MapView.getOverlays().
package com.baidu.mapapi.map;

public class Overlay {
}
