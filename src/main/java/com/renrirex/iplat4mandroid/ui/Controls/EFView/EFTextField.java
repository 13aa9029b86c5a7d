/*
 * A single-line EditText bound to data through IDataContext that writes each edit straight back. A
 * TextWatcher hands the full text to setEValue on every change. setEValue stores it in an
 * EFControlCore and pushes it into the EiInfo from getEiInfo and into the core's enclosing form
 * row. Both constructors go through the attribute-reading one, which seeds name, bind name, value
 * and label from the layout and attaches the watcher last. Incoming data and rows are handed to
 * the core.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.EFBase.EFControlCore;
import com.renrirex.iplat4mandroid.ui.Controls.base.IDataContext;

import java.util.Map;

public class EFTextField extends EditText implements IDataContext {
    private EFControlCore core;
    private boolean flag=true;
    /**
     * Only afterTextChanged acts, once the edit is complete.
     */
    private TextWatcher textWatcher= new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value= s.toString();
            // The whole current text is passed on, so every keystroke updates the bound data.
            setEValue(value);
        }
    };
    public EFTextField(Context context) {
        // With no attributes, the field keeps its default line mode and starts with an empty
        // stored value.
        this(context, null);
    }

    public EFTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        core = new EFControlCore();
        // An empty default keeps the toString calls in setEValue from meeting null.
        core.eValue = "";
        // Gives the core a reference back to this view.
        core.control = this;
        if (attrs != null) {
            // A null namespace matches only unprefixed attributes in the layout.
            core.eName = (attrs.getAttributeValue(null, "eName") == null ? core.eName : attrs
                    .getAttributeValue(null, "eName"));
            core.eBindName = (attrs.getAttributeValue(null, "eBindName") == null ? core.eBindName : attrs
                    .getAttributeValue(null, "eBindName"));
            core.eValue = (attrs.getAttributeValue(null, "eValue") == null ? core.eValue : attrs
                    .getAttributeValue(null, "eValue"));
            // Set before the watcher is added after this block, so the initial text does
            // not go through setEValue.
            setText(core.eValue.toString());
            core.eLabel = (attrs.getAttributeValue(null, "eLabel") == null ? core.eLabel : attrs
                    .getAttributeValue(null, "eLabel"));
            // Single-line mode applies only with attributes.
            setSingleLine(true);
        }
        // This is reached on both constructor paths, so the watcher is always attached exactly
        // once.
        addTextChangedListener(textWatcher);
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
        // Null values are dropped, leaving text and data unchanged.
        if (value != null) {
            String eValue = core.eValue.toString();
            String sValue = value.toString();
            // This check stops the loop through the watcher. When setText below echoes the value
            // back, it matches the stored string and nothing more happens.
            if (!eValue.equals(sValue)) {
                core.eValue = value;

                    // The value is stored before both pushes, so they run after the stored value
                    // has changed.
                    updateToData(getEiInfo());
                    updateToRow(core.getSuperFormRow());
                    // the text is pushed back into the view when it differs from the shown text
                    if(!sValue.equals(getText().toString())){
                        // User typing never reaches this line, because the view already holds the
                        // typed text. For example, a value of 42 set from code while the field
                        // shows "7" stores 42 and then displays "42".
                        setText(sValue);
                        flag=false;
                    }
            }
        }
    }

    @Override
    public EiInfo getEiInfo() {
            return core.getEiInfo();
    }


    @Override
    public void setEBindName(String value) {
        core.eBindName = value;
    }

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
    public String getEName() {
        return core.eName;
    }

    @Override
    public Object getEValue() {
        return core.eValue;
    }
}
