package usage;

/** One run of foreground use of a package and its paired time in ms. */
public final class UsageEntry {
    public String packageName;
    public long usageTime;
}
