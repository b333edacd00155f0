/*
 * Base activity that finds the toolbar and its container after creation, installs the toolbar as
 * the action bar, colors it, and then listens for window insets. Each inset dispatch pushes the
 * status-bar, cutout and navigation-bar sizes into the views that subclasses add to the four
 * margin and padding lists. The lists are read again on every dispatch. Any top or bottom inset
 * that no registered view takes goes onto the decor view as padding, and the left and right
 * navigation-bar insets always do.
 */
package com.midelor

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.holder.ClickHandler
import com.welrovan.oreo.R
import helper.ActivityHelper
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import window.WindowUtils
import v4.Digits
import y9.ViewMarginSet

/**
 * Base class for an Activity with a toolbar and system bar insets handling
 */
abstract class ToolbarActivity : AppCompatActivity() {

	open var toolbarContainer: View? = null
	/**
	 * Views whose top margin grows to at least the larger of the status-bar and cutout insets; a
	 * margin that is already larger is kept.
	 */
	val topMarginViews: ArrayList<View> = ArrayList()
	/**
	 * Views whose bottom margin becomes the base stored in margins for that view plus the
	 * navigation-bar inset; the base is 0 when none is stored.
	 */
	val bottomMarginViews: ViewMarginSet = ViewMarginSet()
	/**
	 * Views whose top padding is replaced by the larger of the status-bar and cutout insets.
	 */
	val topPaddingViews: ArrayList<View> = ArrayList()
	/**
	 * Views whose bottom padding is replaced by the navigation-bar inset.
	 */
	val bottomPaddingViews: ArrayList<View> = ArrayList()

	/**
	 * Null until initToolbar runs, and still null if the layout has no R.id.toolbar view, so each
	 * use goes through a null check.
	 */
	var mToolbar: Toolbar? = null
		private set


