/*
 * Mirrors a check box's state as the string "true" or "false" held in a shared EFControlCore. XML
 * attributes set the core's name, bind name, label and value. The label becomes the box text, and
 * an eValue of "true" or "false" sets the starting state. A user toggle reaches setEValue through
 * the change listener, which stores the new value and writes it to the core's EiInfo and then to
 * the enclosing form row. updateFromData and updateFromRow let the core reload the value first,
 * then set the box from it.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFInput.EFCheckBox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.EFBase.EFControlCore;
import com.renrirex.iplat4mandroid.ui.Controls.base.IDataContext;

import java.util.Map;

public class EFCheckBox extends CheckBox implements IDataContext
{
	
	private EFControlCore core=new EFControlCore();
	
	public EFCheckBox(Context context)
	{
		this(context,null);
	}
	
	@SuppressWarnings("deprecation")
	public EFCheckBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Starts as a String so the toString calls below have a value when no eValue attribute is
		// given.
		core.eValue="";
		// attrs is null when created from code
		if(attrs!=null)
		{
			core.eName=attrs.getAttributeValue(null, "eName")==null?core.eName:attrs.getAttributeValue(null, "eName");
			core.eBindName=attrs.getAttributeValue(null, "eBindName")==null?core.eBindName:attrs.getAttributeValue(null, "eBindName");
			core.eLabel=attrs.getAttributeValue(null, "eLabel")==null?core.eLabel:attrs.getAttributeValue(null, "eLabel");
			core.eValue=attrs.getAttributeValue(null, "eValue")==null?core.eValue:attrs.getAttributeValue(null, "eValue");
		}
		core.control=this;
		if(core.eValue==null)
			core.eValue="";
		// The state is set here, before the listener is attached, so the starting value does not
		// call back into setEValue; text other than "true" or "false" leaves the state the super
		// constructor set.
		String isChecked=core.eValue.toString();
		if(isChecked.equals("true"))
			setChecked(true);
		else if(isChecked.equals("false"))
			setChecked(false);
		setText(core.eLabel);

		this.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					EFCheckBox.this.setEValue("true");
				}
				else
				{
					
					EFCheckBox.this.setEValue("false");

				}
				
			}
		});

	}
	@Override
	public void updateFromData(EiInfo eiinfo) {
		core.updateFromData(eiinfo);
		String isChecked=core.eValue.toString();
		if(isChecked.equals("true"))
			setChecked(true);
		else if(isChecked.equals("false"))
			setChecked(false);
		
	}
	@Override
	public void updateToData(EiInfo eiinfo) {
		core.updateToData(eiinfo);
		
	}
	@Override
	public void updateFromRow(Map row) {
		core.updateFromRow(row);
		// String.valueOf turns a null value into "null", which matches neither branch, so the box
		// keeps its current state.
		String isChecked=String.valueOf(core.eValue);
		if(isChecked.equals("true"))
			setChecked(true);
		else if(isChecked.equals("false"))
			setChecked(false);

	}
	@Override
	public void updateToRow(Map row) {
		core.updateToRow(row);
		
	}
	@Override
	public EiInfo getEiInfo() {
		
		return core.getEiInfo();
	}
	@Override
	public void setEValue(Object value) {
	
		if(value!=null)
		{
			// Values are compared as text, so Boolean.TRUE and "true" count as equal and cause no
			// write; when updateFromData's setChecked fires the listener, the call lands here with
			// the same text and stops.
			String eValue=core.eValue.toString();
			String sValue=value.toString();
			if(!eValue.equals(sValue))
			{
				core.eValue=value;
				updateToData(getEiInfo());
				updateToRow(core.getSuperFormRow());
			}
		}
		
	}
    @Override
    public void setEBindName(String value) {
            core.eBindName =value;
            
    }
    @Override
    public String getEBindName() {
            return core.eBindName;
    }

    @Override
    public void setELabel(String value) {
            core.eLabel=value;
            
    }

    @Override
    public String getELabel() {
            return core.eLabel;
    }
    @Override
    public void setEName(String value) {
            core.eName=value;
            
    }
    
    @Override
    public String getEName() {
            return core.eName;
    }
	@Override
	public Object getEValue() {
		return core.eValue;
	}
}
