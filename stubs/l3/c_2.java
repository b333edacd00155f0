package l3;

/**
 * Stand-in for Coil 3's image-loader factory under its shrunk name (its registry is internal to Coil):
 * LazyValueProvider kind 1 hands out the one shared instance that l3.d_2 holds.
 */
public class c_2 {
}
