/*
 * Routes many unrelated callbacks through one class, where the int `kind` chosen at construction
 * decides how the shared `target` is read and which branch runs. The one-argument constructor
 * builds `target` itself: a pooling deque for kind 4, or a main-looper Handler for any other kind.
 * The two-argument constructor stores whatever object it is given. Each interface method casts
 * `target` to the type it needs, so an adapter must only be registered for callbacks that match
 * its kind and target.
 */
package app.ui2;

import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.a0_2;
import androidx.core.os.HandlerCompat;

import com.android.customization.model.iconback.IconBackOption;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.example.search.SearchActivity;

import com.google.android.material.internal.d_2;

import f6.Alphabet;

import g5.PooledItem;

import com.bumptech.glide.load.Options;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

import oa.ActionListener;

import app.image2.BitmapDrawableResource;

import v3.LoadCallback;
import app.callbacks.RequestManagerFactory;

import v4.Digits;

import app.preview.ListenerHolder;

import app.iconpicker.IconCustomizationFragment;
import app.iconpicker.SliderCallback;

import x3.BottomSheetHolder;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.billing.BillingManager;
import app.billing.PurchaseQueryTask;

import app.iconpicker2.IconColorOption;
import app.iconpicker2.IconPickerPageHolder;
import app.iconpicker2.NoneIconOption;

import app.callback.ResultCallback;
import y5.ResultFragment;


