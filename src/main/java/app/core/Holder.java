/*
 * Holds two untyped slots, primary and secondary, whose meaning is fixed by the constructor used
 * and the kind tag. One class therefore serves as a grouped pool of reusable values with
 * least-recently-used eviction, a registry of class pairs kept per named bucket, a map of
 * reference-counted write locks, and a pending-post queue. It also serves as a billing logger, a
 * Room accessor for Preference rows, and a callback for billing setup, data fetches, bitmaps and
 * text results. Every method casts the slots to the types its own variant stored, so it only works
 * on a Holder built for that variant. The synchronized methods share this object's monitor: append
 * wakes a thread waiting in takeBlocking.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.a0_2;
import androidx.appcompat.app.d1_2;
import androidx.appcompat.widget.m_2;
import androidx.work.impl.WorkDatabase_Impl;

import app.billing.PurchaseFlowTask;
import app.cache.WriteLock;
import app.callback.ResultCallback;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.engine.CacheKey;
import app.engine.CachePolicy;
import app.engine.SourceGenerator;
import app.events.PendingPost;
import app.fetch.DataCallback;
import app.fetch.DataFetcher;
import app.image.BitmapCallback;
import app.model.LoadData;
import app.pool.LinkedEntry;
import app.pool.PoolKey;
import app.tasks.DispatchRunnable2;
import app.textedit.EditTextWatcher;
import app.textedit.EditableFactory;
import androidx.work.impl.model.Preference;
import app.workdb.PreferenceAdapter;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.d0_2;
import com.example.search.SearchActivity;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;
import com.welrovan.theme.store.ThemeLatestView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class Holder implements ResultCallback, b0_2, DataCallback, BitmapCallback, BillingClientStateListener {
    /**
     * Variant tag; besides the constructor, only back and toString branch on it.
     */
    public final int kind;
    /**
     * Meaning depends on the variant: for the grouped pool, a head sentinel and a key-to-entry
     * map; for the post queue, head and tail; for a billing callback, a task and its manager.
     */
    public Object primary, secondary;
    // The image-request holder that a NetworkMonitor restarts: its request manager and pending requests.
    public Object requestManager, requests;
    // Fields shared by different variants of Holder. Names are arbitrary, simply
    // refer to them by these names to keep code readable.

    public Holder(int i) {
        this.kind = i;
        // Kinds 12 and 14 get a dedicated layout; 15 and every other kind get an order list plus a
        // bucket map.
        switch (i) {
            case 12:
                // Sentinel of the circular doubly linked list walked by get, put2, evict and
                // toString; its next is the most recently used entry, its prev the least.
                this.primary = new LinkedEntry((PoolKey) null);
                this.secondary = new HashMap();
                return;
            case 14:
                this.secondary = new HashMap();
                // Pool that releaseLock hands fully released WriteLocks back to; the map holds
                // locks by key.
                this.primary = new d1_2(11);
                return;
            case 15:
                // Bucket names in first-use order, plus the bucket-to-entries map used by listFor
                // and findMatching.
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                return;
            default:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                return;
        }
    }

    /**
     * Stores both slots as given, with no checks.
     */
    public Holder(int i, Object primaryValue, Object secondaryValue) {
        this.kind = i;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
    }

    /**
     * Both slots stay null and the flag is not read; for the post queue this is the empty state
     * that append expects.
     */
    public Holder(int i, boolean flag) {
        this.kind = i;
    }

    public Holder(Context context, zzgu logContext) {
        this.kind = 7;
        d0_2 logTransport = new d0_2();
        try {
            TransportRuntime.initialize(context);
            TransportRuntime transportRuntime = TransportRuntime.getInstance();
            // Builds a transport on the CCT destination that encodes zzhe messages as proto; any
            // failure in initialization or lookup drops to the catch.
            logTransport.b = transportRuntime.newFactory(CCTDestination.INSTANCE).getTransport(
                    "PLAY_BILLING_LIBRARY", zzhe.class, Encoding.of("proto"),
                    new m_2(6));
        } catch (Throwable th) {
            // The transport stays unset; mark logging as unavailable.
            logTransport.a = true;
        }
        // logEvent and logDetails send through this transport wrapper, and primary is the context
        // stamped onto every message.
        this.secondary = logTransport;
        this.primary = logContext;
    }

    public Holder(EditText editText) {
        this.kind = 2;
        this.primary = editText;
        // The watcher is attached before the editable factory is set.
        EditTextWatcher watcher = new EditTextWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked locking: the unsynchronized read skips the lock once the shared factory
        // exists, and the second read inside the lock stops two threads from both creating one.
        Object factory = EditableFactory.instance;
        if (factory == null) {
            Object lock = EditableFactory.lock;
            synchronized (lock) {
                factory = EditableFactory.instance;
                if (factory == null) {
                    EditableFactory created = new EditableFactory();
                    try {
                        EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
                    } catch (Throwable th) {
                        // The watcher class is optional.
                    }
                    // Later constructions reuse this single factory and skip the class lookup.
                    EditableFactory.instance = created;
                    factory = EditableFactory.instance;
                }
            }
        }
        // Editables this EditText creates from now on come from the shared factory.
        editText.setEditableFactory((Editable.Factory) factory);
    }

    public Holder(WorkDatabase_Impl workDatabase) {
        this.kind = 9;
        this.primary = workDatabase;
        // The adapter writes Preference rows into the same database that getLongPreference reads.
        this.secondary = new PreferenceAdapter(workDatabase);
    }

    public Holder(Object secondaryValue, int i, Object primaryValue, boolean flag) {
        this.kind = i;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
    }

    /**
     * Product details must be set first, usually by bindProduct.
     */
    public BillingFlowParams.ProductDetailsParams build() {
        Objects.requireNonNull((ProductDetails) this.primary,
                "ProductDetails is required for constructing ProductDetailsParams.");
        // Only subscriptions require an offer token; a one-time product with a null token still
        // builds, just without one.
        if (((ProductDetails) this.primary).getSubscriptionOfferDetails() != null) {
            Objects.requireNonNull((String) this.secondary, "offerToken is required for constructing "
                    + "ProductDetailsParams for subscriptions.");
        }

        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) this.primary);
        return (this.secondary != null ? builder.setOfferToken((String) this.secondary) : builder).build();
    }

    @Override
    public void onLoadFailed(Exception exc) {
        // The identity check drops results from a load that the generator has since replaced or
        // cleared, so a stale fetch cannot report a failure.
        SourceGenerator generator = (SourceGenerator) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        LoadData current = generator.loadingData;
        if (current != null && current == loadData) {
            CacheKey originalKey = generator.originalKey;
            DataFetcher fetcher = loadData.fetcher;
            int dataSource = fetcher.getDataSource();
            generator.callback.onFetchFailed(originalKey, exc, fetcher, dataSource);
        }
    }

    @Override
    public void back(String str) {
        // Kinds 3 and 4 post the stored payload to their view's UI queue and ignore str.
        switch (this.kind) {
            case 3:
                ((ThemeLatestView) this.secondary).post(
                        new DispatchRunnable2(4, this,
                                (ArrayList) this.primary)
                );
                return;
            case 4:
                ((app.holder.ClockWidgetHolder) this.secondary).contentView.post(
                        new DispatchRunnable2(5, this,
                                (androidx.palette.graphics.Palette[]) this.primary)
                );
                return;
            default:
                // Empty or null text skips the save, but the UI runnable below still runs.
                boolean isEmpty = TextUtils.isEmpty(str);
                Activity activity = (SearchActivity) this.secondary;
                if (!isEmpty) {
                    activity.getClass();
                    String format = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss").format(
                            new Date(System.currentTimeMillis()));
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                            activity).edit();
                    // commit writes synchronously, so the timestamp is stored before the words are
                    // saved to the file.
                    edit.putString("hotwords_time", format).commit();
                    v4.Digits.saveToFile(
                            (Context) this.primary,
                            str, "HotWord.txt"
                    );
                }
                activity.runOnUiThread(new a0_2(this, 18));
        }
    }

    /**
     * Appends at the tail and keeps the rule that head and tail are both null or both set.
     */
    public synchronized void append(PendingPost post) {
        PendingPost tail = (PendingPost) this.secondary;
        if (tail != null) {
            tail.next = post;
            this.secondary = post;
        } else {
            // A head without a tail means the rule above is already broken, so this fails instead
            // of losing the queued posts.
            if ((PendingPost) this.primary != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.secondary = post;
            this.primary = post;
        }
        // Wakes any thread waiting in takeBlocking.
        notifyAll();
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        v4.MemoryErrorListener memoryErrorListener = (v4.MemoryErrorListener) this.primary;
        // A null bitmap completes at once with null; otherwise the work runs on the background
        // executor with the stored Rect.
        if (bitmap == null) {
            memoryErrorListener.onDone(null);
        } else {
            v4.BackgroundExecutor.executor.execute(new androidx.fragment.app.n_2(
                    bitmap, 10, (Rect) this.secondary,
                    memoryErrorListener));
        }
    }

    @Override
    public void onDataReady(Object obj) {
        SourceGenerator generator = (SourceGenerator) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        LoadData current = generator.loadingData;
        // Same stale-load guard as onLoadFailed.
        if (current != null && current == loadData) {
            CachePolicy cachePolicy = generator.helper.cachePolicy;
            // Cacheable non-null data is parked on the generator and the work is rescheduled so it
            // can be written to cache; null data or a source the policy rejects goes straight to
            // onFetchReady.
            if (obj != null && cachePolicy.isDataCacheable(loadData.fetcher.getDataSource())) {
                generator.dataToCache = obj;
                generator.callback.reschedule();
                return;
            }

            app.fileops.Key sourceKey = loadData.sourceKey;
            DataFetcher fetcher = loadData.fetcher;
            int dataSource = fetcher.getDataSource();
            CacheKey originalKey = generator.originalKey;
            generator.callback.onFetchReady(sourceKey, obj, fetcher, dataSource, originalKey);
        }
    }

    /**
     * Marks the key's group as most recently used and takes one value from it, or returns null if
     * the group is empty or new; a new key gets an empty group so the access is still recorded.
     */
    public Object get(PoolKey key) {
        HashMap hashMap = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) hashMap.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            hashMap.put(key, entry);
        } else {
            // An equal key is already stored in the entry, so the passed key is handed to offer.
            key.offer();
        }
        // Move the entry right after the head.
        LinkedEntry prev = entry.prev;
        // Unlinks the entry and reinserts it right after the head. For example, head→A→B→C with
        // get(C) gives head→C→A→B.
        prev.next = entry.next;
        entry.next.prev = prev;
        entry.next = ((LinkedEntry) this.primary).next;
        entry.prev = (LinkedEntry) this.primary;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        Object obj = null;
        // Values are taken from the end of the list, so the value put last is returned first.
        Object remove = (values != null ? values.size() : 0) > 0 ? entry.values.remove(
                entry.values.size() - 1) : null;
        if (remove != null) {
            obj = remove;
        }
        return obj;
    }

    /**
     * With no pages, an empty list or a pinned entry at index, index is returned unchanged;
     * otherwise the page boundary is chosen by direction.
     */
    public int mapIndex(int i, int index) {
        if (((app.paged.PageList) this.primary) == null || size()
                == 0 || ((app.paged.PageEntry) ((app.paged.PageList) this.primary).get(
                index)).item.pinned) {
            return index;
        }
        app.paged.PageList pages = (app.paged.PageList) this.primary;
        // When i is below index, e.g. i=2, index=5, the answer is the page's endIndex; when i ≥
        // index it is the page's startIndex.
        if (i < index) {
            return ((app.paged.PageEntry) pages.get(index)).endIndex;
        }

        return ((app.paged.PageEntry) pages.get(index)).startIndex;
    }

    public Long getLongPreference(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(1, str);
        RoomDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        // database.query runs the prepared statement after the main-thread check.
        Cursor cursor = database.query(query);
        try {
            // Returns null both when no row has the key and when its long_value is NULL.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return Long.valueOf(cursor.getLong(0));
            }
            return null;
        } finally {
            // Closes the cursor and releases the query on every path, including the returns above.
            cursor.close();
            query.release();
        }
    }

    /**
     * Records the bucket name once, in first-use order, and returns its live entry list, creating
     * an empty one when needed; callers add entries to the returned list.
     */
    public synchronized List listFor(String str) {
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        List list = (List) ((HashMap) this.secondary).get(str);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.secondary).put(str, list);
        }
        return list;
    }

    /**
     * Collects, without duplicates, the resource classes of entries that accept cls as data and
     * whose resource class is cls2 or a subtype, in bucket order and then entry order.
     */
    public synchronized ArrayList findMatching(Class cls, Class cls2) {
        ArrayList arrayList;
        Iterator it = ((ArrayList) this.primary).iterator();
        arrayList = new ArrayList();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                break;
            }

            String str = (String) it.next();
            List<RegistryEntry> list = (List) ((HashMap) this.secondary).get(
                    str);
            if (list == null) {
                continue;
            } else {
                for (RegistryEntry entry : list) {
                    // For example, an entry with dataClass Object and resourceClass String matches
                    // cls=Integer with cls2=CharSequence, because Object takes Integer and
                    // CharSequence takes String.
                    boolean isAssignableFrom = entry.dataClass.isAssignableFrom(
                            cls);
                    boolean isAssignableFrom2 = cls2.isAssignableFrom(
                            entry.resourceClass);
                    if (isAssignableFrom && isAssignableFrom2 && !arrayList.contains(
                            entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    public String nameAt(int i) {
        // Returns null for an empty list before any indexing.
        if (size() == 0) {
            return null;
        }
        app.paged.PageList pages = (app.paged.PageList) this.primary;
        // Page names win when pages exist; otherwise the plain name array is used, with the same
        // index.
        if (pages != null) {
            return ((app.paged.PageEntry) ((app.paged.PageList) this.primary).get(i)).item.name;
        }

        return ((String[]) this.secondary)[i];
    }

    public void insert(Preference preference) {
        RoomDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotMainThread();
        // The insert is committed only if it returns normally; an exception leaves the transaction
        // unmarked, so endTransaction rolls it back.
        database.beginTransaction();
        try {
            ((PreferenceAdapter) this.secondary).insert(preference);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is the billing client's OK response code.
        int i = billingResult.getResponseCode();
        Runnable runnable = (Runnable) this.primary;
        app.billing.BillingManager billingManager = (app.billing.BillingManager) this.secondary;
        // Only a result code of 0 sets connected and runs the stored task; a purchase that could not
        // connect is reported as failed.
        if (i == 0) {
            billingManager.connected = true;
            runnable.run();
        } else if (runnable instanceof PurchaseFlowTask) {
            // The failure broadcast is sent only while the manager still has an activity.
            if (billingManager.activity != null) {
                // Tell the launcher that the purchase failed.
                Intent intent = new Intent("com.welrovan.oreo.SEND_PURCHASE_FAIL_INTENT");
                intent.setPackage("com.welrovan.oreo");
                billingManager.activity.sendBroadcast(intent);
            }
        } else {
            billingManager.getClass();
        }
        billingManager.getClass();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The next request connects again.
        ((app.billing.BillingManager) this.secondary).connected = false;
    }

    /**
     * Removes and returns the head, or null if the queue is empty; once the last post is taken the
     * tail is cleared too, keeping the rule that append checks.
     */
    public synchronized PendingPost poll() {
        PendingPost head;
        head = (PendingPost) this.primary;
        if (head != null && (this.primary = head.next) == null) {
            this.secondary = null;
        }
        return head;
    }

    /**
     * Waits at most once, for up to 1000 ms, so it can still return null after a timeout or an
     * early wake-up.
     */
    public synchronized PendingPost takeBlocking() throws InterruptedException {
        if ((PendingPost) this.primary == null) {
            wait(1000);
        }
        return poll();
    }

    /**
     * Adds a value to the key's group; a new group is linked just before the head, as least
     * recently used, until get moves it forward.
     */
    public void put2(PoolKey key, Object obj) {
        HashMap hashMap = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) hashMap.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) this.primary;
            // Links the new entry between the old tail (head.prev) and the head.
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            hashMap.put(key, entry);
        } else {
            key.offer();
        }
        // The value list is created lazily, on the first put for a group.
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(obj);
    }

    /**
     * Drops one holder of the lock for this key; the map bookkeeping runs under this object's
     * monitor and the lock itself is unlocked afterwards.
     */
    public void releaseLock(String str) {
        WriteLock writeLock;
        synchronized (this) {
            Object obj = ((HashMap) this.secondary).get(str);
            util.ThemeUtils.checkNotNull(obj, "Argument must not be null");
            writeLock = (WriteLock) obj;
            int i = writeLock.interestedThreads;
            // A count below 1 means release was called more often than acquire for this key.
            if (i < 1) {
                throw new IllegalStateException(
                        "Cannot release a lock that is not held" + ", safeKey: " + str + ", " + "interestedThreads: " + writeLock.interestedThreads);
            }
            writeLock.interestedThreads = i - 1;
            // Example: count 2 → 1 keeps the lock mapped; count 1 → 0 removes it and returns it to
            // the pool.
            if (i - 1 == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.secondary).remove(str);
                // The removed lock must be the one just decremented; a different object means the
                // map changed under this key.
                if (removed.equals(writeLock)) {
                    d1_2 lockPool = (d1_2) this.primary;
                    lockPool.l(removed);
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + str);
                }
            }
        }
        // Unlocking outside the synchronized block keeps this Holder's monitor from being held
        // while the WriteLock is released.
        writeLock.lock.unlock();
    }

    /**
     * Walks from the least recently used group toward the head and returns the first value it
     * finds, or null once every group is empty.
     */
    public Object evict() {
        LinkedEntry head = (LinkedEntry) this.primary;
        // An unlinked entry keeps its own prev pointer, so the walk carries on to the next older
        // entry.
        for (LinkedEntry entry = head.prev; !entry.equals(head); entry = entry.prev) {
            ArrayList values = entry.values;
            Object remove = (values != null ? values.size() : 0) > 0 ? entry.values.remove(
                    entry.values.size() - 1) : null;
            if (remove != null) {
                return remove;
            }

            // The entry is empty: unlink it and drop its key.
            LinkedEntry prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;
            HashMap hashMap = (HashMap) this.secondary;
            PoolKey key = entry.key;
            hashMap.remove(key);
            key.offer();
        }
        return null;
    }

    /**
     * For a one-time product, stores the offer's zzb value as the token build passes on; otherwise
     * secondary keeps its current value.
     */
    public void bindProduct(ProductDetails productDetails) {
        this.primary = productDetails;
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            productDetails.getOneTimePurchaseOfferDetails().getClass();
            String str = productDetails.getOneTimePurchaseOfferDetails().zzb();
            if (str != null) {
                this.secondary = str;
            }
        }
    }

    /**
     * Page count when pages exist, else the length of the name array; it fails if both are null.
     */
    public int size() {
        return ((app.paged.PageList) this.primary) != null ? ((
                app.paged.PageList) this.primary).size() : ((
                String[]) this.secondary).length;
    }

    @Override
    public String toString() {
        // Only the grouped pool (kind 12) gets the custom form, e.g. head→A(3 values)→B(none)
        // prints "GroupedLinkedMap( {A:3}, {B:0} )".
        if (this.kind != 12) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean hasEntries = false;
        for (LinkedEntry entry = ((LinkedEntry) this.primary).next; !entry.equals(
                (LinkedEntry) this.primary); entry = entry.next) {
            hasEntries = true;
            sb.append('{');
            sb.append(entry.key);
            sb.append(':');
            ArrayList values = entry.values;
            sb.append(values != null ? values.size() : 0);
            sb.append("}, ");
        }
        if (hasEntries) {
            // Removes the trailing ", " left by the last entry.
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }

    /**
     * Wraps the event with the stored context into a zzhe message and sends it; a null event is
     * skipped.
     */
    public void logEvent(zzga event) {
        if (event == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.primary);
            builder.zzl(event);
            ((d0_2) this.secondary).d(
                    (zzhe) builder.zzf());
        } catch (Throwable th) {
            // Logging failures are only written to the log, never thrown to billing callers.
            android.util.Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Same as logEvent, but carries a details message in place of an event.
     */
    public void logDetails(zzge details) {
        if (details == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.primary);
            builder.zzm(details);
            ((d0_2) this.secondary).d(
                    (zzhe) builder.zzf());
        } catch (Throwable th) {
            android.util.Log.w("BillingLogger", "Unable to log.", th);
        }
    }
}
