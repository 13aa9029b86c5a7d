/*
 * Carries four values for one report entry: a name, two ints (mStatementsPic and mUnRead) and the
 * string mStock_unm. Each has a plain getter and setter.
 */
package com.renrirex.commerceonline.bbts.entity;

public class Statements {
	
	private String mStatementsName;
	private int mStatementsPic;
	private int mUnRead;
	private String mStock_unm;
	/**
	 * Every field keeps its default, which is null for the strings and 0 for the ints.
	 */
	public Statements(){
		
	}
	/**
	 * mStatementsPic and mUnRead stay at 0.
	 */
	public Statements(String mStatementsName,String mStock_unm){
		this.mStatementsName=mStatementsName;
		this.mStock_unm=mStock_unm;
	}
	
	/**
	 * mStock_unm stays null.
	 */
	public Statements(String mStatementsName,int mStatementsPic,int mUnRead){
		this.mStatementsName=mStatementsName;
		this.mStatementsPic=mStatementsPic;
		this.mUnRead=mUnRead;
	}
	
	public String getmStatementsName() {
		return mStatementsName;
	}

	public void setmStatementsName(String mStatementsName) {
		this.mStatementsName = mStatementsName;
	}

	public int getmStatementsPic() {
		return mStatementsPic;
	}
	
	public void setmStatementsPic(int mStatementsPic) {
		this.mStatementsPic = mStatementsPic;
	}

	public int getmUnRead() {
		return mUnRead;
	}

	public void setmUnRead(int mUnRead) {
		this.mUnRead = mUnRead;
	}

	public String getmStock_unm() {
		return mStock_unm;
	}
	public void setmStock_unm(String mStock_unm) {
		this.mStock_unm = mStock_unm;
	}
}
