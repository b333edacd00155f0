package binding;

/** The configuration a binding target is updated with; DEFAULT is the one posted updates use. */
public final class ConfigManager {
    public static final ConfigManager DEFAULT = new ConfigManager();
}
