/*
 * An ImageView that takes part in data binding through IDataContext and keeps its name, bind name,
 * label and value in a private EFControlCore. Only the bind name is read from layout attributes.
 * When data arrives, the core is updated first. The entry under the bind name is then read as an
 * integer drawable resource id and applied as the background. Data flows inward only: updateToData
 * and setEValue leave the data and the view unchanged.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.ui.Controls.EFBase.EFControlCore;
import com.renrirex.iplat4mandroid.ui.Controls.base.IDataContext;

import java.util.Map;

public class EFImageView extends ImageView implements IDataContext {
    private EFControlCore core = new EFControlCore();
    public EFImageView(Context context) {
        this(context, null);
    }
    public EFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //bindName
        if (attrs != null) {
            // A null namespace matches only an unprefixed attribute, so the layout must write
            // eBindName="..." without a namespace prefix. When the attribute is absent, the core's
            // existing bind name is kept.
            core.eBindName = (attrs.getAttributeValue(null, "eBindName") == null ? core.eBindName : attrs
                    .getAttributeValue(null, "eBindName"));
        }
    }

    @Override
    public EiInfo getEiInfo() {
            return core.getEiInfo();
    }

    @Override
    public void updateFromData(EiInfo info) {
        // The core receives the data before the background lookup below runs.
        core.updateFromData(info);

        // the bound value is a drawable resource id
        if (info != null && core.eBindName != null) {

            // The value is looked up in the info itself by bind name. A missing entry leaves the
            // current background unchanged.
            Object params =info. get(core.eBindName);
            if (params != null) {
                // The value is converted through its string form, so Integer 17 and the string
                // "17" both give 17. Text that is not a decimal int makes parseInt throw
                // NumberFormatException, which propagates out of updateFromData.
                int resid =Integer.parseInt(params.toString());
                // This sets the view background, not the image content, so any source drawable set
                // elsewhere stays in place.
                setBackgroundResource(resid);
            }
        }
    }

    @Override
    public void updateToData(EiInfo info) {

    }
    @Override
    public void setEBindName(String name) {
        core.eBindName = name;
    }

    @Override
    public void setEValue(Object value) {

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
    public String getEBindName() {

        return core.eBindName;
    }

    @Override
    public String getELabel() {
        return core.eLabel;
    }

    @Override
    public String getEName() {
        return core.eName;
    }

    @Override
    public Object getEValue() {
        return core.eValue;
    }

    @Override
    public void setELabel(String value) {
        core.eLabel = value;
    }

    @Override
    public void setEName(String name) {
        core.eName = name;
    }
}
