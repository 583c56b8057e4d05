package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay base type: something MapView.getOverlays() holds.
 */
public abstract class Overlay {
}
