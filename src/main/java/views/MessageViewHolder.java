package views;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of one feedback chat row, kept as the row's tag; type is the message type it shows. */
public final class MessageViewHolder {
    public int type;
    public TextView messageText;
    public TextView timeText;
    public LinearLayout background;
}
