package androidx.viewpager2.widget;

/**
 * Stand-in for a ViewPager2-internal holder under its shrunk name: d is the ViewPager2 it serves.
 */
public class k_2 {
    public Object d;

    public k_2(Object pager) {
        this.d = pager;
    }
}
