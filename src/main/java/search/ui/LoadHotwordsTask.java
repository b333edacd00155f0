/*
 * Runs one of three jobs, chosen by action. Action 0 puts the hot-word area into its loading state
 * and action 1 shows the top-sites section using the activity's topSites list. Any other action is
 * the loading step: it reads the cached hot words and top sites from files, reuses them or issues
 * network requests, and posts UI work back through runOnUiThread as new tasks (action 0 or 1, or
 * SearchTask 0). The activity's hotWords and topSites fields carry the parsed data from the
 * loading step to those later UI tasks.
 */
package search.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import app.ui2.CallbackAdapter;
import app.core.Holder;
import style.ActivityStyleHelper;
import com.lib.request.interceptor.ContentHostInterceptor;
import com.example.search.SearchActivity;
import drawer.DrawerStyleUtil;
import v4.Digits;
import adapter.TopSitesAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("ControlFlowStatementWithoutBraces")
public final class LoadHotwordsTask implements Runnable {
	public final int action;
	public final SearchActivity activity;

	public LoadHotwordsTask(SearchActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		SearchActivity activity = this.activity;
		String hotwords_time;
		String local_time;
		SharedPreferences sp;
		// This starts true so that a missing or empty hot-word file leads straight to the network
		// request below.
		boolean must_go = true;
		switch(this.action) {
			case 0:
				activity.hotWordBinding.loadingIcon.setVisibility(View.VISIBLE);
				activity.hotWordBinding.hotWordList.setVisibility(View.GONE);
				activity.loadingAnimator.start();
				break;
			case 1:
				activity.topSitesBinding.getRoot().setVisibility(View.VISIBLE);
				TopSitesAdapter adapter = activity.topSitesAdapter;
				// The adapter is given the activity's own list reference, then redraws every row.
				adapter.sites = activity.topSites;
				adapter.notifyDataSetChanged();
				break;

			default:
				// Hot words load only when their binding exists and either there are no params or
				// the params hold a non-empty country.
				if (activity.hotWordBinding != null && (activity.params == null || !TextUtils.isEmpty(activity.params.getString("country")))) {
					String data = null;

					File file = Digits.getFile(activity, "HotWord.txt");
					if (file != null) {
						data = Digits.readText(file);
					}

					if (!TextUtils.isEmpty(data)) {

						// The current time uses the same pattern as the stored hotwords_time, so
						// splitting on the space and then on '-' puts year, month and day into
						// matching slots.
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date curDate = new Date(System.currentTimeMillis());
						local_time = formatter.format(curDate);
						sp = PreferenceManager.getDefaultSharedPreferences(activity);
						hotwords_time = sp.getString("hotwords_time", "2017-01-01 00:00:00");

						// Cached hotwords are reused unless the date differs or the time moved on too far
						must_go = false;
						// A parse or index failure is swallowed, and must_go keeps whatever value
						// it had at that moment, so a failure before any assignment leaves the
						// cache in use.
						try {
							String[] local_arr_tmp = local_time.split(" ");
							String[] hotwords_arr_tmp = hotwords_time.split(" ");
							String[] local_arr = local_arr_tmp[0].split("-");
							String[] hotwords_arr = hotwords_arr_tmp[0].split("-");
							// Any differing year, month or day forces a refetch; for example, a
							// saved day of 14 against a current day of 15 sets must_go.
							for (int i = 0; i < local_arr.length; i++) {
								if (Integer.parseInt(local_arr[i]) != Integer.parseInt(hotwords_arr[i])) {
									must_go = true;
									break;
								}
							}

							if (!must_go) {
								local_arr = local_arr_tmp[1].split(":");
								hotwords_arr = hotwords_arr_tmp[1].split(":");

								// The elapsed time in minutes must stay within 2. With
								// a saved 10:00, a current 10:02 reuses the cache and 10:03
								// refetches.
								must_go = (Integer.parseInt(local_arr[0]) - Integer.parseInt(hotwords_arr[0])) * 60 + Integer.parseInt(local_arr[1]) - Integer.parseInt(hotwords_arr[1]) > 2;
								if (!must_go) {
									must_go = Integer.parseInt(local_arr[1]) - Integer.parseInt(hotwords_arr[1]) > 2;
								}
							}
						} catch (Exception ignored) {}

						if (!must_go) {
							// The cached text is parsed into activity.hotWords before SearchTask 0
							// is posted, so that UI step sees the new list.
							activity.hotWords = DrawerStyleUtil.parseHotwords(data);
							activity.runOnUiThread(new SearchTask(activity, 0));
						}
					}

					if (must_go) {
						try {
							// The loading state is posted before the request, which is made with
							// the activity's params and a Holder built from the activity.
							activity.runOnUiThread(new LoadHotwordsTask(activity, 0));
							Holder bundleStateAdapter = new Holder(activity, 18, activity, false);
							ActivityStyleHelper.request(ContentHostInterceptor.url("https://api.example/hot/gethotword.php"), activity.params, bundleStateAdapter);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Top sites are handled apart from the hot-word branch. A non-empty cache file is
				// parsed and shown through action 1; otherwise a request goes out with an empty
				// Bundle. Any exception here is printed and ends the task.
				if (activity.topSitesBinding != null) {

					try {
						String sitesData = null;

						File sitesFile = Digits.getFile(activity, "TopSites.txt");
						if (sitesFile != null) {
							sitesData = Digits.readText(sitesFile);
						}

						if (!TextUtils.isEmpty(sitesData)) {
							activity.topSites = DrawerStyleUtil.parseTopSites(sitesData);
							activity.runOnUiThread(new LoadHotwordsTask(activity, 1));
						} else {
							ActivityStyleHelper.request(ContentHostInterceptor.url("https://api.example/hot/gethotsite.php"), new Bundle(), new CallbackAdapter(activity, 5));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}

	}
}
