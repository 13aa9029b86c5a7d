// Stand-in for ksoap2-android (org.ksoap2), which no registry serves.
// One named parameter or field of a SoapObject: its name, namespace and value.
package org.ksoap2.serialization;

public class PropertyInfo {

    public String name;
    public String namespace;
    private Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return name + " : " + value;
    }
}
