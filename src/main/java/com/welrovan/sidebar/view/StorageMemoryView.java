/*
 * Shows data-partition usage in a sidebar card. refreshUsage reads the partition through StatFs,
 * writes the used and total sizes into the bound text views, and fills and colours a clip-drawable
 * bar. It then starts a RefreshTask on the thread pool. A tap on the card, the bar or either text
 * goes to onClick, which opens the system storage settings. The binding and progress drawables are
 * fixed at construction.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.welrovan.oreo.R;
import com.welrovan.sidebar.BaseContainer;

import app.billing.ColorSignUtil;
import binding.SidebarStorageMemoryBinding;
import androidx.databinding.DataBindingUtil;
import drawer.DrawerStyleUtil;
import window.WindowUtils;

public class StorageMemoryView extends BaseContainer implements View.OnClickListener {
	public final SidebarStorageMemoryBinding binding;
	public final ClipDrawable usedProgressDrawable;
	public final ClipDrawable totalProgressDrawable;
	public long cachedFreeBytes;
	public String cachedUsedText;
	public long cachedTotalBytes;
	public long totalBytes;
	public long usedBytes;
	public RefreshTask refreshTask;

	public String displayedSize;

	public StorageMemoryView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		binding = (SidebarStorageMemoryBinding) DataBindingUtil.inflate(inflater, R.layout.sidebar_storage_memory_layout, this, true);

		// Both bars must be layer drawables whose progress layer is a ClipDrawable with the
		// android progress id, or these casts fail.
		usedProgressDrawable = (ClipDrawable) ((LayerDrawable) binding.usedProgress.getDrawable()).findDrawableByLayerId(android.R.id.progress);
		totalProgressDrawable = (ClipDrawable) ((LayerDrawable) binding.totalProgress.getDrawable()).findDrawableByLayerId(android.R.id.progress);

		binding.storageLayout.setOnClickListener(this);
		binding.usedProgress.setOnClickListener(this);
		binding.usedText.setOnClickListener(this);
		binding.totalText.setOnClickListener(this);
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		int padding = WindowUtils.dpToPx(12f, metrics);
		// Adds 12 dp of padding above and below the card and none at the sides.
		this.setPadding(0, padding, 0, padding);

	}


	/**
	 * Sizes are block counts times block size, as in StorageManageView.usageData, but the path
	 * here is always the data directory.
	 */
	public final void refreshUsage() {
			String dataDir = Environment.getDataDirectory().getAbsolutePath();
			final StatFs stat = new StatFs(dataDir);
			long availSize = stat.getAvailableBlocks();
			long allTotalSize = stat.getBlockCountLong();
			long srcSize = stat.getBlockSize();
			totalBytes = allTotalSize * srcSize;
			usedBytes = (totalBytes - (availSize * srcSize));
			final long freeSize = availSize * srcSize;
		String freeText = ColorSignUtil.formatSize(freeSize);
		// Stops when the formatted free size matches the last one shown, so an unchanged reading
		// neither redraws nor starts another task. While displayedSize is still null, a non-null
		// text gets through.
		if (TextUtils.equals(freeText, displayedSize)) {
			return;
		}
		displayedSize = freeText;
		SidebarStorageMemoryBinding binding = this.binding;
		binding.usedText.setText(ColorSignUtil.formatSize(usedBytes));
		binding.totalText.setText("/ " + ColorSignUtil.formatSize(totalBytes));
		ClipDrawable usedProgressDrawable = this.usedProgressDrawable;
		if (usedProgressDrawable != null) {
			// If the total is 0, the used size is 0 too, so the ratio is NaN and the cast gives
			// level 0, which takes the last colour.
			float ratio = (float) usedBytes / totalBytes;
			// Drawable level runs from 0 to 10000
			int level = (int) (ratio * 10000);
			usedProgressDrawable.setLevel(level);
			// Above 90% used is red and above 80% takes 0xFFF4C083; the rest take 0xFF00BA67. For
			// example, 54 GB used of 64 GB gives a ratio of 0.84375 and a level of 8437, so the
			// middle colour.
			if (level > 9000) {
				usedProgressDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
			} else if (level > 8000) {
				usedProgressDrawable.setColorFilter(0xFFF4C083, PorterDuff.Mode.SRC_IN);
			} else {
				usedProgressDrawable.setColorFilter(0xFF00BA67, PorterDuff.Mode.SRC_IN);
			}
		}
		(refreshTask = new RefreshTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
	}


	@Override
	public final void onClick(View v) {
		SidebarStorageMemoryBinding binding = this.binding;
		// All four views registered in the constructor arrive here. They open the internal storage
		// settings, or show a toast when no activity resolves that intent.
		if (v == binding.storageLayout || v == binding.usedProgress || v == binding.usedText || v == binding.totalText) {
			final Intent storageIntent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
			if (!WindowUtils.startActivitySafely(this.getContext(), storageIntent)) {
				DrawerStyleUtil.createToast(this.getContext(), R.string.unsupport, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
