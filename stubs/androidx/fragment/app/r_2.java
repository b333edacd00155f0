package androidx.fragment.app;

/** Stand-in for a fragment special effect (a transition of an operation) under its shrunk name. */
public class r_2 {
}
