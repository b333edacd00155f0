package app.dispatch2;

import java.util.Comparator;

import usage.AppRank;

/** Orders app ranks, by kind. Kind 6: longest total use first. */
public final class AppRankComparator implements Comparator<Object> {
    public final int kind;

    public AppRankComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((AppRank) b).usageTime, ((AppRank) a).usageTime);
    }
}
