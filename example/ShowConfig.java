import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.ConfigValue;

/** Builds the configuration as the host does and prints each named property with its source. */
public class ShowConfig {
    public static void main(String[] args) {
        Config config = ConfigProvider.getConfig();
        for (String name : args) {
            ConfigValue value = config.getConfigValue(name);
            System.out.println(name + "=" + value.getValue() + " (" + value.getSourceName() + ")");
        }
    }
}
