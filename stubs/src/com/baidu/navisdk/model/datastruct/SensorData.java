package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the Baidu navigation SDK's sensor data passed to IBNavigatorListener (no members
 * are read).
 */
public class SensorData {
}
