/*
 * Forwards page-change positions to an indicator and checks item lists for duplicate keys.
 */
package app.iconedit;

import android.text.TextUtils;
import android.view.KeyEvent;

import app.iconpicker2.IconPickerPageHolder;

import com.android.customization.model.color.d0_2;
import com.android.wallpaper.widget.PageIndicator;

import java.util.ArrayList;

public final class ThemePageListener implements d0_2 {
    public int page;
    public Object source;
    public KeyEvent.Callback indicator;
    
    @Override
    public void a(int position) {
        // Forwards the position only while the holder's pager shows this listener's page, so
        // listeners for other pages stay silent.
        if (((IconPickerPageHolder)source).pager.getCurrentItem() == page) {
            ((PageIndicator)this.indicator).e(position);
        }
    }
    
    public static boolean containsKey(ArrayList arrayList, IconTextItem iconTextItem) {
        for(Object item : arrayList) {
            // TextUtils.equals treats two null keys as equal.
            if (TextUtils.equals(((IconTextItem)item).key, iconTextItem.key)) return true;
        }
        return false;
    }
    
}
