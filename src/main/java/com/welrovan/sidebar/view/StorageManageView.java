/*
 * Builds a sidebar storage card in its constructor: it inflates the storage layout, finds the
 * text, arc image, tips icon and body, and styles them from the theme colour and the sidebar mode.
 * textColor applies the same text colour rule as a static helper for other cards. usageData
 * queries a filesystem path, keeps used and total bytes in fields, and returns the free bytes.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.StatFs;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.welrovan.oreo.R;
import com.welrovan.sidebar.BaseContainer;

import app.billing.PrimeRateUtil;
import compat.AndroidCompat;
import util.ThemeUtils;

public class StorageManageView extends BaseContainer
{
	public final TextView availedText;
	public final StorageCustomImageView storageImage;
	public final View storageBody;
	public final LinearLayout availedTextLayout;
	public final ImageView tipsImage;
	/**
	 * Both are written by usageData on each call, so they hold the figures for the last path
	 * queried.
	 */
	public long usedBytes;
	public long totalBytes;
	public String storagePath;
	public final Context context;
	public StorageManageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.storage_image_layout, this);


		availedText = (TextView) this.findViewById(R.id.availed_storage);


		storageImage = (StorageCustomImageView) this.findViewById(R.id.storage_image);

		tipsImage = (ImageView) this.findViewById(R.id.storage_tips);

		storageBody = findViewById(R.id.storage_body);

		availedTextLayout = (LinearLayout) this.findViewById(R.id.availed_storage_text_layout);


		// A theme colour of -1 means none is set. The text and tips icon then fall back to white,
		// or to the card text colour in mode 2 below.
		int themeColor =  ThemeUtils.getThemeColor(this.getContext());

		if (themeColor != -1) {
			availedText.setTextColor(themeColor);
			tipsImage.setColorFilter(themeColor);
		} else {
			availedText.setTextColor(Color.WHITE);
			tipsImage.setColorFilter(Color.WHITE);
		}
		storageImage.setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.storage_reveal_image));
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// These casts need the inflated parents to give margin layout params. The text block sits
		// 14 dp from the image, and the image gets no left margin.
		MarginLayoutParams marginLayoutParams = (MarginLayoutParams) availedTextLayout.getLayoutParams();

		marginLayoutParams.leftMargin = ThemeUtils.dpToPx(14f, displayMetrics);

		MarginLayoutParams imageLayoutParams = (MarginLayoutParams) storageImage.getLayoutParams();
		imageLayoutParams.leftMargin = ThemeUtils.dpToPx(0f, displayMetrics);

		// Mode 2 gives the arc image a translucent grey tint and 6 dp of padding on every side,
		// and makes the storage body 44 dp tall.
		if (PrimeRateUtil.getSidebarMode(context) == 2) {
			ViewCompat.setBackgroundTintList(storageImage, ColorStateList.valueOf(0x30666666));
			if (themeColor == -1) {
				availedText.setTextColor(getResources().getColor(R.color.sidebar_card_text_color));
				tipsImage.setColorFilter(getResources().getColor(R.color.sidebar_card_text_color));
			}
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			boolean enabled = AndroidCompat.enabled;
			int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics));
			storageImage.setPadding(padding, padding, padding, padding);
			ViewGroup.LayoutParams mParams = storageBody.getLayoutParams();
			((MarginLayoutParams) mParams).height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
		}
	}

	/** The storage text's colour, which the memory and battery cards take too: the theme colour, else white (mode 2: the card text colour). */
	public static int textColor(Context context) {
		int themeColor = ThemeUtils.getThemeColor(context);
		return themeColor != -1 ? themeColor : PrimeRateUtil.getSidebarMode(context) == 2 ? context.getResources().getColor(R.color.sidebar_card_text_color) : Color.WHITE;
	}

	/**
	 * StatFs counts in blocks, so each count is multiplied by the block size; for example,
	 * 1,000,000 available blocks of 4096 bytes is 4,096,000,000 free bytes. Used is every block
	 * that is not available to apps.
	 */
	public final long usageData(String path) {
		StatFs stat = new StatFs(path);
		long availSize = stat.getAvailableBlocks();
		long allTotalSize = stat.getBlockCountLong();
		long srcSize = stat.getBlockSize();
		totalBytes = allTotalSize * srcSize;
		usedBytes = (totalBytes - (availSize * srcSize));
		long freeDisk = availSize * srcSize;
		return freeDisk;
	}

}
