/*
 * Turns a request's node list into icon pack options and hands them to the section; both result
 * callbacks take the same path, so the section can be updated more than once.
 */
package app.iconpicker2;

import com.android.customization.model.iconpack.IconPack2Option;
import com.lib.request.NodeBean;
import com.lib.request.Request;

import java.util.ArrayList;

/** Hands the icon-pack list (cached, then fresh) to the icon pack section. */
public final class IconPackConfigCallback implements Request.Callback<IconPack2Option> {
    public final IconPackSection section;

    public IconPackConfigCallback(IconPackSection section) {
        this.section = section;
    }

    private void deliver(ArrayList<NodeBean<IconPack2Option>> nodes) {
        ArrayList<IconPack2Option> packs = new ArrayList<>();
        for (NodeBean<IconPack2Option> node : nodes) {
            // Null nodes and nodes without resources are skipped, so the section may get fewer
            // packs than nodes, or an empty list.
            if (node != null && node.resources != null) {
                packs.add(node.resources);
            }
        }
        IconPackSection.updateOptions(section, packs);
    }

    @Override
    public void onResult(ArrayList<NodeBean<IconPack2Option>> resultList) {
        deliver(resultList);
    }

    @Override
    public void onUpgrade(ArrayList<NodeBean<IconPack2Option>> resultList) {
        deliver(resultList);
    }

    /**
     * Raw JSON and errors are ignored, and the section keeps whatever options it had.
     */
    @Override
    public void onRawJson(String json) {
    }

    @Override
    public void onError2(Throwable e) {
    }
}
