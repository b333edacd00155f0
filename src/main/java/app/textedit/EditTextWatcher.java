package app.textedit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Watches an EditText's text; the edit is kept so the text can be processed after it changes. */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
