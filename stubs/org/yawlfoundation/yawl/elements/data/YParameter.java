/*
 * Stand-in for the workflow engine's YParameter, written from its callers. Not part of the plug-in.
 * The first constructor argument is always null here; type 0 is input, 1 is output.
 */
package org.yawlfoundation.yawl.elements.data;

public class YParameter {

    private final int paramType;
    private String dataTypeName;
    private String name;
    private String defaultValue;

    public YParameter(Object decomposition, int paramType) {
        this.paramType = paramType;
    }

    public void setDataTypeAndName(String dataTypeName, String name, String namespace) {
        this.dataTypeName = dataTypeName;
        this.name = name;
    }

    public void setDocumentation(String documentation) {
    }

    public int getParamType() {
        return paramType;
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
