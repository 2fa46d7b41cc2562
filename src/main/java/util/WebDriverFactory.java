package util;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;

/**
 * Opens Firefox for the midatec and for scripts.
 */
public class WebDriverFactory {

    /**
     * @param geckodriverPath path to geckodriver, can be empty if given elsewhere
     */
    public static WebDriver webDriverFactoryFireFox(String geckodriverPath) {
        if(geckodriverPath != null && !geckodriverPath.isEmpty())
        {
            System.setProperty("webdriver.gecko.driver", geckodriverPath);
        }
        return new FirefoxDriver();
    }
}
