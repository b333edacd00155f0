package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.dispatch2.ObserverDispatcher;
import app.dispatch2.PreDrawSizeListener;
import app.dispatch2.ThemeImageTarget;

import app.theme2.ThemeOnlineViewModel;

import themepreview.ThemePreviewAdapter;

import com.bumptech.glide.Glide;
import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;

import helper.ActivityHelper;

import themedata.ThemeItem;

import insets.PaddingInsetsListener;

import style.ActivityStyleHelper;

import app.util.ListUtils;

import window.WindowUtils;

import toast.ToastUtils;

import uiutil.LoadingDialog;
import network.NetworkUtils;

import util.FileUtils;
import util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one theme. It shows the name, like count, preview pages and the download/apply
 * button.
 */
public class ThemeDownloadActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public ThemeOnlineViewModel viewModel;

    public ThemeItem themeData;

    public final Handler handler = new Handler();

    public TextView titleText;

    public TextView themeNameView;

    public ImageView loveIcon;

    public TextView likeNumView;

    public DownLoadButton downloadButton;


    public LinearLayout likeLayout;

    public LinearLayout rootView;

    public LinearLayout finishIcon;

    public ThemeDownloadActivity selfRef;

    public LoadingDialog loadingDialog;

    public int likeNum;

    public boolean isLiked;


    /**
     * Tries the short action first, then the fully qualified one, both limited to this package.
     * NEW_TASK is set because the context need not be an Activity. If the second start fails as
     * well, nothing happens.
     */
    public static void startPrimeActivity(Context context) {
        Intent intent = new Intent("PrimeActivity");
        intent.setPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent1 = new Intent("com.welrovan.PrimeActivity");
            intent1.setPackage(context.getPackageName());
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent1);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The success toast appears only if a dialog was showing. Clearing the field lets back presses
     * work again. If dismiss() throws, the field stays set and back stays blocked.
     */
    public final void dismissDialogAndShowSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception ignored) {

            }
            ToastUtils.makeText(this, R.string.theme_apply_suc_tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored for as long as a loading dialog is held.
        if (loadingDialog != null) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish_icon) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        FileUtils.initDirectories();

        int themeFlag = ActivityHelper.themeFlag;
        // The theme and window flags are applied before super.onCreate() and setContentView(), so
        // the inflated layout picks them up.
        ActivityHelper.applyTheme(this);

        WindowUtils.setTransparentStatusBar(this.getWindow());
        WindowUtils.setTransparentNavigationBar(this.getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_download_activity);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActivityStyleHelper.apply(this);


        // Without a network connection the screen still builds, and only a toast is shown.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            handler.removeCallbacksAndMessages(null);
            ToastUtils.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        selfRef = this;

        viewModel = new ViewModelProvider(this).get(ThemeOnlineViewModel.class);
        viewModel.themeLiveData.observe(this, new ObserverDispatcher(this, 0));

        LinearLayout titleView = findViewById(R.id.wallpaper_each_category_title);

        ImageView backIcon = findViewById(R.id.wallpaper_each_category_title_icon);
        titleText = findViewById(R.id.wallpaper_each_category_title_text);

        themeNameView = findViewById(R.id.theme_name);

        loveIcon = findViewById(R.id.ic_love);
        likeNumView = findViewById(R.id.theme_like_num);
        downloadButton = findViewById(R.id.theme_download_button);
        finishIcon = findViewById(R.id.finish_icon);

        likeLayout = findViewById(R.id.theme_like);
        rootView = findViewById(R.id.root_view);

        // The "theme_data" extra is required. It is used below without a null check.
        themeData = (ThemeItem) getIntent().getSerializableExtra("theme_data");

        titleText.setText(themeData.name);

        themeNameView.setText(themeData.name);

        downloadButton.sizeMb = themeData.sizeMb;

        if (ThemeUtils.isDownloaded(ThemeUtils.themePath + themeData.name)) {
            // already downloaded: show the apply state
            downloadButton.state = 2;
            downloadButton.postInvalidate();
        }

        likeNum = ThemeLikeStore.getThemeLikeNum(this, themeData.likeNum, themeData.name);

        isLiked = ThemeLikeStore.getThemeIsLike(this, themeData.name);

        // The stored count may exceed the server count by at most one, which allows for this
        // user's own like. For a server count of 10, a stored 11 is kept, while 12 or 9 is reset
        // to 10 and saved.
        int diff = this.likeNum - themeData.likeNum;
        if ((diff > 1) || (diff < 0)) {
            likeNum = themeData.likeNum;
            ThemeLikeStore.setThemeLikeNum(this, themeData.likeNum, themeData.name);
        }

        likeNumView.setText(likeNum + "");

        // The like state is copied into themeData, which is later handed to the preview adapter.
        themeData.isLiked = isLiked;
        if (isLiked) {
            loveIcon.setImageResource(R.drawable.ic_love_selected);

        } else {
            loveIcon.setImageResource(R.drawable.ic_love);

        }

        likeLayout.setOnClickListener(new androidx.appcompat.app.c_2(this, 3));

        // fall back to the default previews when no preview urls are given
        List<String> previewUrls;
        if (ListUtils.isNotEmpty(themeData.previewUrls)) {
            // A copy is made so that removing an entry below leaves themeData's list untouched.
            previewUrls = new ArrayList<>(themeData.previewUrls);
        } else {
            previewUrls = new ArrayList<>(themeData.defaultPreviewUrls);
        }
        // When there are two or more urls, the first is dropped. A single url is kept. The
        // thumbnail request below then uses the original second url.
        if (previewUrls.size() >= 2) {
            previewUrls.remove(0);
        }

        RecyclerView vp = findViewById(R.id.vp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        vp.setLayoutManager(layoutManager);

        new PagerSnapHelper().attachToRecyclerView(vp);

        ThemePreviewAdapter adapter = new ThemePreviewAdapter(this, themeData);

        // The pre-draw listener is added only on devices with a notch.
        if (WindowUtils.hasNotch) {
            vp.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizeListener(this, vp, adapter));
        }

        if (ListUtils.isNotEmpty(previewUrls)) {
            String thumbUrl = previewUrls.get(0);
            // An empty first url starts no image load.
            if (!TextUtils.isEmpty(thumbUrl)) {
                Glide.with(this).load(thumbUrl).override(100, 100)
                        .into(new ThemeImageTarget(this, 0));
            }
        }

        vp.setAdapter(adapter);


        finishIcon.setOnClickListener(this);


        // Gives the download button a way back to this activity.
        downloadButton.themeActivity = this;

        View bottomView = findViewById(R.id.bottom_container);
        WindowUtils.applyInsets(rootView, false);
        PaddingInsetsListener insetsListener = new PaddingInsetsListener(4);
        ViewCompat.setOnApplyWindowInsetsListener(bottomView, insetsListener);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending callbacks so none run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        ThemeUtils.unregister(this);
    }
}
