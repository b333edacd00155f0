package usage;

/** A package's use over a day: number of runs and total foreground time in ms. */
public final class AppRank {
    public int launchCount;
    public long usageTime;
    public String packageName;

    public AppRank(int launchCount, long usageTime, String packageName) {
        this.launchCount = launchCount;
        this.usageTime = usageTime;
        this.packageName = packageName;
    }
}
