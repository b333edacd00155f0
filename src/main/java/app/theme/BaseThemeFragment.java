/*
 * A base fragment whose whole UI is a single TabView built by the subclass. onCreate stores the
 * context, builds the view with createTabView and calls its onCreate; onCreateView returns that
 * same view, and start, resume, destroy and activity results are forwarded to it when it is
 * present. Once the view exists, setupViews gives subclasses a hook that does nothing here.
 */
package app.theme;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.theme.store.TabView;

public abstract class BaseThemeFragment extends Fragment {
    public Context context;
    public TabView themeView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.themeView != null) {
            this.themeView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        // createTabView must not return null, because onCreate is called on the result right away.
        this.themeView = createTabView();
        this.themeView.onCreate();
    }

    public abstract TabView createTabView();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The TabView from onCreate is reused as the fragment's root, so inflater and container
        // are ignored.
        return this.themeView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.themeView != null) {
            this.themeView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.themeView != null) {
            this.themeView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.themeView != null) {
            this.themeView.onStart();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public void setupViews() {
    }
}
