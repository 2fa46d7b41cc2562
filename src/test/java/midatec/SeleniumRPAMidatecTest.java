/*
 * Writes seven small script sources, compiles them against the classes holding
 * AbstractSeleniumScript, packs each into its own jar named after the class, and points
 * RPAScriptsPath at that temp folder before any test runs. Tests drive SeleniumRPAMidatec.execute
 * through run, which splits the midatec's own required parameters by type and adds midatecInput or
 * midatecOutput declarations when asked. Because each script stores its root in the JVM-wide
 * property "received", tests can check what the midatec handed over. System properties are shared
 * state, so the test that changes RPAScriptsPath restores it.
 */
package midatec;

import static org.junit.jupiter.api.Assertions.*;

import exceptions.NoGeckoDriverFoundException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import org.jdom2.Element;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yawlfoundation.yawl.elements.data.YParameter;

import rpa.AbstractSeleniumScript;
import util.XMLTransformer;

/**
 * Runs script jars, made here from small sources, through SeleniumRPAMidatec as the engine would.
 * Each script records the root it was given in the system property "received".
 */
class SeleniumRPAMidatecTest {

    @TempDir
    static Path scripts;

    @BeforeAll
    static void packScripts() throws Exception {
        Path src = Files.createDirectories(scripts.resolve("src"));
        Path classes = Files.createDirectories(scripts.resolve("classes"));
        // The classpath is wherever AbstractSeleniumScript was loaded from, a class folder or jar,
        // so javac can resolve rpa.AbstractSeleniumScript.
        List<String> args = new ArrayList<>(List.of("-d", classes.toString(), "-cp",
                Path.of(AbstractSeleniumScript.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString()));
        // Each pair is a class name and its body after the opening brace. Lacking omits hasOutput
        // and is written without the superclass, so resolving all five methods by name fails for
        // it.
        String[][] sources = {
                {"Neither", script(false, false, "return null;")},
                {"InputOnly", script(true, false, "return null;")},
                {"OutputOnly", script(false, true, "return \"<r>42</r>\";")},
                {"Both", script(true, true, "return \"<r><a>1</a><b>2</b></r>\";")},
                {"SearchSearch", script(false, false, "return \"<r/>\";")},
                {"Throws", script(true, true, "throw new IllegalStateException(\"boom\");")},
                {"Lacking", "public boolean hasInput() { return false; } public String getInputDataType() { return null; }"
                        + " public String getOutputDataType() { return null; } public String execute(String r, String g) { return null; } }"}};
        for (String[] source : sources) {
            Path file = src.resolve(source[0] + ".java");
            Files.writeString(file, "public class " + source[0] + (source[0].equals("Lacking") ? " {" : " extends rpa.AbstractSeleniumScript {") + source[1]);
            args.add(file.toString());
        }
        // The compiler returns 0 on success; null streams mean the standard ones. A failure stops
        // the class before any jar is written.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        for (String[] source : sources) {
            try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(scripts.resolve(source[0] + ".jar")))) {
                // The class sits at the jar's root in the default package, matching
                // loadClass(name) with the bare script name.
                jar.putNextEntry(new ZipEntry(source[0] + ".class"));
                jar.write(Files.readAllBytes(classes.resolve(source[0] + ".class")));
            }
        }
        // Set only after the jars exist, so every later load resolves into this temp folder.
        System.setProperty("RPAScriptsPath", scripts.toString());
    }

    /**
     * Every generated script declares input type "string" and output type "int", so tests pick
     * matching or clashing declarations through run's arguments.
     */
    static String script(boolean hasInput, boolean hasOutput, String result) {
        return "public String execute(String root, String gecko) { System.setProperty(\"received\", root); " + result + " }"
                + " public boolean hasInput() { return " + hasInput + "; } public boolean hasOutput() { return " + hasOutput + "; }"
                + " public String getInputDataType() { return \"string\"; } public String getOutputDataType() { return \"int\"; } }";
    }

    /**
     * The default "default" is what the failure tests expect to find as midatecOutput when the
     * script gives no usable output.
     */
    static YParameter param(int type, String name, String dataType) {
        YParameter param = new YParameter(null, type);
        param.setDataTypeAndName(dataType, name, "http://www.w3.org/2001/XMLSchema");
        param.setDefaultValue("default");
        return param;
    }

    /** Runs one work item; a null type leaves midatecInput or midatecOutput undeclared. */
    static Element run(String scriptName, String inType, String outType) throws Exception {
        SeleniumRPAMidatec midatec = new SeleniumRPAMidatec();
        List<YParameter> inParams = new ArrayList<>();
        List<YParameter> outParams = new ArrayList<>();
        // Type 0 goes to the inputs and anything else to the outputs, as with the engine's split.
        for (YParameter p : midatec.getRequiredParams()) {
            (p.getParamType() == 0 ? inParams : outParams).add(p);
        }
        if (inType != null) inParams.add(param(0, "midatecInput", inType));
        if (outType != null) outParams.add(param(1, "midatecOutput", outType));
        // Cleared so that a script that never runs leaves null rather than an earlier test's root.
        System.clearProperty("received");
        // midatecInput is always in the data, even when undeclared. This lets the Neither case
        // show that a script without input receives the whole data element.
        Element in = XMLTransformer.stringToXMLDocument("<data><RPAScriptName>" + scriptName
                + "</RPAScriptName><GeckodriverPath>gd</GeckodriverPath><midatecInput>x</midatecInput></data>").getRootElement();
        return midatec.execute(in, inParams, outParams);
    }

    static void assertFailed(Element out, String message) {
        assertEquals("true", out.getChildText("ExecutionFailed"));
        assertEquals(message, out.getChildText("Exception"));
    }

    @Test
    void runsScriptAsWorkflowTask() throws Exception {
        Element out = run("Both", "string", "int");
        assertEquals("none", out.getChildText("Exception"));
        assertEquals("false", out.getChildText("ExecutionFailed"));
        assertEquals("<a>1</a><b>2</b>", out.getChildText("midatecOutput"));
        // With input, the script receives only the serialised midatecInput element, not its
        // siblings.
        assertEquals("<midatecInput>x</midatecInput>", System.getProperty("received"));
    }

    @Test
    void describesItselfToTheDesigner() {
        SeleniumRPAMidatec midatec = new SeleniumRPAMidatec();
        assertTrue(midatec.getDescription().startsWith("This midatec can be used to execute Selenium RPA scripts."));
        StringBuilder params = new StringBuilder();
        for (YParameter p : midatec.getRequiredParams()) {
            params.append(p.getParamType()).append(p.getName()).append(':').append(p.getDataTypeName()).append(' ');
        }
        // The expected order: the inputs RPAScriptName and GeckodriverPath are interleaved with
        // the outputs Exception and ExecutionFailed, with the types shown.
        assertEquals("0RPAScriptName:string 1Exception:string 1ExecutionFailed:boolean 0GeckodriverPath:string ", params.toString());
    }

    @Test
    void missingGeckodriverIsReported() throws Exception {
        // Nothing is ever written to this path in the temp folder, so setWebDriver finds no
        // geckodriver.
        Element in = XMLTransformer.stringToXMLDocument("<data><GeckodriverPath>" + scripts.resolve("geckodriver")
                + "</GeckodriverPath></data>").getRootElement();
        Exception e = assertThrows(NoGeckoDriverFoundException.class, () -> new SeleniumRPAMidatec().setWebDriver(in));
        assertEquals("No GeckoDriver Found, please look in control center or contact admin.", e.getMessage());
    }

    @Test
    void mainRunsSearchSearchAndReportsAFailedLoad() throws Exception {
        System.clearProperty("received");
        main.main(new String[0]);
        // An empty string shows the script ran and was handed an empty root.
        assertEquals("", System.getProperty("received"));

        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush, so the stack trace that main prints is fully in the buffer when checked.
        System.setErr(new PrintStream(printed, true));
        try {
            // The src folder holds only .java files, so the jar lookup fails. RPAClassLoader has
            // already cleared the starting class, so main's run fails with "No RPA script is
            // loaded."
            System.setProperty("RPAScriptsPath", scripts.resolve("src").toString());
            main.main(new String[0]);
        } finally {
            System.setErr(err);
            // Restored in finally so later tests still find the jars even if main throws.
            System.setProperty("RPAScriptsPath", scripts.toString());
        }
        assertTrue(printed.toString().contains("exceptions.RPAExecutionException: No RPA script is loaded."), printed.toString());
    }

    @Test
    void scriptGetsAndGivesDataByItsInputAndOutput() throws Exception {
        assertEquals("false", run("Neither", null, null).getChildText("ExecutionFailed"));
        assertEquals("<data><RPAScriptName>Neither</RPAScriptName><GeckodriverPath>gd</GeckodriverPath><midatecInput>x</midatecInput></data>",
                System.getProperty("received"));
        assertEquals("false", run("InputOnly", "string", null).getChildText("ExecutionFailed"));
        assertEquals("<midatecInput>x</midatecInput>", System.getProperty("received"));
        // OutputOnly returns <r>42</r>, and only the root's content, "42", becomes midatecOutput.
        assertEquals("42", run("OutputOnly", null, "int").getChildText("midatecOutput"));
    }

    @Test
    void declaredTypesMustMatchTheScript() throws Exception {
        // Both needs string in and int out. A clash on either side fails with its own message,
        // input checked first when both could clash.
        assertFailed(run("Both", "int", "int"), "Wrong Data Type for midatecInput, needed: string, got :int");
        assertFailed(run("Both", "string", "string"), "Wrong Data Type for midatecOutput, needed: int, got :string");
        // InputOnly has no output, so a declared midatecOutput is reported and keeps its default
        // value.
        Element out = run("InputOnly", "string", "int");
        assertFailed(out, "There was a midatecOutput parameter delivered, but the Script doesent delivers any output.");
        assertEquals("default", out.getChildText("midatecOutput"));
    }

    @Test
    void unknownOrIncompleteScriptIsReported() throws Exception {
        // A blank and an unknown name both fail with an empty Exception text.
        assertFailed(run("", null, null), "");
        assertFailed(run("Unknown", null, null), "");
        // A complete script is loaded first, so the Lacking failure shows that an earlier script
        // does not supply the missing method.
        run("Both", "string", "int");
        assertFailed(run("Lacking", null, null),
                "In this RPA Script there was a method left that was declared in AbstractSeleniumScript superclass");
    }

    @Test
    void throwingScriptFailsWithDefaultOutput() throws Exception {
        // The script's own exception message is not passed on; the generic text is reported and
        // midatecOutput keeps its default.
        Element out = run("Throws", "string", "int");
        assertFailed(out, "Some Exception occured while executing the RPA script. Please contact your admin. Chosen RPAScript does not work properly");
        assertEquals("default", out.getChildText("midatecOutput"));
    }
}
