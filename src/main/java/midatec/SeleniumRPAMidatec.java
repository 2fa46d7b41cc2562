package midatec;

import RuntimeEnv.RuntimeEnvironment;

import exceptions.LackingInputOrOutputException;
import exceptions.NoGeckoDriverFoundException;
import exceptions.NoSuchRPAScriptException;
import exceptions.RPAExecutionException;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;
import org.openqa.selenium.WebDriver;
import org.yawlfoundation.yawl.elements.data.YParameter;
import org.yawlfoundation.yawl.resourcing.codelets.AbstractMidatec;
import org.yawlfoundation.yawl.resourcing.codelets.MidatecExecutionException;

import rpa.SeleniumScript;

import util.RPASkriptFinder;
import util.WebDriverFactory;
import util.XMLTransformer;

/**
 * YAWL midatec that runs a named RPA script. Failures are reported through the Exception and
 * ExecutionFailed outputs instead of being thrown to the engine.
 */
public class SeleniumRPAMidatec extends AbstractMidatec {

    private SeleniumScript script = null;
    private WebDriver webDriver = null;

    public SeleniumRPAMidatec(){
    	// Set the description for users.
        setDescription(
                "This midatec can be used to execute Selenium RPA scripts.<br>" +
                        " Please keep attention to follow the instructions or use the manual:<br>" +
                        " Provided Input: RPAScriptName (string) - name of the RPAScript.<br>" +
                        "Custom Input: midatecInput (custom type) - input the RPAScript needs to proceed<br>" +
                        "     please create the var if you want do deliver data, see in the RPAScripts manual if you want the wished data type.<br>" +
                        "Provided Output: Exception (string) - gets triggered if some exception gets throwed<br>" +
                        "     if some exception gets thrown, Exception shows the message, if not Exception is empty.<br>" +
                        "Provided Output: ExecutionFailed (boolean) - Shows if the Execution of the RPAScript failed<br>" +
                        "     if execution failed, set boolean true and set the messsage in var Exception, else false.<be>" +
                        "     This boolean can be used to design exception handling in the yawl sepcification" +
                        "Custom Output: midatecOutput (custom type) - outut the RPAScript delivers<br>" +
                        "     please create the var if you want do get data, see in the RPAScripts manual if you want the wished data type.<br>" +
                        "<br>For further details contact your admin."
        );
    }

    /**
     * Makes configuration of the WebAgent, executing it and get generating the outputvalues
     * @param in The input data for the midatec
     * @param inParams The input parameters, specified by the user at design time.
     * @param outParams The output parameters, specified by the user at design time.
     * @return The output data for this midatec
     */
    @Override
    public Element execute(Element in, List<YParameter> inParams, List<YParameter> outParams) throws MidatecExecutionException {
    	// Inputs are stored first so that setScript and the guards can read RPAScriptName and the
    	// parameter types.
    	setInputs(in, inParams, outParams);
    	// Order matters: load the script, check parameter types, then run. Any throw skips the
    	// later steps.
    	try{
    		setScript();
        	getGuardCheck();
        	generelExecution(in);
    		
    	}
    	catch(Exception occuredException)
    	{
    		// Converting every failure into output values lets the specification branch on
    		// ExecutionFailed instead of the work item erroring.
    		occuredException.printStackTrace();
    		System.out.println("Exception Orccured. Message : "+occuredException.getMessage());
    		setParameterValue("Exception", occuredException.getMessage());
    		setParameterValue("ExecutionFailed", "true");
    		// Any exception here is dropped, so the failure report already set above survives even
    		// when midatecOutput is not declared.
    		try{
    			getOutputParameter("midatecOutput");
    			setParameterValue("midatecOutput", getOutputParameter("midatecOutput").getDefaultValue());
    			System.out.println(getOutputParameter("midatecOutput").getDefaultValue());
    		}
    		catch(Exception e)
    		{
    			
    		}
    	}
    	
        // Returned on both paths. Exception is "none" on success and the failure message
        // otherwise.
        return getOutputData();
    }
    