public final class CallbackAdapter
        implements RequestManagerFactory,
        ActionListener,
        SliderCallback,
        ResourceTranscoder,
        com.android.billingclient.api.PurchasesResponseListener,
        LoadCallback,
        ResultCallback {
    /**
     * Selects the branch in the one-argument constructor, onError, onSuccess and toString; a value
     * with no case of its own falls to the default branch.
     */
    public final int kind;
    /**
     * Read by every callback through a cast, so a target of the wrong type fails with
     * ClassCastException when the callback runs, not when the adapter is built.
     */
    public final Object target;

    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                // reading the table makes sure its class is initialized
                char[] chars = Alphabet.chars;
                // The deque is the pool that recycle() offers into; the 0 is only an initial
                // capacity hint, and the deque grows as items arrive.
                this.target = new ArrayDeque(0);
                break;
            default:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = null;
                if (Build.VERSION.SDK_INT < 28) {
                    // before API 28 an async handler is only reachable through the hidden constructor
                    try {
                        handler = (Handler)
                                Handler.class
                                        .getDeclaredConstructor(
                                                Looper.class, Handler.Callback.class, Boolean.TYPE)
                                        .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the hidden constructor cannot be found or invoked, an ordinary
                        // Handler is used instead, so posted messages are not marked asynchronous.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e2) {
                        // Failures thrown inside the constructor itself are unwrapped: a
                        // RuntimeException or Error is rethrown unchanged, and a checked cause is
                        // wrapped in a RuntimeException.
                        Throwable cause = e2.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (!(cause instanceof Error)) {
                            throw new RuntimeException(cause);
                        }
                        throw ((Error) cause);
                    }
                } else {
                    // From API 28 on, HandlerCompat creates the asynchronous handler through
                    // public API.
                    handler = HandlerCompat.createAsync(mainLooper);
                }
                this.target = handler;
                break;
        }
    }

    /**
     * Requires the adapter to have been built with a Resources target; a null resource gives null,
     * and otherwise the resource is wrapped as a BitmapDrawableResource, while the options are not
     * read.
     */
    @Override
    public Resource transcode(Resource resourceManager, Options key) {
        if (resourceManager == null) return null;
        return new BitmapDrawableResource(((Resources) target), resourceManager);
    }

    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    private void onErrorDefault(Throwable th) {}

    private void onErrorIgnored(Throwable th) {}

    /**
     * Only kind 9 does anything, logging the throwable under its section tag; kind 2 and every
     * other kind ignore the error.
     */
    @Override
    public final void onError(Throwable th) {
        switch (kind) {
            case 2:
                break;
            case 9:
                Log.e("IconPackSectionCtrl", "Error loading options", th);
                break;
            default:
                return;
        }
    }

    /**
     * Kinds 2 and default both require a listener on their holder, read the provider's enabled
     * state at once and post a d_2 to the holder's view with that flag, so the follow-up runs on
     * the view's thread; kind 3 applies the fragment's settings directly.
     */
    @Override
    public final void onSuccess() {
        switch (kind) {
            case 2:
                ListenerHolder holder = (ListenerHolder) target;
                if (holder.listener != null) {
                    // The flag is read before posting, so the runnable gets the state as it was
                    // when success was reported.
                    boolean provide =
                            Digits.getInstance()
                                    .getProvider(holder.view.getContext())
                                    .isEnabled();
                    holder.view.post(new d_2(1, this, provide));
                }
                break;
            case 3:
                // The fragment is taken from the owner's field b at call time, not when the
                // adapter was created.
                final androidx.appcompat.app.d_2 owner = (androidx.appcompat.app.d_2) target;

                final IconCustomizationFragment fragment =
                        (IconCustomizationFragment) owner.b;
                fragment.applySettings();

                break;
            default:
                app.preview.sheet.BottomSheetHolder state = (app.preview.sheet.BottomSheetHolder) target;

                if (state.listener != null) {
                    boolean provide =
                            Digits.getInstance().getProvider(state.view.getContext()).isEnabled();

                    state.view.post(new d_2(2, this, provide));
                }
                break;
        }
    }

    /**
     * Only valid for a kind-4 adapter, whose target is the deque; clearing payload and tag first
     * keeps a pooled item from holding references, and the lock on this guards the deque, which is
     * not thread-safe itself.
     */
    public final void recycle(PooledItem holder) {
        synchronized (this) {
            holder.payload = null;
            holder.tag = null;
            ((ArrayDeque) target).offer(holder);
        }
    }

    /**
     * Slider updates write offsetX here, maskScale in onCommit and offsetY in onPreview; all three
     * do nothing while no back option is set and refresh the holder after each write.
     */
    @Override
    public final void onChange(float f) {
        final IconBackOption iconBackOption =
                ((BottomSheetHolder) target).backOption;
        if (iconBackOption != null) {
            iconBackOption.offsetX = f;
            BottomSheetHolder.refresh((BottomSheetHolder) target);
        }
    }

    /**
     * Rebuilds the title order and title-to-group map from scratch. For example, [None, A("X"),
     * B("Y"), C("X")] gives titles [X, Y] and groups X=[None, A, C], Y=[B].
     */
    @Override
    public final void onListLoaded(List optionResults) {
        optionResults.size();
        final IconPickerPageHolder holder = (IconPickerPageHolder) target;
        ArrayList arrayList = holder.titles;
        arrayList.clear();

        HashMap map = holder.groups;
        map.clear();

        IconColorOption option = null;
        for (int index = 0; index < optionResults.size(); index++) {
            IconColorOption source =
                    (IconColorOption) optionResults.get(index);
            // A None option is only kept until the next regular option; a later None replaces it,
            // and a None at the end of the list is dropped.
            if (source instanceof NoneIconOption) {
                // held back and put in front of the next group
                option = source;
            } else {
                // Titles enter the list in first-seen order, and that order later sets the tab and
                // page order.
                String key = source.getTitle();
                ArrayList group = (ArrayList) map.get(key);
                if (group == null) {
                    group = new ArrayList();
                    arrayList.add(key);
                    map.put(key, group);
                }
                if (option != null) {
                    group.add(option);
                    option = null;
                }
                group.add(source);
            }
        }

        map.size();
        Iterator it = optionResults.iterator();
        // The first active option wins; if none is active, selected keeps its value from an
        // earlier load.
        while (it.hasNext()) {
            IconColorOption option2 =
                    (IconColorOption) it.next();
            if (option2.isActive(holder.listener)) {
                holder.selected = option2;
                break;
            }
        }

        holder.adapter.notifyDataSetChanged();

        // Tabs are built only when the layout has none, so later loads reuse the tabs already
        // present.
        if (holder.tabLayout.getTabCount() == 0) {

            for (int tabIndex = 0; tabIndex < holder.titles.size(); tabIndex++) {
                SeparatedTabLayout tabLayout = holder.tabLayout;
                tabLayout.addTab(tabLayout.newTab().setText((CharSequence) holder.titles.get(tabIndex)), tabIndex);
            }
        }
        // Jumps straight to the first page with no smooth scroll.
        holder.pager.setCurrentItem(0, false);
    }

    @Override
    public final void onCommit(float f) {
        final IconBackOption iconBackOption =
                ((BottomSheetHolder) target).backOption;
        if (iconBackOption != null) {
            iconBackOption.maskScale = f;
            BottomSheetHolder.refresh((BottomSheetHolder) target);
        }
    }

    @Override
    public final void onPreview(float f) {
        final IconBackOption iconBackOption =
                ((BottomSheetHolder) target).backOption;
        if (iconBackOption != null) {
            iconBackOption.offsetY = f;
            BottomSheetHolder.refresh((BottomSheetHolder) target);
        }
    }

    /**
     * Only a non-null, non-empty string is saved to the file, but the UI-thread runnable is posted
     * in every case.
     */
    @Override
    public final void back(String str) {
        SearchActivity activity = (SearchActivity) target;
        if (!(str == null || str.equals(""))) {
            Digits.saveToFile(activity, str, "TopSites.txt");
        }
        activity.runOnUiThread(new a0_2(this, 19));
    }

    /**
     * Kind 10 appends its fragment target; every other kind uses Object's default text.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 10:
                return super.toString() + "{fragment=" + ((ResultFragment) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Forwards the billing result and purchase list unchanged to the manager held by the query
     * task.
     */
    @Override
    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, List purchases) {
        BillingManager.onQueryPurchasesResult(((PurchaseQueryTask) target).manager, billingResult, purchases);
    }
}
