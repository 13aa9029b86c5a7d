package com.renrirex.iplat4mandroid.ui.Controls.base;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

/**
 * A view that shows an EiInfo and writes its input back into one.
 */
public interface IUIView {
	EiInfo getEiInfo();

	void updateFromData(EiInfo info);

	void updateToData(EiInfo info);
}
