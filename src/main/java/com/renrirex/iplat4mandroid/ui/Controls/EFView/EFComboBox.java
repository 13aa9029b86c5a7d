/*
 * Shows a drop-down list whose choices come from a data block and keeps the chosen text in a
 * shared EFControlCore. XML attributes name the bind field, the block (eBlockName) and the key
 * read from each row (eValuePath). updateFromData lets the core load its value, uses the field
 * named by the bind name as the prompt, rebuilds the list from the block and attaches a listener
 * that passes each selection to setEValue. setEValue stores a changed value and writes it to the
 * core's EiInfo and then to the form row. updateFromRow does nothing, so a row refresh across the
 * whole form leaves this list alone.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.EFBase.EFControlCore;
import com.renrirex.iplat4mandroid.ui.Controls.base.IDataContext;

import java.util.Map;

public class EFComboBox extends Spinner implements IDataContext
{
	/**
	 * Name of the block in the EiInfo whose rows become the list items.
	 */
	private String eBlockName="";
	/**
	 * Key read from each block row to get the item text.
	 */
	private String eValuePath="";
	private EFControlCore core=new EFControlCore();
	
	public EFComboBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		core.eValue="";
		// attrs is null when created from code
		if(attrs!=null)
		{
			core.eName=attrs.getAttributeValue(null, "eName")==null?core.eName:attrs.getAttributeValue(null, "eName");
			core.eBindName=attrs.getAttributeValue(null, "eBindName")==null?core.eBindName:attrs.getAttributeValue(null, "eBindName");
			core.eLabel=attrs.getAttributeValue(null, "eLabel")==null?core.eLabel:attrs.getAttributeValue(null, "eLabel");
			core.eValue=attrs.getAttributeValue(null, "eValue")==null?core.eValue:attrs.getAttributeValue(null, "eValue");
			eBlockName=attrs.getAttributeValue(null, "eBlockName")==null?eBlockName:attrs.getAttributeValue(null, "eBlockName");
			eValuePath=attrs.getAttributeValue(null, "eValuePath")==null?eValuePath:attrs.getAttributeValue(null, "eValuePath");
		}
		core.control=this;
	}
	public EFComboBox(Context context)
	{
		this(context,null);
	}

	@Override
	public void updateFromData(EiInfo eiinfo)
	{
		core.updateFromData(eiinfo);
		String prompt=eiinfo.getString(core.eBindName);
		setPrompt(prompt);
		EiBlock block=eiinfo.getBlock(eBlockName);
		// With no such block, the old adapter and listener stay as they were.
		if(null!=block){
			// One item per row, in row order; each row must hold a non-null value under eValuePath
			// because toString is called on it. Example: a block of three rows gives a three-item
			// list.
			String [] array=new String [block.getRowCount()];
			for (int i = 0; i < block.getRowCount(); i++) {
				Map m = block.getRow(i);
				array[i]=m.get(eValuePath).toString();
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this.getContext(), android.R.layout.simple_spinner_item,array);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setAdapter(adapter);
			
			// Each call replaces both the adapter and this listener.
			this.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					String value=EFComboBox.this.getSelectedItem().toString();
					EFComboBox.this.setEValue(value);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
		}
	}


	@Override
	public void setEValue(Object value)
	{
		if(value!=null)
		{
			// Compared as text, so selecting the item already stored writes nothing back.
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
	public void updateFromRow(Map row)
	{
	}
	/**
	 * Reads the row at the selected position from the block in the core's EiInfo and returns its
	 * eValuePath entry as text, or null when the EiInfo, the block or that row is missing.
	 */
	public String getSelectedValue()
	{
		EiInfo info=getEiInfo();
		if(info!=null){
			EiBlock block=info.getBlock(eBlockName);
			if(block!=null){
				if(block.getRow(getSelectedItemPosition())!=null)
					return block.getRow(getSelectedItemPosition()).get(eValuePath).toString();
				else
					return null;
			}
			else
				return null;
		}
		else
			return null;
	}


	@Override
	public void updateToData(EiInfo eiinfo)
	{
		core.updateToData(eiinfo);
	}


	@Override
	public void updateToRow(Map row)
	{
		core.updateToRow(row);
	}


	@Override
	public EiInfo getEiInfo()
	{
		return core.getEiInfo();
	}


	public Object eValue()
	{
		return core.eValue;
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
	public Object getEValue()
	{
		return null;
	}
}
