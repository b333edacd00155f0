package listeners;

import android.view.View;

import com.welrovan.sidebar.BubbleTextView;

/**
 * Click listener by kind. Kind 2: a toolbox cell past the five fixed tools (owner the toolbox
 * adapter, item its BubbleTextView) runs the generic tool action with the tool's context.
 */
public final class TimePickedListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public TimePickedListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            BubbleTextView.onToolClick(((BubbleTextView) item).context);
        }
    }
}
