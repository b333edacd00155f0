/*
 * Backs two unrelated list screens, with every method switching on the mode set by the
 * constructor. In mode 0 each item is an ArrayList of strings for ChangeIconSelectActivity. A lone
 * "image" entry shows the icon pack's drawable for the selected component, and a lone entry
 * starting with "<>" is a header. Any other list becomes an icon row filled by a
 * WallpaperOrIconTask. In mode 1 each item is a FeedbackMessage shown as a client or server bubble
 * inside MainActivity. The activity field is cast to whichever activity the mode needs.
 */
package app.iconedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.feedback_client.MainActivity;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.welrovan.editlib.view.IconSingleListItemView;
import com.welrovan.oreo.R;
import com.midelor.ToolbarActivity;

import feedback.FeedbackMessage;
import app.dispatch2.WallpaperOrIconTask;
import views.MessageViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class ListItemAdapter extends BaseAdapter {
    // 0: icon pack rows of ChangeIconSelectActivity, 1: feedback chat messages
    public final int mode;
    /**
     * Mode 0 creates this list in its constructor; mode 1 starts with it null, which getCount
     * treats as empty.
     */
    public ArrayList items;
    public LayoutInflater inflater;
    public ToolbarActivity activity;
    
    /**
     * Leaves items, inflater and activity null; getView in mode 1 needs all three assigned first.
     */
    public ListItemAdapter() {
        mode = 1;
    }
    
    public ListItemAdapter(ChangeIconSelectActivity activity, ChangeIconSelectActivity context) {
        mode = 0;
        this.activity = activity;
        items = new ArrayList();
        // The second activity is used only as the context for the inflater service.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items == null ? 0 : items.size();
        }
    }
    
    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 0:
                return items.get(position);
            default:
                // Mode 1 exposes no item objects or ids through getItem and getItemId.
                return null;
        }
    }
    
    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 0:
                return position;
            default:
                return 0;
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {
                ArrayList item = (ArrayList) this.items.get(position);
                int size = item.size();
                LayoutInflater inflater = this.inflater;
                ChangeIconSelectActivity activity = (ChangeIconSelectActivity) this.activity;
                // Only a one-entry list whose single string is "image" takes this branch; a longer
                // list starting with "image" goes down the icon row path.
                if (size == 1 && ((String) item.get(0)).equals("image")) {
                    if (!(convertView instanceof ImageView)) convertView = inflater.inflate(R.layout.image_view_item, null);
                    try {
                        ImageView image = (ImageView) convertView.findViewById(R.id.image_view_item);
                        HashMap map = activity.iconPack.iconMap;
                        if (map != null) {
                            // Looks up the icon pack's drawable name for the selected component
                            // and resolves it inside the icon pack package; a missing mapping or
                            // resource throws and is swallowed, leaving the image as it was.
                            int resourceIdentifier = activity.iconPackResources.getIdentifier((String) map.get(activity.selectedComponent.toString()), "drawable", activity.iconPackPackage);
                            image.setImageDrawable(activity.iconPackResources.getDrawable(resourceIdentifier));
                            image.setOnClickListener(activity);
                        } else {
                            // Without an icon map the image is not clickable.
                            image.setOnClickListener(null);
                        }
                    } catch (Exception ignored) {}
                } else {
                    if (item.size() == 1) {
                        String firstItem = (String) ((ArrayList) this.items.get(position)).get(0);
                        // A header entry such as "<>Clock" is shown as "Clock" once substring(2)
                        // drops the marker.
                        boolean isHeader = firstItem != null ? firstItem.startsWith("<>") : false;
                        if (isHeader) {
                            if (!(convertView instanceof TextView)) convertView = inflater.inflate(R.layout.text_view_item, null);
                            TextView textView = (TextView) convertView;
                            textView.setText(((String) ((ArrayList) this.items.get(position)).get(0)).substring(2));
                            return convertView;
                        }
                    }
                    // A new icon row view is inflated only here. An icon row view that is handed
                    // back for reuse is rebound below.
                    if (!(convertView instanceof IconSingleListItemView)) {
                        convertView = inflater.inflate(R.layout.lib_single_list_view_item, null);
                    }
                        IconSingleListItemView singleListItemView = (IconSingleListItemView) convertView;
                        String packageName = activity.iconPackPackage;
                        WallpaperOrIconTask wallpaperOrIconTask = singleListItemView.loadTask;
                        if (wallpaperOrIconTask != null) {
                            // A task already loading this position is left running and the view
                            // returned untouched; a task for another position is cancelled before
                            // rebinding.
                            if (position == wallpaperOrIconTask.wallpaperTarget) return convertView;
                            wallpaperOrIconTask.cancel(true);
                        }
                        int childCount = singleListItemView.iconContainer.getChildCount();
                        // When the row has fewer slots than the item has entries, no task starts
                        // and the view is returned as it is.
                        if (childCount >= ((ArrayList) item).size()) {
                            ArrayList wallpaperTargets = new ArrayList(childCount);
                            int frameLayoutChild = 0;
                            // With 5 slots and 3 entries, slots 0 to 2 get the placeholder and
                            // click listener, slots 3 and 4 are cleared, and all 5 are passed to
                            // the task.
                            while (frameLayoutChild < childCount) {
                                View child = singleListItemView.iconContainer.getChildAt(frameLayoutChild);
                                if (child instanceof FrameLayout) {
                                    ImageView frameLayoutImage = (ImageView) ((FrameLayout) child).getChildAt(0);
                                    if (frameLayoutChild < item.size()) {
                                        frameLayoutImage.setOnClickListener(activity);
                                        frameLayoutImage.setImageResource(R.drawable.ic_iconpack_preload);
                                    } else {
                                        frameLayoutImage.setImageBitmap(null);
                                    }
                                    // Weak references keep the task from holding these image views
                                    // alive on its own.
                                    wallpaperTargets.add(new WeakReference(frameLayoutImage));
                                }
                                ++frameLayoutChild;
                            }
                            singleListItemView.loadTask = new WallpaperOrIconTask(singleListItemView, position, item, wallpaperTargets, packageName);
                            singleListItemView.loadTask.execute(new String[0]);
                        }
                }
                return convertView;
            }
            default: {
                ArrayList items = this.items;
                MessageViewHolder holder;
                // A recycled view is reused only if its holder's type matches, because client and
                // server bubbles use different layouts; every convertView is expected to carry a
                // MessageViewHolder tag.
                if (convertView != null && ((MessageViewHolder) convertView.getTag()).type == ((FeedbackMessage) items.get(position)).type) {
                    holder = (MessageViewHolder) convertView.getTag();
                } else {
                    holder = new MessageViewHolder();
                    int type = ((FeedbackMessage) items.get(position)).type;
                    LayoutInflater inflater = this.inflater;
                    // Type 0 gets the client layout; any other type gets the server layout.
                    if (type == 0) {
                        holder.type = ((FeedbackMessage) items.get(position)).type;
                        convertView = inflater.inflate(R.layout.feedback_item_message_client, null);
                    } else {
                        holder.type = ((FeedbackMessage) items.get(position)).type;
                        convertView = inflater.inflate(R.layout.feedback_item_message_server, null);
                    }
                    holder.messageText = (TextView) convertView.findViewById(R.id.tv_item_message);
                    holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_time);
                    holder.background = (LinearLayout) convertView.findViewById(R.id.feedback_message_bg);
                    // Storing the holder in the tag avoids repeating the findViewById lookups when
                    // the view is reused.
                    convertView.setTag(holder);
                }
                holder.messageText.setText(((FeedbackMessage) items.get(position)).content);
                holder.timeText.setText(((FeedbackMessage) items.get(position)).time);
                // Only type 1 messages get read-dependent colors; other types keep their layout's
                // colors.
                if (((FeedbackMessage) items.get(position)).type == 1) {
                    boolean read = ((FeedbackMessage) items.get(position)).read;
                    AppCompatActivity mainActivity = (MainActivity) this.activity;
                    // Both branches set the text colors and background, so a reused server bubble
                    // never keeps the look of its previous message.
                    if (!read) {
                        holder.messageText.setTextColor(mainActivity.getResources().getColor(R.color.feedback_server_new_message));
                        holder.timeText.setTextColor(mainActivity.getResources().getColor(R.color.feedback_server_new_message));
                        holder.background.setBackground(mainActivity.getResources().getDrawable(R.drawable.feedback_new_message_bg));
                    } else {
                        holder.messageText.setTextColor(mainActivity.getResources().getColor(R.color.feedback_server_message));
                        holder.timeText.setTextColor(mainActivity.getResources().getColor(R.color.feedback_server_message));
                        holder.background.setBackground(mainActivity.getResources().getDrawable(R.drawable.feedback_message_bg));
                    }
                }
                return convertView;
            }
        }
    }
}
