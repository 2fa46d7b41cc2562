/*
 * Stand-in for the workflow engine's AbstractMidatec, written from SeleniumRPAMidatec's calls.
 * Not part of the plug-in: the engine supplies the real class.
 */
package org.yawlfoundation.yawl.resourcing.codelets;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Element;
import org.yawlfoundation.yawl.elements.data.YParameter;

public abstract class AbstractMidatec {

    private String description;
    private Element inData;
    private List<YParameter> inParams;
    private List<YParameter> outParams;
    private final Map<String, String> outValues = new HashMap<String, String>();

    public abstract Element execute(Element in, List<YParameter> inParams, List<YParameter> outParams)
            throws MidatecExecutionException;

    public abstract List<YParameter> getRequiredParams();

    public String getDescription() {
        return description;
    }

    protected void setDescription(String description) {
        this.description = description;
    }

    protected void setInputs(Element in, List<YParameter> inParams, List<YParameter> outParams) {
        this.inData = in;
        this.inParams = inParams;
        this.outParams = outParams;
        outValues.clear();
    }

    /** The text of the input element's child of that name. */
    protected String getValue(String name) {
        return inData.getChildText(name);
    }

    protected YParameter getInputParameter(String name) throws MidatecExecutionException {
        return find(inParams, name);
    }

    protected YParameter getOutputParameter(String name) throws MidatecExecutionException {
        return find(outParams, name);
    }

    protected void setParameterValue(String name, String value) {
        outValues.put(name, value);
    }

    /** An element with a child for each output parameter, holding the value set for it. */
    protected Element getOutputData() {
        Element out = new Element("output");
        for (YParameter param : outParams) {
            out.addContent(new Element(param.getName()).setText(outValues.get(param.getName())));
        }
        return out;
    }

    private YParameter find(List<YParameter> params, String name) throws MidatecExecutionException {
        for (YParameter param : params) {
            if (name.equals(param.getName())) return param;
        }
        throw new MidatecExecutionException("No parameter declared with name " + name);
    }
}
