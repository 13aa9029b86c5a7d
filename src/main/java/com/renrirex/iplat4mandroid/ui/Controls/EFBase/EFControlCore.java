/*
 * Base for UI controls that copy a value between a view and data. updateFromData and updateToData
 * key an EiInfo by eBindName, while updateFromRow and updateToRow key a row map by eName. An
 * incoming value goes to the view when it implements IDataContext and into eValue otherwise, and
 * outgoing writes send eValue. Two helpers walk up the view parents to find the enclosing form row
 * or EiInfo.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFBase;

import android.view.View;
import android.view.ViewParent;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.EFView.EFForm;
import com.renrirex.iplat4mandroid.ui.Controls.base.IDataContext;
import com.renrirex.iplat4mandroid.ui.Controls.base.IUIView;

import java.util.Map;

/**
 * 
 *UI基础类
 */

public class EFControlCore {

	public String eName = "";
	
	public String eLabel = "";
	
	
	public  String eBindName = "";//EILINFO中的 key
	
	
	public  String description = "";
	
	
	public View control = null;
	public Object eValue;//当前控件的值




	
	public void updateFromData(EiInfo eiinfo){
		
		// Does nothing unless eBindName is non-empty and the EiInfo already holds a non-null value
		// under it.
		if(this.eBindName!=null&&!this.eBindName.equals("")&&eiinfo!=null&&eiinfo.get(eBindName)!=null){ 
		
			if(control instanceof  IDataContext)
			{
			((IDataContext) control).setEValue(eiinfo.get(this.eBindName));
			}
			else
			{
				this.eValue=eiinfo.get(this.eBindName.toString());
			}
		}
		
	}
	public void updateToData(EiInfo eiinfo){

		// Only replaces an existing non-null entry, so a key absent from the EiInfo is never
		// added; it writes eValue as held here, not read back from the view.
		if(this.eBindName!=null&&!this.eBindName.equals("")&&eiinfo!=null&&eiinfo.get(eBindName)!=null)
			eiinfo.set(this.eBindName,this.eValue);
		
	}
	
	public void updateFromRow(Map row){

		if(this.eName!=null&&!this.eName.equals("")&&row!=null&&row.get(this.eName)!=null){ 
		
			
			if(control instanceof  IDataContext)
			{
			((IDataContext) control).setEValue(row.get(this.eName));
			}
			else
			{
				this.eValue=row.get(this.eName);
			}
		}
		
	}
	public void updateToRow(Map row){
		// Same rule for rows: only keys already mapped to a non-null value are replaced.
		if(this.eName!=null&&!this.eName.equals("")&&row!=null&&row.get(this.eName)!=null)
			row.put(this.eName, this.eValue);
		
	}
	
	

	/**
	 * Looks at most three levels, the direct parent and up to two more, and returns null if no
	 * EFForm is found. A parent without a parent leaves viewTemp unchanged, so later passes
	 * recheck it. control must be set.
	 */
	public Map getSuperFormRow() {
		Map rowTemp=null;
		
		View viewTemp=(View) this.control.getParent();
		for(int i=0;i<3;i++)
		{
			if(viewTemp instanceof  EFForm)
			{
				rowTemp=((EFForm) viewTemp).row;
				break;
			}
			if(viewTemp.getParent()!=null) viewTemp=(View) viewTemp.getParent();
		}
		
		return rowTemp;
	}
	
	
	/**
	 * Walks every ancestor with no depth limit and returns the first IUIView's EiInfo, or null
	 * once the root is passed.
	 */
	public EiInfo getEiInfo() {
		EiInfo eiinfoTemp=null;
		
		ViewParent viewTemp=this.control.getParent();
		while(viewTemp!=null)
		{
			if(viewTemp instanceof IUIView)
			{
				eiinfoTemp=((IUIView) viewTemp).getEiInfo();
				break;
			}
			viewTemp=viewTemp.getParent();
		}
		
		return eiinfoTemp;
	}
	
}