    // This is an exemplified execution for a RPAScript, that surely needs to be changed or extended for your specific needs.
    private void generelExecution(Element in) throws RPAExecutionException, NoGeckoDriverFoundException {
    	try{
    		if(!script.hasInput()&&!script.hasOutput())
        	{
        		executeWithoutInputOrOutput(in,in.getChildText("GeckodriverPath"));
        	}
        	if(script.hasInput()&&!script.hasOutput())
        	{
        		executeWithInputButWithoutOutput(in,in.getChildText("GeckodriverPath"));
        	}
        	if(!script.hasInput()&&script.hasOutput())
        	{
        		executeWithoutInputButWithOutput(in,in.getChildText("GeckodriverPath"));
        	}
        	if(script.hasInput()&&script.hasOutput())
        	{
        		executeWithInputAndWithOutput(in,in.getChildText("GeckodriverPath"));
        	}
        	// Only reached when the chosen branch returned without throwing.
        	setParameterValue("Exception", "none");
    		setParameterValue("ExecutionFailed", "false");	
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		throw new RPAExecutionException("Some Exception occured while executing the RPA script. Please contact your admin. Chosen RPAScript does not work properly");
    	}
    	
    }
    
    /**
     * A script without declared input receives the whole midatec input serialized, including
     * RPAScriptName and GeckodriverPath.
     */
    private void executeWithoutInputOrOutput(Element in, String webdriver) throws Exception
    {
    	script.execute(XMLTransformer.XMLtoString(in),webdriver);
    }
    private void executeWithoutInputButWithOutput(Element in, String webdriver) throws Exception
    {
    	String result = script.execute(XMLTransformer.XMLtoString(in),webdriver);
    	// The script result must be well-formed XML; only its root element is used.
    	Element midatecOutput = XMLTransformer.stringToXMLDocument(result).getRootElement();
    	// A leaf root contributes its text, so "<r>42</r>" gives "42". Otherwise the children are
    	// serialized without the root wrapper.
    	if(midatecOutput.getChildren().size()==0)
    	{
    		setParameterValue("midatecOutput", midatecOutput.getValue());
    	}
    	else
    	{
    		setParameterValue("midatecOutput", XMLTransformer.XMLtoStringWithoutRootElement(midatecOutput));
    	}
    }
    
    private void executeWithInputButWithoutOutput(Element in, String webdriver) throws Exception
    {
    	// Only the midatecInput child is passed, not the whole input element.
    	script.execute(XMLTransformer.XMLtoString(in.getChild("midatecInput")),webdriver);
    }
    private void executeWithInputAndWithOutput(Element in, String webdriver) throws Exception
    {
    	String result = script.execute(XMLTransformer.XMLtoString(in.getChild("midatecInput")),webdriver);
    	Element midatecOutput = XMLTransformer.stringToXMLDocument(result).getRootElement();
    	if(midatecOutput.getChildren().size()==0)
    	{
    		setParameterValue("midatecOutput", midatecOutput.getValue());
    	}
    	else
    	{
    		setParameterValue("midatecOutput", XMLTransformer.XMLtoStringWithoutRootElement(midatecOutput));
    	}
    }
    
    public void setWebDriver(Element in) throws NoGeckoDriverFoundException
    {
    	// Any factory failure is reported as a missing GeckoDriver, and the original cause is
    	// discarded.
    	try{
    		webDriver = WebDriverFactory.webDriverFactoryFireFox(in.getChildText("GeckodriverPath"));
    	}
    	catch(Exception e)
    	{
    		throw new NoGeckoDriverFoundException("No GeckoDriver Found, please look in control center or contact admin.");
    	}
    }
    
	public void setScript() throws NoSuchRPAScriptException{
    	// Lookup, method resolution and construction failures all become NoSuchRPAScriptException
    	// carrying the original message.
    	try {
    		RPASkriptFinder.getRPAAgentsClass(getValue("RPAScriptName"));
			RuntimeEnvironment.setExecutionMethods();
			script = new SeleniumScript();
		}
    	catch (Exception e) {
			throw new NoSuchRPAScriptException(e.getMessage());
		}
    }
    
