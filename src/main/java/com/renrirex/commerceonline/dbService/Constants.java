/*
 * Holds the local database name plus the demo table's id, name and column definitions; DBService
 * inherits these and reads each TBL_DEMO_FILEDS row as a {column name, column type} pair.
 */
package com.renrirex.commerceonline.dbService;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public abstract class Constants implements ImpDBConstants{
	public static final String DB_NAME="BAO_COMONLINE_DB";
    public class TableId{
    	public static final int TBL_DEMO=1;
	}
    public class Table{
      public static final String  TABLE_DEMO="tbl_demo";
	}

    public static class TableFileds{
    	
      public static final String[][]  TBL_DEMO_FILEDS=new String[][]{{"filed_1","text"},{"filed_2","text"},{"filed_3","text"}};

	}
}
