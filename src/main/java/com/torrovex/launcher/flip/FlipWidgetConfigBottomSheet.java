/*
 * Keeps the flip widget's chosen widgets in an in-memory list that mirrors a comma-joined string
 * in shared preferences. onCreateView reads that string, and every add or delete edits the list
 * and calls save, which writes it back and refreshes the chosen list. The installed widgets are
 * gathered off the main thread by bindModel and handed over through a post on the root view, so
 * both adapters' lists change only on the main thread that draws them. Until that load lands,
 * label has nothing to match, so chosen rows show short class names.
 */
package com.torrovex.launcher.flip;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.LauncherModel;
import com.torrovex.launcher.databinding.FlipWidgetConfigItemBinding;
import com.torrovex.launcher.databinding.FlipWidgetConfigLayoutBinding;
import com.torrovex.launcher.widget.custom.CustomWidgets;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.List;

import app.holder.ActionClickListener;
import app.holder.TaskRunner;

/**
 * The flip widget's set-up sheet: the widgets the flip widget turns through (stored as provider
 * names in the "flip_widget" prefs), each with a delete button; "Add" opens the panel of installed
 * widgets (loaded on the model's worker thread, TaskRunner kind 14), where a tap adds one; "Done"
 * closes the panel, or the sheet.
 */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialogFragment {
    static final String PREFS = "flip_widget";
    static final String KEY_WIDGETS = "widgets";

    /**
     * Set in onCreateView; handleClick, save and bindModel all go through it, so they need the
     * view to have been created.
     */
    public FlipWidgetConfigLayoutBinding binding;
    /** The flip widget's widgets, as flattened provider component names. */
    final ArrayList<String> widgets = new ArrayList<>();
    /** The installed widgets the add panel offers. */
    final ArrayList<AppWidgetProviderInfo> available = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FlipWidgetConfigLayoutBinding.inflate(inflater, container, false);
        // A missing key reads as the empty string, which leaves widgets empty.
        String stored = prefs(requireContext()).getString(KEY_WIDGETS, "");
        if (!stored.isEmpty()) {
            for (String name : TextUtils.split(stored, ",")) {
                widgets.add(name);
            }
        }
        // Add and Done share kind 5; handleClick tells them apart by the clicked view's id.
        binding.addWidget.setOnClickListener(new ActionClickListener(this, 5));
        binding.widgetDone.setOnClickListener(new ActionClickListener(this, 5));
        binding.widgetRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.widgetRv.setAdapter(new ChosenAdapter());
        // The add panel's list sits inside flipWidgetContainer and is found by id rather than
        // through a binding field.
        RecyclerView panelList = binding.flipWidgetContainer.findViewById(R.id.widgets_list_view);
        panelList.setLayoutManager(new LinearLayoutManager(getContext()));
        panelList.setAdapter(new AvailableAdapter());
        // Shows the empty label straight away from the stored list, before any installed widgets
        // have loaded.
        updateEmpty();
        // The installed-widget query is kept off the main thread; until it finishes, the progress
        // views stay visible and the add panel is empty.
        LauncherModel.runOnWorkerThread(new TaskRunner(14, this, LauncherAppState.getInstance(requireContext()).getModel()));
        return binding.getRoot();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    void save() {
        // Writes the whole list each time, so the stored string keeps the list's order; apply does
        // the disk write in the background.
        prefs(requireContext()).edit().putString(KEY_WIDGETS, TextUtils.join(",", widgets)).apply();
        // A full refresh, because callers either append at the end or remove from the middle.
        binding.widgetRv.getAdapter().notifyDataSetChanged();
        updateEmpty();
    }

    void updateEmpty() {
        binding.emptyWidgetTv.setVisibility(widgets.isEmpty() ? View.VISIBLE : View.GONE);
    }

    String label(String name) {
        // unflattenFromString returns null for a string with no '/' separator; such a name matches
        // no provider and falls through to be shown as stored.
        ComponentName cn = ComponentName.unflattenFromString(name);
        for (AppWidgetProviderInfo info : available) {
            if (info.provider.equals(cn)) {
                return info.label;
            }
        }
        // Example: before the load, or for an uninstalled provider, a stored
        // com.example/com.example.ClockProvider shows as .ClockProvider.
        return cn == null ? name : cn.getShortClassName();
    }

    /** Loads the installed widgets (the system's and the launcher's own) and shows them in the add panel. */
    public static void bindModel(FlipWidgetConfigBottomSheet sheet, LauncherModel model) {
        // Returns quietly when the sheet is null or detached, since it then has no context, or
        // when no model was given.
        Context context = sheet == null ? null : sheet.getContext();
        if (context == null || model == null) {
            return;
        }
        // Copied so the launcher's own providers can be appended without touching the list the
        // system returned.
        List<AppWidgetProviderInfo> list = new ArrayList<>(AppWidgetManager.getInstance(context).getInstalledProviders());
        list.addAll(CustomWidgets.providers(context));
        // The swap into available happens only inside this post, on the main thread where the
        // RecyclerViews read it.
        sheet.binding.getRoot().post(() -> {
            sheet.available.clear();
            sheet.available.addAll(list);
            sheet.binding.widgetCfgProgress.setVisibility(View.GONE);
            sheet.binding.flipWidgetContainer.findViewById(R.id.loader).setVisibility(View.GONE);
            ((RecyclerView) sheet.binding.flipWidgetContainer.findViewById(R.id.widgets_list_view)).getAdapter().notifyDataSetChanged();
            // Also refreshes the chosen rows, so any drawn before the load switch from short class
            // names to real labels.
            sheet.binding.widgetRv.getAdapter().notifyDataSetChanged();
        });
    }

    /** "Add" opens the panel of installed widgets; "Done" closes the panel, or the sheet when it is closed. */
    public static void handleClick(FlipWidgetConfigBottomSheet sheet, View view) {
        View panel = sheet.binding.widgetEditPanelContainer;
        if (view.getId() == R.id.add_widget) {
            panel.setVisibility(View.VISIBLE);
        } else if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
        } else {
            sheet.dismiss();
        }
    }

    /**
     * Plain holder: ChosenAdapter keeps the row binding in the item view's tag, while
     * AvailableAdapter uses the TextView itself.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    final class ChosenAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return widgets.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FlipWidgetConfigItemBinding item = FlipWidgetConfigItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Holder holder = new Holder(item.getRoot());
            item.getRoot().setTag(item);
            item.widgetDelete.setOnClickListener(v -> {
                // The position is read at click time, not at creation, because holders are reused
                // and rows shift after a delete; NO_POSITION means the row is mid-removal, so the
                // click is ignored.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    widgets.remove(position);
                    save();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ((FlipWidgetConfigItemBinding) holder.itemView.getTag()).widgetTitle.setText(label(widgets.get(position)));
        }
    }

    final class AvailableAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return available.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform's one-line list row has a TextView as its root, hence the cast.
            TextView text = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            Holder holder = new Holder(text);
            text.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // No duplicate check is made, so picking the same provider twice stores it
                    // twice.
                    widgets.add(available.get(position).provider.flattenToString());
                    // Closes the panel before saving, returning to the chosen list with the new
                    // entry at its end.
                    binding.widgetEditPanelContainer.setVisibility(View.GONE);
                    save();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ((TextView) holder.itemView).setText(available.get(position).label);
        }
    }
}
