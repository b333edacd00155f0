package app.textedit;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * The one Editable factory of the app's edit texts (made once, under lock); watcherClass is the
 * platform's layout change watcher when it can be loaded.
 */
public final class EditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile Object instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}
