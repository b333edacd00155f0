/*
 * Shows each hot word as a text chip in a RecyclerView. A bind sets the word, builds a fresh
 * left-to-right gradient background from a randomly chosen colour pair and the shared corner
 * radii, and attaches a click listener built on this adapter and the holder. The public fields are
 * set by the owner before binding, and a null word list shows no chips.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.model.HotWordInfo;
import com.welrovan.oreo.R;

import java.util.List;
import java.util.Random;

import app.dispatch2.ActionClickListener2;
import search.ui.ActivityHolder;

/**
 * The hot words card: each word on a rounded chip (corner radii from radii) in a colour pair picked
 * at random from colors. A click opens the word's link (ActionClickListener2 kind 5).
 */
public final class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Random random;
    /**
     * Each entry is a pair of colour strings; both must be accepted by Color.parseColor.
     */
    public String[][] colors;
    public Context context;
    public List<HotWordInfo> words;
    /**
     * Passed to setCornerRadii, which takes eight values: an x and a y radius for each corner in
     * turn.
     */
    public float[] radii;
    public ActivityHolder clickListener;

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_hot_word_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(words.get(position).text);
        // A pair is drawn on every bind, so a chip scrolled away and back can return in other
        // colours.
        String[] pair = colors[random.nextInt(colors.length)];
        GradientDrawable chip = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {Color.parseColor(pair[0]), Color.parseColor(pair[1])});
        chip.setCornerRadii(radii);
        text.setBackground(chip);
        text.setOnClickListener(new ActionClickListener2(5, this, holder));
    }
}
