/*
 * Opens the card manager with two shown cards, checks the order it builds, then toggles and drags
 * cards through the real list rows and touch callback, and checks what finishing saves and
 * returns. The saved string and the result list both hold only the shown cards, in their final
 * order.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import search.ui.CardInfo;

@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {

    /** The shown cards come first in their order; hiding and moving cards is saved and returned. */
    @Test
    public void reordersAndHidesCardsAndSavesTheOrder() {
        // Started as the search screen's settings icon starts it (app.holder.ClickHandler kind 15).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardManager.class)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("hot_word", "recent")));
        // setup() takes the activity through create, start and resume, so the card list is built
        // from the intent's "list" extra before it is read.
        CardManager activity = Robolectric.buildActivity(CardManager.class, intent).setup().get();
        StringBuilder order = new StringBuilder();
        // Each card prints as its title plus '+' when shown or '-' when hidden: the two passed
        // cards come first and checked, and the card not passed follows, unchecked.
        for (Object card : activity.cards) {
            order.append(((CardInfo) card).title).append(((CardInfo) card).checked ? "+" : "-").append(' ');
        }
        assertEquals("hot_word+ recent+ hot_site- ", order.toString());

        RecyclerView list = activity.binding.recyclerView;
        // Measuring and laying out the list binds its rows, since findViewHolderForAdapterPosition
        // returns null until views are laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Show top sites, hide recent apps, then drag top sites to the top.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.search_item_sign).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.search_item_sign).performClick();
        // Trace: after the two clicks the order is hot_word+, recent-, hot_site+; moving position
        // 2 to 0 gives hot_site+, hot_word+, recent-.
        activity.touchCallback.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(0));

        activity.finish();
        // Finishing saves the shown titles, each followed by ';', so the hidden recent card is
        // dropped; mode 0 is MODE_PRIVATE.
        assertEquals("hot_site;hot_word;", activity.getSharedPreferences("card", 0).getString("search_card_list", null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("hot_site", "hot_word"), shadowOf(activity).getResultIntent().getStringArrayListExtra("list"));
    }
}
