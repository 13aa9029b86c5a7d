/*
 * Extends ksoap2's HttpTransportSE; its constructors pass straight to the parent, and it supplies
 * connections built only from the inherited url and timeout.
 */
package com.renrirex.commerceonline.com;

import java.io.IOException;
import java.net.Proxy;

import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.ksoap2.transport.ServiceConnectionSE;

public class WebHttpTransportSE extends HttpTransportSE {
    public WebHttpTransportSE(String url) {
        super(url);
    }

    public WebHttpTransportSE(Proxy proxy, String url) {
        super(proxy, url);
    }

    public WebHttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }

    @Override
    protected ServiceConnection getServiceConnection() throws IOException {
        // A new ServiceConnectionSE is created for every call, using the inherited url and timeout
        // fields.
        return new ServiceConnectionSE(url, timeout);
    }
}
