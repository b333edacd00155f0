package com.welrovan.sidebar;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;
import com.midelor.ToolbarActivity;

import java.util.ArrayList;

import window.WindowUtils;

import sidebar.config.SidebarConfigAdapter;

/**
 * Settings screen with the sidebar on/off switch and the list of card titles.
 */
public class SiderBarConfigActivity extends ToolbarActivity
{
  public static final int defaultIndex = 0;
  public final SiderBarConfigActivity self = this;
  public final ArrayList cardTitles = new ArrayList();
  public RecyclerView recyclerView;
  public SidebarConfigAdapter cardAdapter;
  public boolean sideBarEnabled;
  
  @Override
  public final int getToolbarBackgroundColor()
  {
    // 0 as an ARGB color is fully transparent.
    return defaultIndex;
  }

  @Override
  public final void onBackPressed()
  {
    super.onBackPressed();
    Intent intent = new Intent();
    // The package is set so only this app receives it. The sidebar container registers for this
    // action so it can pick up the changed settings.
    intent.setAction("action_update_sidebar");
    intent.setPackage(getPackageName());
    sendBroadcast(intent);
  }

  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.siderbar_config);

    WindowUtils.applyWindowFlags(true, this);

    // The stored switch value wins. The resource default applies only when the preference has
    // never been set.
    sideBarEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_desktop_enable_side_bar", getResources().getBoolean(com.welrovan.oreo.R.bool.pref_desktop_enable_side_bar_default));

    RecyclerView rv = (RecyclerView) findViewById(R.id.siderbar_recyclerview);
    recyclerView = rv;
    rv.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    SwitchCompat toggle = (SwitchCompat) findViewById(R.id.sidebar_switch);
    toggle.setChecked(sideBarEnabled);
    toggle.setOnCheckedChangeListener(new CheckedChangeListener(this, defaultIndex));

    boolean currentState = sideBarEnabled;
    AppCompatActivity context = self;
    // The adapter receives titles in this order: favorites, memory, battery, storage.
    cardTitles.add(context.getResources().getString(R.string.favorites_app_text));
    cardTitles.add(context.getResources().getString(R.string.memory_card_text));
    cardTitles.add(context.getResources().getString(R.string.battery_card_text));
    cardTitles.add(context.getResources().getString(R.string.storage_card_text));

    SidebarConfigAdapter adapter = new SidebarConfigAdapter(cardTitles, recyclerView);
    cardAdapter = adapter;
    // The switch state is set before the first notify, so rows are bound with the correct enabled
    // state.
    adapter.enabled = currentState;
    adapter.notifyDataSetChanged();
    recyclerView.setAdapter(cardAdapter);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    setToolbarTitle();
  }
}
