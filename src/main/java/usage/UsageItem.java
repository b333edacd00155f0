package usage;

/** One app of the usage list: its package, how often and how long (ms) it was used. */
public class UsageItem {
    public CharSequence packageName;
    public int useCount;
    public long useTimeMillis;
}
