/*
 * Holds a shared message string shown when the network is poor.
 */
package com.util;

/**
 * 常量类
 */
public class Constant {

    public static final String NO_NETWORK_DOWN_TOAST = "当前网络环境差";
}
