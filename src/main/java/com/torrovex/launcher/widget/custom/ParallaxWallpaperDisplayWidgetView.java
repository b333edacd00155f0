/*
 * Shows a horizontal, page-snapping strip of up to three live wallpaper previews, with a title and
 * a row of page-indicator dots. onFinishInflate sets up the views, adapter, spacing, snapping, dot
 * tinting and a themed inflater. onMeasure derives one cell size from the space it is given and
 * centres the widget with margins. onWindowVisibilityChanged reloads the items whenever the window
 * becomes visible. The adapter then sizes each cell from the shared childWidth and childHeight.
 * Clicks on the widget and on each cell go to a ClickHandler built with this view and 6.
 */
package com.torrovex.launcher.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.ClickHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.LiveWallpaperView;
import com.welrovan.theme.store.util.RoundRectImageView;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.torrovex.launcher.DeviceProfile;
import com.torrovex.launcher.InvariantDeviceProfile;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.Utilities;

import java.util.ArrayList;

import download.WallpaperItem2;

public class ParallaxWallpaperDisplayWidgetView extends ConstraintLayout {

    /**
     * Shared by the adapter, the item decoration and the static accessor, and refilled in place on
     * each visible transition so the adapter keeps the same list.
     */
    private final ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();
    private LayoutInflater compatInflater;
    private RecyclerView rv;
    private TextView titleTv;
    private LinearLayout indicator;

    /**
     * Set by onMeasure and read in onBindViewHolder, so cells bound before the first measure get
     * zero width and height; childPadding is 8dp in pixels, set in onFinishInflate.
     */
    private int childWidth = 0, childHeight = 0, childPadding;

    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static, so one flag covers every instance; it is true from a finger down until the gesture
     * ends with up or cancel.
     */
    public static boolean sParallaxWidgetTouch;

    /**
     * Returns the live field itself, so changes made by a caller show up in the adapter after its
     * next notify.
     */
    static ArrayList<WallpaperItem> getWallpaperItems(ParallaxWallpaperDisplayWidgetView view) {
        return view.wallpaperItems;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is updated before the superclass dispatches the event, so children handling
        // this event already see the new value.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            sParallaxWidgetTouch = true;
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            sParallaxWidgetTouch = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleTv = findViewById(R.id.title);
        rv = findViewById(R.id.parallax_display_rv);
        indicator = findViewById(R.id.page_indicator);

        LauncherAppState app = LauncherAppState.getInstance(getContext());
        InvariantDeviceProfile idp = app.getInvariantDeviceProfile();
        if (idp != null) {
            DeviceProfile deviceProfile = idp.getDeviceProfile(getContext());
            if (deviceProfile != null) {
                // Matches the title to the launcher's icon label size, icon text pixels times its
                // scale; if either profile is null, the layout's own text size stays.
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceProfile.iconTextSizePx * deviceProfile.iconTextSizeScale);
            }
        }

