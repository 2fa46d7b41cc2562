package rpa;

/**
 * Superclass of every RPA script. A script is one class in its own jar, RPAScripts/<Name>.jar,
 * named like the script; RuntimeEnvironment resolves these five methods by name.
 */
public abstract class AbstractSeleniumScript {

    /**
     * Runs the script.
     * @param root XML of the midatecInput element, or of the whole midatec input if the script has no input
     * @param geckoDriverPath path to geckodriver for WebDriverFactory, can be empty if given elsewhere
     * @return XML whose root gives midatecOutput if the script has output
     */
    public abstract String execute(String root, String geckoDriverPath) throws Exception;

    public abstract boolean hasInput();

    public abstract boolean hasOutput();

    /** Data type name that midatecInput must be declared with. */
    public abstract String getInputDataType();

    /** Data type name that midatecOutput must be declared with. */
    public abstract String getOutputDataType();
}
