/*
 * Turns one day of app usage events into per-package foreground times and rankings.
 * loadUsage(index) fills rawEvents and usageStats for that day, then runs filterEvents,
 * computeUsageTimes, buildAppRanks and reportUsage in that order, because each step reads the list
 * fields the one before it wrote. computeUsageTimes splits the event list into runs of a single
 * package and sums start-to-stop intervals into usageTimes. buildAppRanks joins those runs with
 * the aggregated stats to build appRanks. All state lives in the list fields of one shared
 * instance, and a day with no events is signalled by posting UsageEmptyEvent.
 */
package usage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import app.dispatch2.AppRankComparator;

import app.profile.install.SliceBuilders;

import events.UsageEmptyEvent;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import style.ActivityStyleHelper;

import timeformat.DateFormats;
import timeformat.TimeFormats;

import app.image2.BatchTask;

public final class UsageTimeDataManager {
    /**
     * Created lazily by getInstance; every later query uses the Context from the first call.
     */
    public static UsageTimeDataManager instance;

    public Context context;
    /**
     * Packages with foreground time above zero in the day window, from queryUsageStats.
     */
    public ArrayList usageStats;
    /**
     * Events of types 1 and 2 in the day window, in the order queryUsageEvents returned them.
     */
    public ArrayList rawEvents;
    /**
     * Separate list filtered from rawEvents that computeUsageTimes walks by index.
     */
    public ArrayList events;
    /**
     * Holds one UsageEntry per run of consecutive events from one package, so a package used in
     * three separate runs has three entries.
     */
    public ArrayList usageTimes;
    /**
     * Holds one AppRank per package in usageStats, with summed time and run count;
     * getSortedAppRanks sorts this list in place.
     */
    public ArrayList appRanks;

    // Drops unpaired events until start/stop pairs of the same class line up, re-scanning after each removal.
    public static void trimEvents(ArrayList arrayList) {
        // Example with one class X: [stop, start, start, stop] first drops the leading stop, then
        // drops the first of the two starts, and keeps the remaining [start, stop] pair. An
        // unpaired last event is kept, because index i is only examined while it has a successor.
        int i = 0;
        while (i < arrayList.size() - 1) {
            if (((UsageEvents.Event) arrayList.get(i)).getClassName().equals(((UsageEvents.Event) arrayList.get(i + 1)).getClassName())) {
                if (((UsageEvents.Event) arrayList.get(i)).getEventType() != 1) {
                    ((UsageEvents.Event) arrayList.get(i)).getPackageName();
                    DateUtils.formatSameDayTime(((UsageEvents.Event) arrayList.get(i)).getTimeStamp(), System.currentTimeMillis(), 2, 2).toString();
                    arrayList.remove(i);
                } else if (((UsageEvents.Event) arrayList.get(i + 1)).getEventType() == 2) {
                    i += 2;
                    continue;
                } else {
                    ((UsageEvents.Event) arrayList.get(i + 1)).getPackageName();
                    DateUtils.formatSameDayTime(((UsageEvents.Event) arrayList.get(i + 1)).getTimeStamp(), System.currentTimeMillis(), 2, 2).toString();
                    arrayList.remove(i);
                }
            } else {
                // Neighbours with different class names drop the earlier event even if it is a
                // valid start or stop, so only same-class pairs survive.
                arrayList.remove(i);
            }
            trimEvents(arrayList);
            return;
        }
    }

    /**
     * The first call creates the instance with empty usageTimes and appRanks. The other lists stay
     * null until loadUsage fills them, and any context passed on a later call is ignored.
     */
    public static UsageTimeDataManager getInstance(Context context) {
        if (instance == null) {
            UsageTimeDataManager usageTimeDataManager = new UsageTimeDataManager();
            usageTimeDataManager.usageTimes = new ArrayList();
            usageTimeDataManager.appRanks = new ArrayList();
            usageTimeDataManager.context = context;
            instance = usageTimeDataManager;
        }
        return instance;
    }

