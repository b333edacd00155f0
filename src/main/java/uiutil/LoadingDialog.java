package uiutil;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welrovan.oreo.R;

/**
 * A progress dialog drawn from the given layout in the given style. The layout may hold a
 * TextView with id loading_message, which shows the message.
 */
@SuppressWarnings("deprecation")
public class LoadingDialog extends ProgressDialog {
    public final int layoutResId;
    private CharSequence message;
    private boolean created;

    public LoadingDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        created = true;
        showMessage();
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        showMessage();
    }

    private void showMessage() {
        // Looking a view up before onCreate would install the window's decor too early.
        if (!created) return;
        TextView text = findViewById(R.id.loading_message);
        if (text != null && message != null) {
            text.setText(message);
        }
    }
}
