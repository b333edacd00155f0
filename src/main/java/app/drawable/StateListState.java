/*
 * Shared constant state behind StateListDrawable2: the child drawables, the state set for each
 * child, and cached padding, sizes and opacity. addChild appends a child and marks every cached
 * value stale. Copying through the constructor keeps children that have a ConstantState only as
 * pending entries, which getChild or mutateLazyStates inflate on first use; padding and sizes
 * carry over only when densities are equal.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.StateSet;

import collection.IntKeyedArray;
import collection.KeyedCache;
import collection.SparseArrays;
import container.ArraySearch;

import v4.Digits;

public final class StateListState extends Drawable.ConstantState {
    public final StateListDrawable2 owner;
    public boolean mutated = false;

    public Resources resources;
    public int mDensity;
    public int changingConfigurations;
    public int childChangingConfigurations;

    /**
     * Child slots; only indices below drawableCount are used, and a slot stays null while its
     * child is pending in lazyStates.
     */
    public Drawable[] drawables;
    public KeyedCache stateCache;

    /**
     * Read by getCachedStateIndex as sorted int keys searched by binary search, with values that
     * are Integers or the DELETED marker.
     */
    public IntKeyedArray childCache;

    public int drawableCount;
    /**
     * Parallel to drawables: entry i is the state set for child i, and addChild grows both arrays
     * together.
     */
    public int[][] stateSets;

    public boolean hasPadding = false;
    public Rect padding;
    public boolean hasPadding2;

    public boolean cacheValid;

    public boolean hasColorFilter;
    public ColorFilter colorFilter;

    public boolean hasStateful;

    public boolean hasTint;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public boolean hasTintMode;

    public boolean variableConfig;

    public boolean autoMirrored = true;

    /**
     * Set by computeConstantSize; while true, the four size fields below hold the largest values
     * over all children.
     */
    public boolean computedSizes;
    public boolean stateCopied;
    public int intrinsicWidth;
    public int intrinsicHeight;

    public int opacity;

    public boolean hasOpacity;

    public int layoutDirection;

    public int minWidth;

    public int minHeight;

    /**
     * Maps a child index to the ConstantState of a child not yet inflated in this copy; null when
     * nothing is pending.
     */
    public SparseArray lazyStates;

    public int enterFadeDuration = 0;

    public int exitFadeDuration = 0;

    public StateListState(StateListState src, StateListDrawable2 owner, Resources res) {
        this.owner = owner;

        // Resources come from res when given, else from src; the density is chosen the same way
        // below.
        this.resources = res != null ? res : (src != null ? src.resources : null);
        int density = src != null ? src.mDensity : 0;
        if (res != null) {
            density = res.getDisplayMetrics().densityDpi;
        }
        // Unknown density falls back to 160 dpi.
        if (density == 0) {
            density = 160;
        }
        this.mDensity = density;
        if (src != null) {
            this.changingConfigurations = src.changingConfigurations;
            this.childChangingConfigurations = src.childChangingConfigurations;
            this.cacheValid = true;
            this.stateCopied = true;
            this.mutated = src.mutated;
            this.hasPadding = src.hasPadding;
            this.autoMirrored = src.autoMirrored;
            this.layoutDirection = src.layoutDirection;
            this.enterFadeDuration = src.enterFadeDuration;
            this.exitFadeDuration = src.exitFadeDuration;
            this.variableConfig = src.variableConfig;
            this.colorFilter = src.colorFilter;
            this.hasColorFilter = src.hasColorFilter;
            this.tintList = src.tintList;
            this.tintMode = src.tintMode;
            this.hasTint = src.hasTint;
            this.hasTintMode = src.hasTintMode;
            // Padding and sizes are only reused when the density matches.
            if (src.mDensity == density) {
                if (src.hasPadding2) {
                    // new Rect copies the padding, so later changes to one state's Rect do not
                    // reach the other.
                    this.padding = src.padding != null ? new Rect(src.padding) : null;
                    this.hasPadding2 = true;
                }
                if (src.computedSizes) {
                    this.intrinsicWidth = src.intrinsicWidth;
                    this.intrinsicHeight = src.intrinsicHeight;
                    this.minWidth = src.minWidth;
                    this.minHeight = src.minHeight;
                    this.computedSizes = true;
                }
            }
            if (src.hasOpacity) {
                this.opacity = src.opacity;
                this.hasOpacity = true;
            }
            if (src.hasStateful) {
                this.hasStateful = true;
            }
            Drawable[] cap = src.drawables;
            // The copy's array has src's capacity but starts empty; the loop below decides how
            // each slot is filled.
            this.drawables = new Drawable[cap.length];
            this.drawableCount = src.drawableCount;
            SparseArray state = src.lazyStates;

            int i;
            if (state != null) {
                this.lazyStates = state.clone();
            } else {
                lazyStates = new SparseArray(this.drawableCount);
            }

            int j = this.drawableCount;
            Drawable dr;
            // A child with a ConstantState is queued to be rebuilt on demand rather than shared;
            // only a child without one is placed in the copy by reference, and null slots stay
            // null.
            for (i = 0; i < j; i++) {
                dr = cap[i];
                if (dr != null) {
                    Drawable.ConstantState cs = dr.getConstantState();
                    if (cs != null) {
                        lazyStates.put(i, cs);
                        continue;
                    }
                    drawables[i] = cap[i];
                }
            }
        } else {
            this.drawables = new Drawable[10];
            this.drawableCount = 0;
        }

        if (src != null) {
            // The state-set array and both caches below are shared with src by reference, not
            // copied.
            this.stateSets = src.stateSets;
        } else {
            // A fresh state gets one state-set slot per initial drawable slot, ten in all.
            stateSets = new int[this.drawables.length][];
        }

        if (src != null) {
            this.stateCache = src.stateCache;
            this.childCache = src.childCache;
        } else {
            this.stateCache = new KeyedCache();
            this.childCache = new IntKeyedArray();
        }
    }

    /**
     * Appends dr at index drawableCount and returns that index; when full, both arrays grow by 10,
     * so adding at a count of 10 grows them to 20 slots.
     */
    public final int addChild(Drawable dr) {
        int i;
        int pos = this.drawableCount;
        if (pos >= this.drawables.length) {
            int c = pos + 10;
            Drawable[] drawables = new Drawable[c];
            Drawable[] preDrawables = this.drawables;
            if (preDrawables != null) {
                System.arraycopy(preDrawables, 0, drawables, 0, pos);
            }
            this.drawables = drawables;

            int[][] iArr = new int[c][];
            System.arraycopy(this.stateSets, 0, iArr, 0, pos);
            this.stateSets = iArr;
        }

        // mutate keeps later changes to this child from reaching other drawables loaded from the
        // same resource; the child starts hidden and reports to the owner.
        dr.mutate();
        dr.setVisible(false, true);
        dr.setCallback(this.owner);
        this.drawables[pos] = dr;
        this.drawableCount++;

        i = this.childChangingConfigurations;
        // The child's configuration mask is merged in, and opacity, statefulness, padding, sizes
        // and the cache flag are all marked stale because the new child may change them.
        this.childChangingConfigurations = i = i | dr.getChangingConfigurations();
        this.hasOpacity = false;
        this.hasStateful = false;
        this.padding = null;
        this.hasPadding2 = false;
        this.computedSizes = false;
        this.cacheValid = false;
        return pos;
    }

    /**
     * Inflates all pending children first so every slot can be measured, then keeps the largest
     * intrinsic and minimum sizes over all children; intrinsic sizes start at -1, so with no
     * children they stay -1, while minimums start at 0.
     */
    public final void computeConstantSize() {
        this.computedSizes = true;
        mutateLazyStates();
        int count = this.drawableCount;
        Drawable[] children = this.drawables;
        this.intrinsicHeight = -1;
        this.intrinsicWidth = -1;
        this.minHeight = 0;
        this.minWidth = 0;
        for (int i = 0; i < count; i++) {
            Drawable child = children[i];
            int intrinsicWidth = child.getIntrinsicWidth();
            if (intrinsicWidth > this.intrinsicWidth) {
                this.intrinsicWidth = intrinsicWidth;
            }
            int intrinsicHeight = child.getIntrinsicHeight();
            if (intrinsicHeight > this.intrinsicHeight) {
                this.intrinsicHeight = intrinsicHeight;
            }
            intrinsicWidth = child.getMinimumWidth();
            if (intrinsicWidth > this.minWidth) {
                this.minWidth = intrinsicWidth;
            }
            intrinsicHeight = child.getMinimumHeight();
            if (intrinsicHeight > this.minHeight) {
                this.minHeight = intrinsicHeight;
            }
        }
    }

    /**
     * Inflates every pending child at once: each is created from its ConstantState with this
     * state's resources, given the stored layout direction on API 23 and later, mutated, given the
     * owner as callback and stored in its slot.
     */
    public final void mutateLazyStates() {
        SparseArray<Drawable.ConstantState> lazyStates = this.lazyStates;
        if (lazyStates != null) {
            int indexCount = lazyStates.size();
            for (int i = 0; i < indexCount; i++) {
                int index = lazyStates.keyAt(i);
                Drawable.ConstantState state = ((Drawable.ConstantState)lazyStates.valueAt(i));
                Drawable[] drawables = this.drawables;
                Drawable newDrawable = state.newDrawable(this.resources);
                Drawable drawable2;
                if (Build.VERSION.SDK_INT >= 23) {
                    Digits.setLayoutDirection(newDrawable, layoutDirection);
                }
                drawable2 = newDrawable.mutate();
                drawable2.setCallback(this.owner);
                drawables[index] = drawable2;
            }
            this.lazyStates = null;
        }
    }

    /**
     * Reports true if any child can apply a theme; a pending child is asked through its
     * ConstantState, so the check inflates nothing.
     */
    @Override
    public final boolean canApplyTheme() {
        int N = this.drawableCount;
        Drawable[] drawables = this.drawables;

        for (int i = 0; i < N; i++) {
            Drawable dr = drawables[i];
            if (dr != null) {
                if (dr.canApplyTheme()) {
                    return true;
                }
            } else {
                Drawable.ConstantState state = (Drawable.ConstantState) lazyStates.get(i);
                Drawable.ConstantState cs = state;
                if (state != null) {
                    if (cs.canApplyTheme()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the live child at index, or inflates a pending one as mutateLazyStates does, stores
     * it and removes its entry, setting lazyStates to null once empty; returns null when the slot
     * is empty and nothing is pending for it.
     */
    public final Drawable getChild(int index) {
        Drawable dr = drawables[index];
        if (dr != null) {
            return dr;
        } else {
            SparseArray<Drawable.ConstantState> lazyStates = this.lazyStates;
            if (lazyStates != null) {
                int keyIndex = lazyStates.indexOfKey(index);
                if (keyIndex >= 0) {
                    Drawable.ConstantState cs = (Drawable.ConstantState) this.lazyStates.valueAt(keyIndex);
                    Drawable newDrawable = cs.newDrawable(this.resources);
                    Drawable drawable2;
                    if (Build.VERSION.SDK_INT >= 23) {
                        Digits.setLayoutDirection(newDrawable, layoutDirection);
                    }
                    drawable2 = newDrawable.mutate();
                    drawable2.setCallback(this.owner);
                    drawables[index] = drawable2;
                    lazyStates.removeAt(keyIndex);
                    if (lazyStates.size() == 0) {
                        this.lazyStates = null;
                    }
                    return drawable2;
                }
            }
        }
        return null;
    }

    /**
     * A negative state, a key not in childCache or a deleted entry all yield 0, so 0 doubles as
     * the default; e.g. a state absent from the cache returns 0.
     */
    public final int getCachedStateIndex(int state) {
        if (state < 0) {
            return 0;
        } else {
            IntKeyedArray cache = this.childCache;
            Object obj = 0;
            int[] keys = cache.keys;
            int anInt = ArraySearch.binarySearch(cache.size, state, keys);
            if (anInt >= 0) {
                Object value = cache.values[anInt];
                Object DELETED = SparseArrays.DELETED;
                if (value != DELETED) {
                    obj = value;
                }
            }
            return (Integer)obj;
        }
    }

    /**
     * Scans children in insertion order and returns the first whose state set matches per
     * StateSet.stateSetMatches, so an earlier child wins over a later match; -1 when none matches.
     */
    public final int indexOfStateSet(int[] stateSet) {
        int[][] stateSets = this.stateSets;
        int N = this.drawableCount;
        for (int i = 0; i < N; i++) {
            if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the masks of all children, collected in addChild or copied from src, to this state's
     * own mask.
     */
    @Override
    public final int getChangingConfigurations() {
        return this.changingConfigurations | this.childChangingConfigurations;
    }

    /**
     * Both factories pass this state to a new StateListDrawable2; this one passes null Resources,
     * the one below the given res.
     */
    @Override
    public final Drawable newDrawable() {
        return new StateListDrawable2(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new StateListDrawable2(this, res);
    }
}
