package com.example.search;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrovan.oreo.R;
import com.welrovan.sidebar.view.ItemAdapter;

import helper.ActivityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import window.WindowUtils;

import search.ui.CardDragCallback;
import search.ui.CardInfo;
import search.ui.CardOrderComparator;

import bindings.CardManagerBinding;

public class CardManager extends AppCompatActivity {
    public final ArrayList cards = new ArrayList<>();
    public ItemAdapter adapter;
    public ArrayList selectedList;
    public CardManagerBinding binding;
    public final CardManager activity = this;
    public final CardDragCallback touchCallback = new CardDragCallback(this);

    @Override
    public final void finish() {
        Intent data = new Intent();
        StringBuilder stringBuilder = new StringBuilder();
        List<String> cardList = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            CardInfo cardInfo = (CardInfo) cards.get(i);
            if (cardInfo.checked) {
                stringBuilder.append(cardInfo.title).append(";");
                cardList.add(cardInfo.title);
            }
        }
        // commit() writes synchronously, so the saved list is on disk before the activity closes.
        // Each checked title is followed by ";", in on-screen order; for example, checking recent
        // and hot_site in that order stores "recent;hot_site;". An empty selection stores "".
        getSharedPreferences("card", 0).edit().putString("search_card_list", stringBuilder.toString()).commit();
        // The result carries the same checked titles without separators, in the same order.
        data.putStringArrayListExtra("list", (ArrayList<String>) cardList);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.applyTheme(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.card_manager);
        WindowUtils.applyEdgeToEdge(binding.getRoot(), true);

        // The launching intent must carry a "list" extra. Without it selectedList is null and the
        // contains calls below throw.
        selectedList = getIntent().getStringArrayListExtra("list");

        CardInfo card = new CardInfo();
        card.checked = selectedList.contains("recent");
        card.subtitle = activity.getResources().getString(R.string.recent_apps);
        // The title is the key that is matched against the incoming list and saved in finish().
        // The subtitle is only display text.
        card.title = "recent";
        cards.add(card);

        card = new CardInfo();
        card.checked = selectedList.contains("hot_word");
        card.subtitle = activity.getResources().getString(R.string.hot_word_search);
        card.title = "hot_word";
        cards.add(card);

        card = new CardInfo();
        card.checked = selectedList.contains("hot_site");
        card.subtitle = activity.getResources().getString(R.string.top_sites);
        card.title = "hot_site";
        cards.add(card);

        // The sort runs after all three cards are added, so the starting order comes from the
        // comparator and not from the order of the adds above.
        Collections.sort(cards, new CardOrderComparator(this));

        setSupportActionBar(binding.toolbar);
        Resources _resource = getResources();
        BitmapDrawable navIcon = (BitmapDrawable) _resource.getDrawable(R.drawable.icon_back, null);
        if (navIcon != null) {
            // mutate() gives this icon its own state, so the grey tint does not spread to other
            // users of the same drawable.
            BitmapDrawable bd = (BitmapDrawable) navIcon.mutate();
            PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFF666666, PorterDuff.Mode.SRC_IN);
            bd.setColorFilter(filter);

            binding.toolbar.setNavigationIcon(bd);
        }
        getSupportActionBar().show();
        getSupportActionBar().setHomeButtonEnabled(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Lets the user reorder the cards by dragging.
        ItemTouchHelper decoration = new ItemTouchHelper(touchCallback);
        binding.recyclerView.addItemDecoration(decoration);
        decoration.attachToRecyclerView(binding.recyclerView);

        adapter = new ItemAdapter(activity, 3);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation goes through the back path, so it also ends in finish() and saves the
            // selection and result.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
