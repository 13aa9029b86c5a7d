// Stand-in for ksoap2-android (org.ksoap2), which no registry serves.
// Writes bodyOut (a SoapObject) as the Body's element with one child element per property, and
// reads the reply's Body element back into a SoapObject of SoapPrimitive / SoapObject properties.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Set for .NET services: the parameters are written in the method's namespace. */
    public boolean dotNet;
    /**
     * In ksoap2, adornments also put id and c:root attributes on the Body's element; this stub
     * never writes them.
     */
    private boolean addAdornments = true;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** With adornments, each simple value carries its XML Schema type (i:type). */
    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The reply's result: its one property, all of them if several, null if none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body == null || body.getPropertyCount() == 0) {
            return null;
        }
        if (body.getPropertyCount() == 1) {
            return body.getProperty(0);
        }
        Vector<Object> results = new Vector<Object>();
        for (int i = 0; i < body.getPropertyCount(); i++) {
            results.add(body.getProperty(i));
        }
        return results;
    }

    @Override
    public void writeBody(XmlSerializer writer) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            super.writeBody(writer);
            return;
        }
        SoapObject soapObject = (SoapObject) bodyOut;
        String namespace = soapObject.getNamespace() == null ? "" : soapObject.getNamespace();
        writer.setPrefix(dotNet ? "" : "n0", namespace);
        writer.startTag(namespace, soapObject.getName());
        writeProperties(writer, soapObject, dotNet ? namespace : "");
        writer.endTag(namespace, soapObject.getName());
    }

    private void writeProperties(XmlSerializer writer, SoapObject soapObject, String defaultNamespace)
            throws IOException {
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            PropertyInfo property = soapObject.getPropertyInfo(i);
            String namespace = property.namespace != null ? property.namespace : defaultNamespace;
            Object value = property.getValue();
            writer.startTag(namespace, property.name);
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(writer, (SoapObject) value, defaultNamespace);
            } else {
                if (addAdornments) {
                    writer.attribute(XSI, "type", "d:" + schemaType(value));
                }
                writer.text(value.toString());
            }
            writer.endTag(namespace, property.name);
        }
    }

    private static String schemaType(Object value) {
        if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        } else if (value instanceof Double) {
            return "double";
        } else if (value instanceof Float) {
            return "float";
        }
        return "string";
    }

    @Override
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Fault".equals(parser.getName())) {
            SoapFault fault = new SoapFault();
            fault.parse(parser);
            bodyIn = fault;
        } else if (parser.getEventType() == XmlPullParser.START_TAG) {
            // Only the Body's first element is read, and href references are left as they are.
            // ksoap2 reads every element of the Body and takes the one marked c:root="1", or else
            // the first, as the result. It also replaces an href="#id" by the element with that
            // id.
            SoapObject body = new SoapObject(parser.getNamespace(), parser.getName());
            readProperties(parser, body);
            bodyIn = body;
        }
    }

    /** Adds each child element of the current element to soapObject; ends on its end tag. */
    private static void readProperties(XmlPullParser parser, SoapObject soapObject)
            throws IOException, XmlPullParserException {
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            PropertyInfo property = new PropertyInfo();
            property.name = parser.getName();
            property.namespace = parser.getNamespace();
            property.setValue(readValue(parser));
            soapObject.addProperty(property);
        }
    }

    /** An element with child elements becomes a SoapObject, one with text a SoapPrimitive. */
    private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        StringBuilder text = new StringBuilder();
        SoapObject complex = null;
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                    || event == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                if (complex == null) {
                    complex = new SoapObject(namespace, name);
                }
                PropertyInfo property = new PropertyInfo();
                property.name = parser.getName();
                property.namespace = parser.getNamespace();
                property.setValue(readValue(parser));
                complex.addProperty(property);
            }
        }
        if (complex != null) {
            return complex;
        }
        return nil ? null : new SoapPrimitive(namespace, name, text.toString());
    }
}
