/*
 * Sets up a home screen that shows icon configurations from a view model's live data in a
 * three-column grid. onCreate inflates the binding, pads the root view for the system bars, and
 * attaches the adapter before it observes the data and starts the load, so updates always reach an
 * attached adapter. Two buttons open bottom sheets for deleting and for creating.
 */
package com.galnerel.edit.studio

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.welrovan.oreo.R

import helper.ActivityHelper

import app.jalrovik.editor.IconConfigAdapter

import app.databinding.IconPackBinding

import u7.HomeViewModel

class HomeActivity : AppCompatActivity() {

    companion object {
        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        val iconPackNames = arrayOf("MyIconPack 1", "MyIconPack 2", "MyIconPack 3")
    }

    lateinit var binding: IconPackBinding
    lateinit var viewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IconPackBinding.inflate(layoutInflater)

        setContentView(binding.root)
        ActivityHelper.enableEdgeToEdge(this)
        // The !! throws if the inflated layout has no view with this id.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom,
            )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        val iconConfigAdapter = IconConfigAdapter(this)

        binding.iconPackRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = iconConfigAdapter
        }
        // The cast relies on the adapter set above, and updates arrive only while this activity's
        // lifecycle is active.
        viewModel.iconConfigLiveData.observe(this) { iconConfigs ->
            (binding.iconPackRecyclerView.adapter as IconConfigAdapter).setData(iconConfigs)
        }
        viewModel.loadIconPacks()
        binding.clearButton.setOnClickListener { BottomSheetDeleteFragment().show(supportFragmentManager, null) }

        binding.newIconButton.setOnClickListener { BottomSheetCreateFragment().show(supportFragmentManager, null) }
    }

}