	open fun initToolbar() {
		mToolbar = findViewById(R.id.toolbar)
		toolbarContainer = findViewById(R.id.toolbar_container)

		// Copying the open var into a local lets the null check smart-cast it.
		val toolbarContainer = toolbarContainer
		if (toolbarContainer != null) {
			topPaddingViews.add(toolbarContainer)
		}
		mToolbar?.let {
			setSupportActionBar(it)
			val actionBar = supportActionBar
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true)
				actionBar.setHomeButtonEnabled(true)
			}
			it.setNavigationOnClickListener(
				ClickHandler(
					this,
					16
				)
			)
			if (WindowUtils.systemBarColorSupported && mToolbar != null) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)


				val defaultBackground = if (Build.VERSION.SDK_INT >= 23)
					ResourcesCompat.getColor(resources, R.color.windowBackground, theme)
				else
					resources.getColor(R.color.windowBackground)
				val toolbarBackground = getToolbarBackgroundColor()
				// Only a toolbar color with alpha above 250 decides the text color. A more
				// transparent one falls back to the window background; for example, 0x80FF0000 has
				// alpha 128, and the NO_VALUE default has alpha 0.
				val alpha =
					if (Color.alpha(toolbarBackground) > 250) toolbarBackground else defaultBackground
				// ColorUtils.calculateContrast requires an opaque background, so the alpha is
				// forced to 255 first.
				val opaqueColor = ColorUtils.setAlphaComponent(alpha, 255)
				// Title and icons take black or white, whichever has the higher contrast against the
				// opaque color.
				setTitleIconColor(
					if (ColorUtils.calculateContrast(
							Color.BLACK,
							opaqueColor
						) > ColorUtils.calculateContrast(Color.WHITE, opaqueColor)
					) Color.BLACK else Color.WHITE
				)
				mToolbar?.setBackgroundColor(toolbarBackground)

				toolbarContainer?.setBackgroundColor(toolbarBackground)

			}
		}

	}

	/**
	 * Subclasses override this to color the toolbar. The default 0 is fully transparent, so
	 * contrast is judged against the window background.
	 */
	open fun getToolbarBackgroundColor(): Int {
		return NO_VALUE
	}


	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ActivityHelper.setup(this)
		//全面屏 增加状态栏颜色
		if (Digits.navigationBarHeight() > 0) {
			// The system bar flags are set only when Digits.navigationBarHeight() is above zero.
			if (WindowUtils.systemBarColorSupported) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

			}
		}

		val sp = PreferenceManager.getDefaultSharedPreferences(this)
		sp.edit().apply()
	}

	public override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		// onPostCreate runs after onCreate, so a content view set during onCreate already exists
		// for findViewById.
		initToolbar()
		setupWindowInsets(window.decorView, true)
	}

	/**
	 * The listener returns the insets unconsumed, so child views still receive them; apply only
	 * controls whether the navigation-bar bottom inset can fall back to the root.
	 */
	open fun setupWindowInsets(decorView: View?, apply: Boolean) {
		decorView?.run {
			ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
				applyWindowInsets(apply, this@ToolbarActivity, v, insets)
				insets
			}
		}

	}

	open fun setTitleIconColor(color: Int) {
		mToolbar?.setTitleTextColor(color)
		mToolbar?.navigationIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
		// -0x1 is 0xFFFFFFFF, which is Color.WHITE, so only an opaque white title passes true to
		// WindowUtils.setWhiteBarIcons.
		if (color == -0x1) {
			WindowUtils.setWhiteBarIcons(true, this)
		} else {
			WindowUtils.setWhiteBarIcons(false, this)
		}
	}

	/**
	 * Always sets the R.string.siderbar_config_title text, whatever the subclass, and does nothing
	 * before initToolbar finds a toolbar.
	 */
	fun setToolbarTitle() {
		val title = resources.getString(R.string.siderbar_config_title)
		if (mToolbar != null) {
			mToolbar?.setTitle(title)
		}
	}

	companion object {
		const val NO_VALUE: Int = 0

		@JvmStatic
		fun applyWindowInsets(enabled: Boolean, activity: ToolbarActivity, root: View, windowInsetsCompat: WindowInsetsCompat) {
			val impl = windowInsetsCompat
			// 1: 状态栏, 128: 刘海区域, 2: 导航栏
			val statusBarInsets = impl.getInsets(1)

			val cutoutSafeInsets = impl.getInsets(128)
			val navigationBarInsets = impl.getInsets(2)

			var bottomPadding = 0
			val bottomInsets = navigationBarInsets.bottom
			var bottomMargin = if (enabled) bottomInsets else 0
			val statusBarTop = statusBarInsets.top
			val cutoutSafeTop = cutoutSafeInsets.top
			// The top inset is the larger of the two; a 24 px status bar with an 80 px cutout
			// gives 80.
			var topPadding =
				if (statusBarTop < cutoutSafeTop) cutoutSafeTop else statusBarTop

			// top margin
			if (activity.topMarginViews.isNotEmpty()) {
				for (marginView in activity.topMarginViews) {
					val lp = marginView.layoutParams as ViewGroup.MarginLayoutParams
					val topMargin = if (statusBarTop < cutoutSafeTop) cutoutSafeTop else statusBarTop
					val old = lp.topMargin
					// Margins only grow: an old margin of 100 with an inset of 80 stays 100.
					val new = if (topMargin < old) old else topMargin
					lp.topMargin = new
				}
				topPadding = 0
			}

			// top padding
			if (activity.topPaddingViews.isNotEmpty()) {
				for (paddingView in activity.topPaddingViews) {
					paddingView.setPadding(
						paddingView.getPaddingLeft(),
						if (statusBarTop < cutoutSafeTop) cutoutSafeTop else statusBarTop,
						paddingView.getPaddingRight(),
						paddingView.getPaddingBottom()
					)
				}
				topPadding = 0
			}

			// bottom margin
			val bottomMarginViews = activity.bottomMarginViews
			if (!bottomMarginViews.isEmpty()) {
				for (marginView in bottomMarginViews) {
					val lp = marginView.layoutParams as ViewGroup.MarginLayoutParams
					// Starting from the stored base keeps repeated dispatches from stacking; a
					// base of 16 with an inset of 48 gives 64 every time.
					lp.bottomMargin = (bottomMarginViews.margins[marginView] ?: 0) + bottomInsets
				}
				bottomMargin = 0
			}

			// bottom padding
			if (activity.bottomPaddingViews.isNotEmpty()) {
				for (view in activity.bottomPaddingViews) {
					for (paddingView in activity.bottomPaddingViews) {
						paddingView.setPadding(
							paddingView.getPaddingLeft(), paddingView.getPaddingTop(),
							paddingView.getPaddingRight(), bottomInsets
						)
					}
				}
			} else {
				// With no bottom padding views, the root takes bottomMargin. That is the
				// navigation inset when enabled is true and no bottom margin views exist, and 0
				// otherwise.
				bottomPadding = bottomMargin
			}

			// The left and right navigation-bar insets always go to the root, such as a side
			// navigation bar in landscape.
			root.setPadding(
				navigationBarInsets.left,
				topPadding,
				navigationBarInsets.right,
				bottomPadding
			)
		}
	}


}
