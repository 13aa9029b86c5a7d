/*
 * Declares two data requests: sending a publish search bean and fetching a customer list by
 * customer number.
 */
package com.renrirex.commerceonline.com;

import com.renrirex.commerceonline.workworld.dataMgr.PublishSearchBean;

public interface DataMgrInterface {
	
	public void send(PublishSearchBean searchBean);
	
	public void getCustomerList(String customerNumber);
}
