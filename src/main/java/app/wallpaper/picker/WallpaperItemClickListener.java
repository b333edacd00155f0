/*
 * Handles a tap on a recommended wallpaper card. The last adapter position is the trailing "more"
 * card. Depending on a boolean resource, it either starts the store activity on its wallpaper tab
 * or shows an existing bottom-sheet fragment found by tag. Any other card wraps its URI in a
 * NetworkWallpaperInfo, stores it on the presenter and asks the presenter to load the preview.
 */
package app.wallpaper.picker;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.welrovan.oreo.R;

public final class WallpaperItemClickListener implements View.OnClickListener {

	public final RecommendAdapter presenter;

	public final InternalWallpaperViewHolder holder;

	public final int position;

	public WallpaperItemClickListener(
			RecommendAdapter recommendAdapter, InternalWallpaperViewHolder internalWallpaperViewHolder, int i) {
		presenter = recommendAdapter;
		holder = internalWallpaperViewHolder;
		position = i;
	}

	@Override
	public final void onClick(View view) {
		// The live binding position decides whether this is the last card, while the URI lookup
		// below uses the position captured at bind time.
		int i = holder.getBindingAdapterPosition();
		RecommendAdapter wallpaperRecommendSectionPresenter = presenter;
		int size = ((WallpaperRecommendSectionPresenter) wallpaperRecommendSectionPresenter.owner).wallpaperUris.size()
				- 1;
		WallpaperRecommendSectionPresenter wallpaperRecommendSectionPresenter2 =
				(WallpaperRecommendSectionPresenter) wallpaperRecommendSectionPresenter.owner;
		// the last card opens the full wallpaper picker
		if (i == size) {
			// When the resource is false, the store activity is started; when true, the bottom
			// sheet is used instead.
			if (!wallpaperRecommendSectionPresenter2
					.appContext
					.getResources()
					.getBoolean(R.bool.wallpaper_recommend_section_bottom_show)) {
				try {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(
							wallpaperRecommendSectionPresenter2.appContext.getPackageName(),
							"com.welrovan.theme.store.KKStoreTabHostActivity"));
					// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
					intent.setFlags(268435456);
					intent.setPackage(wallpaperRecommendSectionPresenter2.appContext.getPackageName());
					intent.putExtra("EXTRA_TAB_STRING", "WALLPAPER");
					wallpaperRecommendSectionPresenter2.activity.startActivity(intent);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			FragmentManager childFragmentManager = ((AppCompatActivity) wallpaperRecommendSectionPresenter2.activity)
					.getSupportFragmentManager();
			// Only an already-added fragment is shown; if none has this tag, the tap does nothing,
			// and committing with state loss allowed avoids an exception after state is saved.
			Fragment fragment = childFragmentManager.findFragmentByTag("WallpaperRecommendBottomSheetFragment");
			if (fragment != null) {
				androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
				transaction.show(fragment);
				transaction.commitAllowingStateLoss();
				return;
			}
			return;
		}
		Uri uri = (Uri) wallpaperRecommendSectionPresenter2.wallpaperUris.get(position);
		wallpaperRecommendSectionPresenter2.selectedWallpaper = new NetworkWallpaperInfo(uri);
		wallpaperRecommendSectionPresenter2.loadPreview(wallpaperRecommendSectionPresenter2.selectedWallpaper);
	}
}