    public final ArrayList queryUsageEvents(int index) {
        long endTime;
        long startTime;

        // Index 0 means today so far; index n of 1 or more means the whole day n days back. Days
        // are cut at multiples of 86400000 ms since the epoch, which are UTC midnights, not local
        // ones.
        if (index == 0) {
            endTime = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
            // Example: now = 90,000,000 gives startTime 86,400,000 and endTime 90,000,000.
            startTime = endTime - (endTime % 86400000L);
        } else {
            // Example for index 1 with now = 90,000,000: dayStartTime is 86,400,000, so the window
            // runs from 0 to 86,399,999. Index 2 moves the window one more day back.
            long dayTimestamp = System.currentTimeMillis() - ((index - 1) * 86400000L);
            SimpleDateFormat simpleDateFormat2 = DateFormats.dateFormat;
            long dayStartTime = dayTimestamp - (dayTimestamp % 86400000L);
            startTime = dayStartTime - 86400000L;
            endTime = dayStartTime - 1L;
        }

        SimpleDateFormat simpleDateFormat3 = TimeFormats.timeFormat;
        ArrayList events = new ArrayList();
        Format formatter = TimeFormats.timeFormat;
        formatter.format(Long.valueOf(startTime));
        formatter.format(Long.valueOf(endTime));

        UsageEvents usageEvents = ((UsageStatsManager) context.getSystemService("usagestats")).queryEvents(startTime, endTime);
        while (usageEvents.hasNextEvent()) {
            // A fresh Event is needed for each step because getNextEvent fills the object it is
            // given. Only type 1 (moved to foreground) and type 2 (moved to background) are kept.
            UsageEvents.Event event = new UsageEvents.Event();
            usageEvents.getNextEvent(event);
            if (event.getEventType() == 1 || event.getEventType() == 2) {
                event.getTimeStamp();
                event.getClassName();
                event.getEventType();
                events.add(event);
            }
        }
        return events;
    }

    /**
     * rawEvents must already be set. Because queryUsageEvents keeps only types 1 and 2, the result
     * holds the same events in a new list.
     */
    public final ArrayList filterEvents() {
        ArrayList events = new ArrayList();
        for (int i = 0; i < rawEvents.size(); i++) {
            if (((UsageEvents.Event) rawEvents.get(i)).getEventType() == 2 || ((UsageEvents.Event) rawEvents.get(i)).getEventType() == 1) {
                events.add(rawEvents.get(i));
            }
        }
        return events;
    }

    /**
     * Uses the same day window as queryUsageEvents for the same index, so the events and the stats
     * describe the same period.
     */
    public final ArrayList queryUsageStats(int index) {
        long endTime;
        long startTime;
        if (index == 0) {
            endTime = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
            startTime = endTime - (endTime % 86400000L);
        } else {
            long dayTimestamp = System.currentTimeMillis() - ((index - 1) * 86400000L);
            SimpleDateFormat simpleDateFormat2 = DateFormats.dateFormat;
            long dayStartTime = dayTimestamp - (dayTimestamp % 86400000L);
            startTime = dayStartTime - 86400000L;
            endTime = dayStartTime - 1L;
        }

        Format formatter = TimeFormats.timeFormat;
        formatter.format(Long.valueOf(startTime));
        formatter.format(Long.valueOf(endTime));
        ArrayList stats = new ArrayList();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // The aggregated map has one UsageStats per package. Only packages with foreground time
        // above zero are kept, and this list decides which apps appear in appRanks.
        Map usageStatsMap = usm.queryAndAggregateUsageStats(startTime, endTime);
        for (Object o : usageStatsMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            UsageStats us = (UsageStats) entry.getValue();
            if (us.getTotalTimeInForeground() > 0) {
                stats.add(us);
                us.getPackageName();
                us.getTotalTimeInForeground();
            }
        }
        return stats;
    }

    public final ArrayList getSortedAppRanks() {
        ArrayList ranks = this.appRanks;
        ranks.size();
        // Sorts the appRanks field itself and returns that same list, so callers share the sorted
        // order.
        Collections.sort(ranks, new AppRankComparator(6));
        ranks.size();
        return ranks;
    }

    public final void loadUsage(int index) {
        rawEvents = queryUsageEvents(index);
        usageStats = queryUsageStats(index);
        ArrayList al;
        // When there are no events, a UsageEmptyEvent is posted, and a second one is posted if the
        // stats are empty too. events, usageTimes and appRanks keep their earlier contents.
        // sliceBuilders is created on first use.
        if (rawEvents == null || rawEvents.size() == 0) {
            if (ActivityStyleHelper.sliceBuilders == null) {
                ActivityStyleHelper.sliceBuilders = new SliceBuilders();
            }
            ActivityStyleHelper.sliceBuilders.post(new UsageEmptyEvent());
            al = usageStats;
            if (al == null || al.size() == 0) {
                if (ActivityStyleHelper.sliceBuilders == null) {
                    ActivityStyleHelper.sliceBuilders = new SliceBuilders();
                }
                ActivityStyleHelper.sliceBuilders.post(new UsageEmptyEvent());
            }
        } else {
            // The order is required: computeUsageTimes reads events, buildAppRanks reads
            // usageTimes, and reportUsage reads events again.
            events = filterEvents();
            computeUsageTimes(0);
            buildAppRanks();
            reportUsage();
        }
    }

