/*
 * Column type strings that table definitions use for their column name/type pairs.
 */
package com.renrirex.commerceonline.core.locationDb;

public interface ImpDBConstants {
    /**
     * 字段的数据类型
     */
    String FILED_TYPE_INTEGER = "INTEGER";
    String FILED_TYPE_TEXT = "text";
    String FILED_TYPE_REAL="real";
}
