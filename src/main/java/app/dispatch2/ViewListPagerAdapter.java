/*
 * Pages a fixed list of ready-made views in a ViewPager. Each page's view is added to the pager
 * when instantiated and serves as its own key, which isViewFromObject compares by identity. The
 * caller's list is stored as the field itself, so changes to that list change getCount.
 */
package app.dispatch2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends PagerAdapter {
   public final ArrayList<View> views;

   @Override 
   public void destroyItem(ViewGroup viewPager, int i, Object obj) {
      ((ViewPager) viewPager).removeView(this.views.get(i));
   }

   @Override 
   public int getCount() {
      return this.views.size();
   }

   @Override 
   public Object instantiateItem(ViewGroup viewGroup, int i) {
      ((ViewPager) viewGroup).addView(this.views.get(i));
      return this.views.get(i);
   }

   @Override 
   public boolean isViewFromObject(View view, Object obj) {
      return view == obj;
   }

   public ViewListPagerAdapter(ArrayList<View> views) {
      new ArrayList<>();
      this.views = views;
   }
}
