/*
 * Serializable holder for a response made of a result string and two lists, one of listAll
 * elements and one of listOne elements. All three fields start null and are filled through the
 * setters.
 */
package com.renrirex.commerceonline.navigation.homepage.entity;

import java.io.Serializable;
import java.util.List;

public class HuoDongList implements Serializable{

	private String result;
	private List<listAll> listAll;
	private List<listOne> listOne;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public List<listOne> getListOne() {
		return listOne;
	}
	public void setListOne(List<listOne> listOne) {
		this.listOne = listOne;
	}
	public List<listAll> getListAll() {
		return listAll;
	}
	public void setListAll(List<listAll> listAll) {
		this.listAll = listAll;
	}
	
}