        Adapter adapter = new Adapter();
        rv.setAdapter(adapter);
        childPadding = Utilities.pxFromDp(8f, getResources().getDisplayMetrics());
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rv);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                outRect.top = childPadding;
                if (childAdapterPosition == 0) {
                    outRect.left = childPadding;
                    outRect.right = childPadding / 2;
                } else if (childAdapterPosition == wallpaperItems.size() - 1) {
                    outRect.left = childPadding / 2;
                    outRect.right = childPadding;
                } else {
                    outRect.left = childPadding / 2;
                    outRect.right = childPadding / 2;
                }
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only once a fling or drag has settled, when the snap helper's chosen view
                // is the page actually shown. The dot at that adapter position is tinted with the
                // highlight colour and every other dot with the grey one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    View snapView;
                    snapView = pagerSnapHelper.findSnapView(layoutManager);
                    int position = recyclerView.getChildAdapterPosition(snapView);

                    // Highlight the indicator dot of the snapped page
                    for (int i = 0; i < indicator.getChildCount(); i++) {
                        ShapeableImageView child = (ShapeableImageView) indicator.getChildAt(i);
                        if (i != position) {
                            child.setColorFilter(0xFFA1A1A1);
                        } else {
                            child.setColorFilter(0xFF4135DF);
                        }
                    }
                }
            }
        });

        Context context = getContext();
        // Holders are inflated through a Material Components Light theme wrapper so the item
        // layout's attributes resolve whatever the host theme is.
        compatInflater = (LayoutInflater)
                new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        getContext();
        setOnClickListener(new ClickHandler(this, 6));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // After a pass has set any margin, including margins set by this method, later passes keep
        // the superclass measurement and the earlier child size, so the centring is not applied
        // again.
        if (layoutParams.topMargin != 0 || layoutParams.bottomMargin != 0 || layoutParams.leftMargin != 0 || layoutParams.rightMargin != 0) {
            return;
        }
        int availableWidth = getMeasuredWidth();
        // The row's height is what remains after the title's parent and one top padding.
        int availableHeight = getMeasuredHeight() - ((ViewGroup) titleTv.getParent()).getMeasuredHeight() - childPadding;
        childHeight = availableHeight;
        // Three cells share the width, less four paddings, and a cell is 1.77 times as tall as it
        // is wide. Example: width 1000, padding 24, title block 60, height 760 gives
        // availableHeight 676 and childWidth 301. Since 301 × 1.77 = 532.77 < 676, childHeight
        // becomes 532, the height becomes 616 and the top and bottom margins are 72 each. If
        // availableHeight were 400 instead, childWidth would be 225, the width 771 and the side
        // margins 114.
        childWidth = (availableWidth - (4 * childPadding)) / 3;
        if (childWidth * 1.77f < childHeight) {
            childHeight = (int) (childWidth * 1.77f);
            int measuredHeight = childHeight + ((ViewGroup) titleTv.getParent()).getMeasuredHeight() + childPadding;
            layoutParams.topMargin = (getMeasuredHeight() - measuredHeight) / 2;
            layoutParams.bottomMargin = layoutParams.topMargin;
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        } else {
            childWidth = (int) (availableHeight / 1.77f);
            int measuredWidth = (3 * childWidth) + 4 * childPadding;
            layoutParams.leftMargin = (getMeasuredWidth() - measuredWidth) / 2;
            layoutParams.rightMargin = layoutParams.leftMargin;
            setMeasuredDimension(measuredWidth, getMeasuredHeight());
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            Context context = getContext();
            // The first three of the store's live wallpapers; the last cell shows "more".
            wallpaperItems.clear();
            // Every stored item is read, but only the first three are kept, each copied into a new
            // WallpaperItem with its name and preview URL.
            for (WallpaperItem2 live : LiveWallpaperView.readItems(context)) {
                if (wallpaperItems.size() < 3) {
                    WallpaperItem item = new WallpaperItem();
                    item.name = live.name;
                    item.preview = live.previewUrl;
                    wallpaperItems.add(item);
                }
            }
            rv.getAdapter().notifyDataSetChanged();
        }
    }

    final class Holder extends RecyclerView.ViewHolder {
        private final RoundRectImageView iv;
        private final View more;

        public Holder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            // Corner radius comes from a dimension resource, so every cell is rounded the same
            // way.
            iv.cornerRadius = getResources().getDimensionPixelSize(R.dimen.round_corner_20);
            more = itemView.findViewById(R.id.more_view);
        }

        static View getMore(Holder holder) {
            return holder.more;
        }
    }

    final class Adapter extends RecyclerView.Adapter<Holder> {

        public Adapter() {
        }

        @Override
        public final int getItemCount() {
            return wallpaperItems.size();
        }

        @Override
        public final void onBindViewHolder(Holder holder, int position) {
            // Reuses the item's existing layout params and gives them the size computed in
            // onMeasure, so all cells stay the same size.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = childWidth;
            layoutParams.height = childHeight;
            holder.more.setVisibility(GONE);
            // Returning false from both callbacks lets Glide go on and show the bitmap, or its
            // failure handling, in the target as usual. On success, an ItemVisibilityRunnable for
            // this holder and position is posted to this view's queue.
            Glide.with(getContext()).asBitmap().load(wallpaperItems.get(position).preview).listener(new RequestListener() {

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap bitmap = (Bitmap) resource;
                    post(new ItemVisibilityRunnable(ParallaxWallpaperDisplayWidgetView.this, holder, position));
                    return false;
                }
            }).into(holder.iv);
            WallpaperItem item = wallpaperItems.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Both branches forward the click to a new ClickHandler built the same way as
                    // the widget's own listener, so each cell behaves like a click on the whole
                    // widget.
                    if (holder.getAbsoluteAdapterPosition() == 2) {
                        Context context = getContext();
                        new ClickHandler(ParallaxWallpaperDisplayWidgetView.this, 6).onClick(v);
                    } else {
                        Context context = getContext();
                        new ClickHandler(ParallaxWallpaperDisplayWidgetView.this, 6).onClick(v);
                    }
                }
            });
        }

        @Override
        public final Holder onCreateViewHolder(ViewGroup parent, int inflater) {
            // Depends on compatInflater having been assigned in onFinishInflate; inflating with
            // attachToRoot false leaves the layout params for onBindViewHolder to resize.
            View inflate = compatInflater.inflate(R.layout.simple_round_imageview, parent, false);
            return new Holder(inflate);
        }
    }
}
