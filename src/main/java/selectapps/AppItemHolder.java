/*
 * Holds the check mark, icon and title views of one app picker cell. They are looked up once when
 * the holder is made, so binding a reused cell needs no further findViewById calls.
 */
package selectapps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

/** One cell of the app picker's list (layout app_select_apps_item). */
public final class AppItemHolder extends RecyclerView.ViewHolder {
    public final ImageView checkView;
    public final ImageView iconView;
    public final TextView titleView;

    public AppItemHolder(View itemView) {
        super(itemView);
        checkView = itemView.findViewById(R.id.app_select_item_check);
        iconView = itemView.findViewById(R.id.app_select_item_iv);
        titleView = itemView.findViewById(R.id.app_select_item_tv);
    }
}
