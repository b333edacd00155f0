package app.callbacks;

import java.util.ArrayList;

/** A customization manager: stores the chosen options and reports the result to the callback. */
public interface ShapeSaver {
    void saveShapes(ArrayList options, RequestManagerFactory callback);
}
