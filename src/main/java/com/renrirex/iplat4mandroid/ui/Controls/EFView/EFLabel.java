/*
 * A TextView bound to data through IDataContext, with its name, bind name, value and label held in
 * an EFControlCore. Layout attributes seed these fields, and the starting value is shown as text
 * at once. setEValue is the only write path. When the new value differs from the stored one, it
 * stores it, pushes it into the EiInfo from getEiInfo and into the core's enclosing form row, and
 * then shows it. Data and row loading are handed to the core unchanged.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.EFBase.EFControlCore;
import com.renrirex.iplat4mandroid.ui.Controls.base.IDataContext;

import java.util.Map;

public class EFLabel extends TextView implements IDataContext {
    private EFControlCore core = new EFControlCore();
    public EFLabel(Context context) {
        this(context, null);
    }
    public EFLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The value starts as an empty string, so the toString calls in the constructor and in
        // setEValue never see null when no eValue attribute is given.
        core.eValue = "";
        // Gives the core a reference back to this view.
        core.control = this;
        if (attrs != null) {
            core.eName = (attrs.getAttributeValue(null, "eName") == null ?core. eName : attrs
                    .getAttributeValue(null, "eName"));
            core.eBindName = (attrs.getAttributeValue(null, "eBindName") == null ?core. eBindName: attrs
                    .getAttributeValue(null, "eBindName"));
            core.eValue = (attrs.getAttributeValue(null, "eValue") == null ? core.eValue : attrs
                    .getAttributeValue(null, "eValue"));
            // Without an eValue attribute the label starts with empty text.
            setText(core.eValue.toString());
            core.eLabel = (attrs.getAttributeValue(null, "eLabel") == null ? core.eLabel : attrs
                    .getAttributeValue(null, "eLabel"));
        }
    }

    @Override
    public void updateFromData(EiInfo eiinfo) {
        core.updateFromData(eiinfo);
    }

    @Override
    public void updateToData(EiInfo eiinfo) {
        core.updateToData(eiinfo);
    }

    @Override
    public void updateFromRow(Map row) {
        core.updateFromRow(row);
    }

    @Override
    public void updateToRow(Map row) {
        core.updateToRow(row);
    }

    @Override
    public void setEValue(Object value) {
        // A null value is ignored, so both the stored value and the text stay as they were.
        if (value != null) {
            String eValue = core.eValue.toString();
            String sValue = value.toString();
            // Values are compared by their string forms. With a stored "5", setting Integer 5 does
            // nothing; with a stored "", setting Integer 5 stores the Integer and shows "5".
            if (!eValue.equals(sValue)) {
                core.eValue = value;
                    // The new value is stored before both pushes, so they run after the stored
                    // value has changed. The text is updated last.
                    updateToData(getEiInfo());
                    updateToRow(core.getSuperFormRow());
                    setText(sValue);
            }
        }
    }

    @Override
    public EiInfo getEiInfo() {
            return core.getEiInfo();
    }

    /**
     * Returns the same object as getEValue.
     */
    public Object eValue() {
        return core.eValue;
    }

    @Override
    public void setEBindName(String value) {
        core.eBindName = value;}

    @Override
    public String getEBindName() {

        return core.eBindName;
    }

    @Override
    public void setELabel(String value) {
        core.eLabel = value;
    }

    @Override
    public String getELabel() {
        return core.eLabel;
    }

    @Override
    public void setEName(String value) {
        core.eName = value;
    }

    @Override
    public Object getEValue() {
        return core.eValue;
    }

    @Override
    public String getEName() {
        return core.eName;
    }
}
