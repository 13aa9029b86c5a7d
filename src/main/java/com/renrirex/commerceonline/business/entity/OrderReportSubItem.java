/*
 * Holds one report sub-item's single attached file and exposes it as at most one enclosure, while
 * the sub-item title and value hooks are left empty.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderReportSubItem extends BaseSubItem implements Serializable{

	private static final long serialVersionUID = 1L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * The list set here is cleared on the next getEnclosures call.
	 */
	public void setEnclosures(List<EnClosure> enclosures) {
		this.enclosures = enclosures;
	}

	private String seg_no;
	private String document_no;
	private String yd_file_path;
	private String file_name;
	private String ftp_file_name;

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getDocument_no() {
		return document_no;
	}

	public void setDocument_no(String document_no) {
		this.document_no = document_no;
	}

	public String getYd_file_path() {
		return yd_file_path;
	}

	public void setYd_file_path(String yd_file_path) {
		this.yd_file_path = yd_file_path;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getFtp_file_name() {
		return ftp_file_name;
	}

	public void setFtp_file_name(String ftp_file_name) {
		this.ftp_file_name = ftp_file_name;
	}

	@Override
	public String[] getSubItemInfoTitles() {
		// Empty titles and a null map mean this sub-item shows no field rows, only its attachment.
		return new String[] {
		};
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		return null;
	}
	private List<EnClosure> enclosures = new ArrayList<EnClosure>();

	public List<EnClosure> getEnclosures() {
		enclosures.clear();
		// An enclosure is added only when both the path and the stored name are non-empty;
		// otherwise the result is an empty list. The extension is the text after the last dot, so
		// a.jpg gives jpg.
		if (!TextUtils.isEmpty(getYd_file_path()) && !TextUtils.isEmpty(getFtp_file_name())) {
				enclosures.add(new EnClosure(getYd_file_path() + getFtp_file_name(), getFtp_file_name(), getFtp_file_name().substring(getFtp_file_name().lastIndexOf(".") + 1),getFile_name()));
		}
		return enclosures;
	}

}
