/*
 * Persists the chosen icon shapes by joining their shape strings with semicolons and writing the
 * result as the "name" column through a ContentResolver update. A shared instance is created
 * lazily from the application context. The preview flag picks which key the target URI is built
 * from. The callback reports success only when exactly one row changed.
 */
package app.iconsettings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.android.customization.model.shape.IconShapeOption;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.RequestManagerFactory;
import app.callbacks.ShapeSaver;

/**
 * Stores the selected icon shapes through the launcher's settings provider.
 */
public final class IconShapeStore implements ShapeSaver {
    public final Context context;
    public final StoreHelper helper;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static IconShapeStore instance;
    /**
     * When true, saveShapes writes to the preview key instead of the applied one.
     */
    public boolean preview = false;
    public final ContentResolver resolver;

    public IconShapeStore(Context context, StoreHelper helper, ContentResolver resolver) {
        this.helper = helper;
        this.context = context;
        this.resolver = resolver;
    }
    
    /**
     * Creates the shared instance on the first call, using the application context so the store
     * does not hold on to an activity.
     */
    public static IconShapeStore getInstance(Context context) {
    	if (instance == null) {
    		Context c = context.getApplicationContext();
    		c.getString(R.string.grid_control_metadata_name);
    		final IconShapeStore instance = new IconShapeStore(c,
                    new StoreHelper(c, 0),
                    c.getContentResolver());
    		IconShapeStore.instance = instance;
    	}
    	
    	return instance;
    }

    @Override
    public void saveShapes(ArrayList shapes, RequestManagerFactory callback) {
        StringBuffer sb = new StringBuffer();
        // Example: shapes with strings a, b and c give "a;b;c"; the separator is skipped after the
        // last item.
        for (int i=0; i < shapes.size(); i++) {
            sb.append(((IconShapeOption) shapes.get(i)).shapeString);
            if (i != shapes.size() - 1) {
                sb.append(";");
            }
        }
        String string = sb.toString();
        boolean isPreview = preview;
        StoreHelper helper = this.helper;
        ContentValues values = new ContentValues();
        values.put("name", string);
        // The resolver is taken from the helper's context, not from this object's resolver field.
        final ContentResolver resolver = helper.context.getContentResolver();
        String keyName = isPreview ? "icon_shape_name_preview" : "icon_shape_name";
        int update = resolver.update(helper.uriHelper.getUri(keyName), values, null, null);
        // Zero updated rows and several updated rows both go to onError, with a null cause.
        if (update == 1) {
            callback.onSuccess();
        } else {
            callback.onError(null);
        }
    }

}
