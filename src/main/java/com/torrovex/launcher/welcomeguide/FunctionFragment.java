/*
 * Fills the welcome guide's first page: inflates and binds its layout, then lists one plain text
 * row per entry of the quick_setting_functions string array, in array order.
 */
package com.torrovex.launcher.welcomeguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;
import com.torrovex.launcher.databinding.QuickSettingFunctionFragmentBindingImpl;

/**
 * First page of the welcome guide: a welcome title and the list of the launcher's functions.
 */
public class FunctionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.quick_setting_function_fragment, container, false);
        QuickSettingFunctionFragmentBindingImpl binding = new QuickSettingFunctionFragmentBindingImpl(root);
        // The array is read once per view creation and captured by the adapter, so the item count
        // and the row texts always agree.
        final String[] functions = getResources().getStringArray(R.array.quick_setting_functions);
        binding.functionRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.functionRv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row uses the platform's one-line list item, whose root is a TextView; that
                // is why the casts here and in onBindViewHolder hold.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is enough; it holds
                // nothing beyond the item view.
                return new RecyclerView.ViewHolder(tv) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(functions[position]);
            }

            @Override
            public int getItemCount() {
                return functions.length;
            }
        });
        return root;
    }
}