    /**
     * Rejects runs whose midatecInput or midatecOutput types differ from what the script declares,
     * and runs that supply an output the script never fills.
     */
    private void getGuardCheck() throws LackingInputOrOutputException, NoSuchRPAScriptException
    {
    	if(script==null)
    	{
    		throw new NoSuchRPAScriptException("There was no Script in the codelets process, please contact your admin.");
    	}
    	try{
    		
    		// guard for checking wether the process input is correct for the RPAScript.
    		if(script.hasInput())
        	{
        		String inputDataType = getInputParameter("midatecInput").getDataTypeName();
        		// Type names must match exactly as strings.
        		if(!inputDataType.equals(script.getInputDataType()))
        		{
        			throw new LackingInputOrOutputException("Wrong Data Type for midatecInput, needed: "+script.getInputDataType()+", got :"+inputDataType);
        		}
        	}
    		// guard for checking wether the process output is correct for the RPAScript.
        	if(script.hasOutput())
        	{
        		String outputDataType = getOutputParameter("midatecOutput").getDataTypeName();
        		if(!outputDataType.equals(script.getOutputDataType()))
        		{
        			throw new LackingInputOrOutputException("Wrong Data Type for midatecOutput, needed: "+script.getOutputDataType()+", got :"+outputDataType);
        		}
        	}
    	}
    	catch(Exception e)
    	{
    		// Any exception thrown during the type checks is rethrown as a mismatch, keeping only
    		// its message.
    		e.printStackTrace();
    		throw new LackingInputOrOutputException(e.getMessage());
    	}
    	// gurd for checking wether the output-var from the process is needed by the RPAScript
    	boolean throwUnnecessaryParameterException = false;
    	// The flag is set only if the lookup returns normally. If it throws, the midatec has no
    	// midatecOutput, which is accepted.
    	try{
    		getOutputParameter("midatecOutput");
    		throwUnnecessaryParameterException=!script.hasOutput();
    	}
    	catch(Exception e)
    	{
    		
    	}
    	if(throwUnnecessaryParameterException)
    	{
    		throw new LackingInputOrOutputException("There was a midatecOutput parameter delivered, but the Script doesent delivers any output.");
    	}
    }

    /**
     *Yawl required functions for the midatec
     * @return ParameterList with the required paramerters of a midatec
     */
    @Override
    public List<YParameter> getRequiredParams() {
        // Only the fixed parameters are listed. midatecInput and midatecOutput have
        // script-specific types and must be added by the designer.
        List<YParameter> params = new ArrayList<YParameter>();

        // parameter type 0 is input, 1 is output
        YParameter paramRPAName = new YParameter(null, 0);
        paramRPAName.setDataTypeAndName("string", "RPAScriptName", "http://www.w3.org/2001/XMLSchema");
        paramRPAName.setDocumentation("Name of the RPA script which should be executed.");
        params.add(paramRPAName);
        
        YParameter paramExceptionTrigger = new YParameter(null, 1);
        paramExceptionTrigger.setDataTypeAndName("string", "Exception", "http://www.w3.org/2001/XMLSchema");
        paramExceptionTrigger.setDocumentation("Trigger name for exclet-rules.");
        params.add(paramExceptionTrigger);
        
        YParameter paramExecutionFailed = new YParameter(null, 1);
        paramExecutionFailed.setDataTypeAndName("boolean", "ExecutionFailed", "http://www.w3.org/2001/XMLSchema");
        paramExecutionFailed.setDocumentation("Shows wheter execution failed or not");
        params.add(paramExecutionFailed);
        
        YParameter paramGeckodriverPath = new YParameter(null, 0);
        paramGeckodriverPath.setDataTypeAndName("string", "GeckodriverPath", "http://www.w3.org/2001/XMLSchema");
        paramGeckodriverPath.setDocumentation("Hardcoded path to geckodriver, can be empty if given elsewhere");
        params.add(paramGeckodriverPath);
        
        return params;
    }
}
