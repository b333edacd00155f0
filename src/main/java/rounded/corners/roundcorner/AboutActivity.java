/*
 * About screen built in code: a vertical layout with the app's name and a rate button. The rate
 * button's click goes to ClickDispatcher3 with action 5.
 */
package rounded.corners.roundcorner;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch2.ClickDispatcher3;
import com.welrovan.oreo.R;

/** About page of the rounded-corner tool: the app name and a rate button (ClickDispatcher3 action 5). */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The 16 dp padding is turned into pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        root.addView(name);
        Button rate = new Button(this);
        rate.setText(R.string.round_corner_rate);
        // The activity is passed to the dispatcher so that it can act on this screen.
        rate.setOnClickListener(new ClickDispatcher3(this, 5));
        root.addView(rate);
        setContentView(root);
    }
}
