/*
 * Host example, a stand-in for the workflow engine's part: runs one work item through
 * SeleniumRPAMidatec. Not part of the plug-in.
 * Usage: RunWorkItem <input.xml> [midatecInput type or -] [midatecOutput type or -]
 */
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import midatec.SeleniumRPAMidatec;
import org.jdom2.Element;
import org.yawlfoundation.yawl.elements.data.YParameter;
import util.XMLTransformer;

public class RunWorkItem {

    public static void main(String[] args) throws Exception {
        Element in = XMLTransformer.stringToXMLDocument(Files.readString(Path.of(args[0]))).getRootElement();
        SeleniumRPAMidatec midatec = new SeleniumRPAMidatec();
        List<YParameter> inParams = new ArrayList<YParameter>();
        List<YParameter> outParams = new ArrayList<YParameter>();
        for (YParameter param : midatec.getRequiredParams()) {
            (param.getParamType() == 0 ? inParams : outParams).add(param);
        }
        declare(inParams, 0, "midatecInput", args.length > 1 ? args[1] : "-");
        declare(outParams, 1, "midatecOutput", args.length > 2 ? args[2] : "-");
        System.out.println(XMLTransformer.XMLtoString(midatec.execute(in, inParams, outParams)));
    }

    private static void declare(List<YParameter> params, int paramType, String name, String dataType) {
        if (dataType.equals("-")) return;
        YParameter param = new YParameter(null, paramType);
        param.setDataTypeAndName(dataType, name, "http://www.w3.org/2001/XMLSchema");
        params.add(param);
    }
}
