/*
 * Builds the built-in wallpaper row. Static lists hold the wallpaper URLs and their thumbnail
 * drawable ids in matching order. createSectionView inflates the section, attaches a mode-0
 * RecommendAdapter, fills the instance lists and lays the cards out horizontally. A tap on a card
 * goes through WallpaperItemClickListener to loadPreview, which loads the chosen asset into the
 * preview image held by the controller's surface holder. The lifecycle callbacks do nothing.
 */
package app.wallpaper.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.lib.request.interceptor.ContentHostInterceptor;
import com.welrovan.oreo.R;

import app.util.ListUtils;

import q4.WallpaperAsset;

import java.util.ArrayList;

import iconpack.widget.AttrResolver;
import iconpack.widget.PreviewHolder;

public final class WallpaperRecommendSectionPresenter implements SectionPresenter {

	/**
	 * Each thumbnail id must sit at the same index as its URL, because the adapter pairs them by
	 * position; the icon list is created empty.
	 */
	public static final ArrayList internalWallpaperUrls;

	public static final ArrayList internalWallpaperThumbnails;

	public static final ArrayList internalWallpaperIcons;

	public final Context appContext;

	public final WallpaperPreviewController loadingHolder;

	public final FragmentActivity activity;

	public final LifecycleOwner lifecycleOwner;

	public final WallpaperViewModel callbacks;

	public final RecommendViewModel viewModel;

	/**
	 * Copied from the static thumbnails and holding one fewer entry than wallpaperUris, whose last
	 * entry is the null "more" card.
	 */
	public final ArrayList thumbnailUris;

	public final ArrayList wallpaperUris;

	public NetworkWallpaperInfo selectedWallpaper;

	/**
	 * Taken from the controller in createSectionView; until then, loadPreview returns without
	 * loading.
	 */
	public PreviewHolder previewHolder;

	public RecyclerView recyclerView;

	public RecommendAdapter adapter;

	public WallpaperRecommendSectionView sectionView;

	static {
		ArrayList arrayList = new ArrayList();
		internalWallpaperUrls = arrayList;
		ArrayList arrayList2 =  new ArrayList();
		internalWallpaperThumbnails = arrayList2;
		internalWallpaperIcons =  new ArrayList();


		arrayList.add("https://wp.cdn.example/built-in-wp/super13/1.jpg");

		arrayList.add("https://wp.cdn.example/built-in-wp/super13/2.jpg");
		arrayList.add("https://wp.cdn.example/built-in-wp/super13/3.jpg");

		arrayList2.add(Integer.valueOf(R.drawable.wallpaper_internal_thumbnail_1));
		arrayList2.add(Integer.valueOf(R.drawable.wallpaper_internal_thumbnail_2));
		arrayList2.add(Integer.valueOf(R.drawable.wallpaper_internal_thumbnail_3));
	}

	public WallpaperRecommendSectionPresenter(
			FragmentActivity fragmentActivity,
			LifecycleOwner lifecycleOwner,
			RecommendViewModel recommendViewModel,
			WallpaperViewModel wallpaperViewModel,
			WallpaperPreviewController wallpaperPreviewController) {
		thumbnailUris = new ArrayList();
		wallpaperUris = new ArrayList();
		activity = fragmentActivity;
		this.lifecycleOwner = lifecycleOwner;
		viewModel = recommendViewModel;
		callbacks = wallpaperViewModel;
		appContext = fragmentActivity.getApplicationContext();
		loadingHolder = wallpaperPreviewController;
	}

	@Override
	public SectionView createSectionView(Context context) {
		sectionView =
				(WallpaperRecommendSectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_recommend_section_view, null);
		recyclerView = (RecyclerView) sectionView.findViewById(R.id.internal_wallpaper_rv);
		previewHolder = loadingHolder.wallpaperSurfaceCallback;
		adapter = new RecommendAdapter(this, 0);
		recyclerView.setAdapter(adapter);
		// Entries are appended to the instance lists, not replaced, so each further call adds
		// another set of URIs and thumbnails.
		if (ListUtils.isNotEmpty(internalWallpaperUrls)) {
			for (int index = 0; index < internalWallpaperUrls.size(); index++) {
				// Each URL is passed through ContentHostInterceptor.url before parsing, so the
				// stored URI may differ from the static string.
				wallpaperUris.add(Uri.parse(ContentHostInterceptor.url((String) internalWallpaperUrls.get(index))));
			}
			thumbnailUris.addAll(internalWallpaperThumbnails);
		}
		// trailing entry for the "more wallpapers" card
		wallpaperUris.add(null);
		// 0 is the horizontal orientation, not reversed.
		recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
		recyclerView.addItemDecoration(
				new WallpaperSpacingDecoration(this, 0));
		RecommendAdapter recommendAdapter = adapter;
		if (recommendAdapter != null) {
			recommendAdapter.notifyDataSetChanged();
		}
		return sectionView;
	}

	public void loadPreview(NetworkWallpaperInfo networkWallpaperInfo) {
		final PreviewHolder previewHolder = this.previewHolder;
		if (previewHolder == null) {
			return;
		}
		ImageView preview = previewHolder.preview;

		// The asset is fetched before the preview check, and the cast assumes getAsset returns a
		// WallpaperAsset.
		WallpaperAsset asset = (WallpaperAsset) networkWallpaperInfo.getAsset(appContext);

		if (preview != null) {
			View view = loadingHolder.homePreviewCard;
			if (view != null) {
				ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.wallpaper_preview_spinner);
				if (progressBar != null) {
					// Hiding is posted to the bar's own queue rather than done inline.
					progressBar.post(progressBar::hide);
				}
			}
			// The placeholder colour is the theme's colorSecondary, and the completion callback
			// gets this presenter, the chosen wallpaper and the target image.
			asset.loadInto(
					activity,
					preview,
					AttrResolver.resolveColor(activity, android.R.attr.colorSecondary),
					new com.google.android.datatransport.runtime.scheduling.jobscheduling.ShowRecommendPreviewTask(this, networkWallpaperInfo, preview));
		}
	}

	@Override
	public void onResume() {}

	@Override
	public void onPause() {}

	@Override
	public void release() {}

	@Override
	public void onSaveInstanceState(Bundle bundle) {}
}
