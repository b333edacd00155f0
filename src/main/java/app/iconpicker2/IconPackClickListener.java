/*
 * Handles a tap on an icon pack tile. The four bundled packs, and packs whose config is already
 * stored, are selected at once. Any other pack is first downloaded behind a progress dialog and is
 * selected by the download callback once it succeeds.
 */
package app.iconpicker2;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.download.DownloadDialog;
import app.iconconfig.IconConfigStore;

import com.android.customization.model.iconpack.IconPack2Option;
import com.lib.request.Request;

import java.io.File;

public final class IconPackClickListener implements View.OnClickListener {
    public final IconPackAdapter adapter;
    public final IconPack2Option option;
    public final int position;

    public IconPackClickListener(IconPackAdapter iconPackAdapter, IconPack2Option iconPack2Option, int position) {
        this.adapter = iconPackAdapter;
        this.option = iconPack2Option;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IconPackAdapter iconPackAdapter = this.adapter;
        iconPackAdapter.getClass();
        // The option checked here comes from the view's tag, set in onBindViewHolder. The
        // selection itself uses the option and position captured at bind time.
        IconPack2Option iconPack2Option = (IconPack2Option) view.getTag();
        // These four names match BUILT_IN_NAMES in IconPackSection. They have drawable resources
        // and are never downloaded.
        if (!TextUtils.equals(iconPack2Option.name, "Default") && !TextUtils.equals(iconPack2Option.name, "Cube 3d") && !TextUtils.equals(iconPack2Option.name, "Cube 3d 2") && !TextUtils.equals(iconPack2Option.name, "Default furry")) {
            if (IconConfigStore.hasConfig(iconPackAdapter.section.context, iconPack2Option.name)) {
                iconPackAdapter.selectOption(this.option, this.position);
                return;
            }
            // Not downloaded yet: fetch the pack, then select it
            File file = new File(IconConfigStore.getConfigsDir(iconPackAdapter.context) + File.separator + iconPack2Option.name);
            DownloadDialog dialog = new DownloadDialog();
            // The adapter's context must be an AppCompatActivity for this cast to succeed.
            dialog.show(((AppCompatActivity) iconPackAdapter.context).getSupportFragmentManager(), "download_dialog");
            Request.instance.getClass();
            // Selection happens only in onSuc. onError closes the dialog, so a failed download
            // leaves the selection unchanged.
            Request.Companion.downloadResource(iconPackAdapter.context, iconPack2Option.download_url, file, new DownloadCallbackImpl(iconPackAdapter, dialog, this.option, this.position));
            return;
        }
        iconPackAdapter.selectOption(this.option, this.position);
    }
}