    /**
     * Recursive. Each call takes the run of consecutive events from startIndex that share one
     * package and appends one UsageEntry for it, then recurses at the first index of the next
     * package. Calling with 0 clears usageTimes first.
     */
    public final void computeUsageTimes(int startIndex) {
        String currentPackageName = null;
        ArrayList startEndEvents = new ArrayList();
        if (startIndex == 0 && usageTimes != null) {
            usageTimes.clear();
        }

        int nextStartIndex = 0;
        // The first event fixes currentPackageName, and the loop stops at the first event of
        // another package, whose index becomes nextStartIndex.
        for (int i = startIndex; i < events.size(); ++i) {
            if (i == startIndex) {
                ((UsageEvents.Event) events.get(i)).getEventType();
                currentPackageName = ((UsageEvents.Event) events.get(i)).getPackageName();
                startEndEvents.add(events.get(i));
            } else if (currentPackageName != null) {
                if (currentPackageName.equals(((UsageEvents.Event) events.get(i)).getPackageName())) {
                    startEndEvents.add(events.get(i));
                    // When the run reaches the last event, nextStartIndex moves past the last index,
                    // which ends the recursion below.
                    if (i == events.size() - 1) {
                        nextStartIndex = i + 1;
                    }
                } else {
                    nextStartIndex = i;
                    break;
                }
            }
        }

        startEndEvents.size();
        // Pairs the run's events by class name and drops unmatched ones before timing.
        trimEvents(startEndEvents);
        startEndEvents.size();

        long totalUsageTime = 0;

        // Pairs are read at positions (0,1), (2,3) and so on, and a pair counts only when a
        // foreground event is followed by a background event. Example: start 1000, stop 4000,
        // start 5000, stop 6000 add 3000 + 1000 = 4000 ms.
        for (int i = 1; i < startEndEvents.size(); i += 2) {
            if (((UsageEvents.Event) startEndEvents.get(i)).getEventType() == 2 && ((UsageEvents.Event) startEndEvents.get(i - 1)).getEventType() == 1) {
                long usageTime = ((UsageEvents.Event) startEndEvents.get(i)).getTimeStamp() - ((UsageEvents.Event) startEndEvents.get(i - 1)).getTimeStamp();
                totalUsageTime += usageTime;
            }
        }

        // An entry is added even when no pair survives, in which case usageTime is 0.
        UsageEntry usageEntry = new UsageEntry();
        usageEntry.packageName = currentPackageName;
        usageEntry.usageTime = totalUsageTime;
        usageTimes.add(usageEntry);

        // Also reached when the run is a single event at the end of the list: nextStartIndex stays
        // 0, the log line is written, and the recursion stops.
        if (nextStartIndex <= startIndex) {
            Log.e("UseTimeDataManager", "usedIndex未正确递增，避免死循环: startIndex=" + startIndex + ", usedIndex=" + nextStartIndex);
        } else if (nextStartIndex < events.size()) {
            computeUsageTimes(nextStartIndex);
        }
    }

    /**
     * Needs usageStats and usageTimes from the earlier steps. appRanks is cleared and rebuilt only
     * when usageStats has entries.
     */
    public final void buildAppRanks() {
        if (usageStats != null && !usageStats.isEmpty()) {
            appRanks.clear();
            for (int i = 0; i < usageStats.size(); i++) {
                String packageName = ((UsageStats) usageStats.get(i)).getPackageName();
                long totalUsageTime = 0L;

                // 累加该包名的所有使用时间
                for (int j = 0; j < usageTimes.size(); j++) {
                    // Example: a package with runs of 3000 and 1000 ms gets 4000, and a package in
                    // usageStats with no runs gets 0.
                    if (((UsageEntry) usageTimes.get(j)).packageName.equals(packageName)) {
                        totalUsageTime += ((UsageEntry) usageTimes.get(j)).usageTime;
                    }
                }

                // 添加到appRanks
                String currentPackageName = ((UsageStats) usageStats.get(i)).getPackageName();
                appRanks.add(new AppRank(0, totalUsageTime, currentPackageName));
            }
        }

        // 第二阶段：统计每个应用的次数
        for (int i = 0; i < appRanks.size(); i++) {
            String appPackageName = ((AppRank) appRanks.get(i)).packageName;

            // 统计该应用出现的次数
            for (int j = 0; j < usageTimes.size(); j++) {
                // launchCount grows by one for each UsageEntry of the package, which means once
                // per separate run, not once per start event. Example: runs A, B, A give A two
                // more counts.
                if (TextUtils.equals(appPackageName, ((UsageEntry) usageTimes.get(j)).packageName)) {
                    ((AppRank) appRanks.get(i)).launchCount++;
                }
            }
        }
    }

    /**
     * Posts a BatchTask built with argument 2 through the shared sliceBuilders.
     */
    public final void reportUsage() {
        BatchTask batchTask = new BatchTask(2);

        if (events != null && events.size() > 0) {
            ((UsageEvents.Event) events.get(0)).getTimeStamp();
            ((UsageEvents.Event) app.image2.MessageFormat.getFromEnd(1, events)).getTimeStamp();
        }

        // Created on first use here, as in loadUsage.
        if (ActivityStyleHelper.sliceBuilders == null) {
            ActivityStyleHelper.sliceBuilders = new SliceBuilders();
        }
        ActivityStyleHelper.sliceBuilders.post(batchTask);
    }
}
