package androidx.transition;

/**
 * A three-slot holder (a project class under a library package name): ObjectHolder reads a
 * component's dependency from b and its anchor from c.
 */
public final class s1_2 {
    public Object a;
    public Object b;
    public Object c;

    public s1_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
