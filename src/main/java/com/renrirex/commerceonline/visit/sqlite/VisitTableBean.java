/*
 * Names the visit table and its columns as constants matching the TABLE_VISIT schema that
 * VisitDBHelper creates.
 */
package com.renrirex.commerceonline.visit.sqlite;

public interface VisitTableBean {
    public static final String TableName="TABLE_VISIT";
    public static final String TAB_GUID = "GUID";
    public static final String TAB_NAME = "NAME";
    public static final String TAB_POSITION = "POSITION";
    public static final String TAB_COMPANY  = "COMPANY";
    public static final String TAB_CHECK = "CHECKSTATE";

}
