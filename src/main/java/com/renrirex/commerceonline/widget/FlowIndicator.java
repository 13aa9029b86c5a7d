/*
 * Page indicator contract: receives its ViewFlow and that flow's scroll offsets.
 */
package com.renrirex.commerceonline.widget;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	public void setViewFlow(ViewFlow view);
	public void onScrolled(int h, int v, int oldh, int oldv);
	
}
