// Stand-in for ksoap2-android (org.ksoap2), which no registry serves.
// The older name of HttpTransportSE: the same SOAP-over-HTTP transport.
package org.ksoap2.transport;

public class AndroidHttpTransport extends HttpTransportSE {

    public AndroidHttpTransport(String url, int timeout) {
        super(url, timeout);
    }
}
