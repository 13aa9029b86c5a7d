// Stand-in for ksoap2-android (org.ksoap2), which no registry serves.
// A SOAP 1.1 envelope: writes the Envelope, Header and Body elements around bodyOut and reads a
// reply's Header and Body back; the body's own content is written and read by the subclass.
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public Object bodyIn;
    public Object bodyOut;
    public Element[] headerIn;
    public Element[] headerOut;
    public int version;

    /**
     * The version is stored but never read, so the namespaces are always SOAP 1.1's; ksoap2 uses
     * the SOAP 1.2 envelope for VER12.
     */
    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        if (headerOut != null && headerOut.length > 0) {
            writer.startTag(ENV, "Header");
            for (Element element : headerOut) {
                element.write(writer);
            }
            writer.endTag(ENV, "Header");
        }
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    public void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof Element) {
            ((Element) bodyOut).write(writer);
        }
    }

    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        // Envelope and Body match by local name in any namespace, and no closing tag is checked;
        // ksoap2 requires the envelope namespace and checks both end tags.
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            java.util.List<Element> headers = new java.util.ArrayList<Element>();
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                Element header = new Element();
                header.parse(parser);
                headers.add(header);
            }
            headerIn = headers.toArray(new Element[0]);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, null, "Body");
        parseBody(parser);
    }

    /** Reads the Body's content; the parser stands on the Body's start tag. */
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Fault".equals(parser.getName())) {
            SoapFault fault = new SoapFault();
            fault.parse(parser);
            bodyIn = fault;
        } else if (parser.getEventType() == XmlPullParser.START_TAG) {
            Element body = new Element();
            body.parse(parser);
            bodyIn = body;
        }
    }
}
