package com.renrirex.iplat4mandroid.ui.Controls.base;

import java.util.Map;

/**
 * A field view bound to one value: by its bind name in an EiInfo, or by its name in a block row.
 */
public interface IDataContext extends IUIView {
	void updateFromRow(Map row);

	void updateToRow(Map row);

	void setEValue(Object value);

	Object getEValue();

	void setEBindName(String value);

	String getEBindName();

	void setELabel(String value);

	String getELabel();

	void setEName(String value);

	String getEName();
}
