/*
 * Holds three integer codes that mark a location lookup as in progress, failed or succeeded.
 */
package com.renrirex.commerceonline.visit.citypicker.model;

/**
 * ***************************************************************************
 * 类功能:定位状态
 */
public class LocateState {
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;
}
