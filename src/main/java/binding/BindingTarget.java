package binding;

/** Something bound to a configuration: update applies one (RunnableTask kind 18 posts DEFAULT). */
public interface BindingTarget {
    void update(ConfigManager config);
}
