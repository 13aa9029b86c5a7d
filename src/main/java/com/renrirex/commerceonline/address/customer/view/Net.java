/*
 * Callback pair for a request: one method receives the returned data and the other an error
 * string.
 */
package com.renrirex.commerceonline.address.customer.view;

public interface Net {
    public void onSucess(String data);
    public void onFail(String error);
}
