package t3;

/**
 * Stand-in for Coil 3's service-loader component target under its shrunk name (its registry is internal
 * to Coil): a component factory found through java.util.ServiceLoader, ordered by its priority.
 */
public interface c_2 {
    int priority();
}
