/*
 * Callback contract that HttpsPostBean calls on the handler's thread once a customer fetch
 * succeeds or fails.
 */
package com.renrirex.commerceonline.address.customer.httppost;

import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.AppErr;

import java.util.List;

public interface NetCustomerBack {
	public void onSucess(List<Customer> customer,String filter);
	public void onFail(AppErr err, String filter);
}
