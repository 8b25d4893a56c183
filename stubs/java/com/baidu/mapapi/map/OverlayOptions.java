// Stand-in for the Baidu map SDK's map view (plain stand-in): what can be put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
