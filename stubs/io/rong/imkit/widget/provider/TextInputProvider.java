// Stand-in for the Rong Cloud IM SDK (not served by any registry): the text box of the conversation input.
package io.rong.imkit.widget.provider;

import android.text.TextWatcher;
import android.widget.EditText;

import io.rong.imkit.RongContext;

/**
 * The main input provider. It works on the EditText of the conversation input that is showing
 * (attached by MessageInputFragment); without one, its calls are kept or dropped quietly.
 */
public class TextInputProvider extends InputProvider.MainInputProvider {
    private EditText editText;
    private TextWatcher textWatcher;

    public TextInputProvider(RongContext context) {
        super(context);
    }

    /**
     * Stand-in only: the input fragment hands over its EditText (null when its view goes).
     */
    public void attachEditText(EditText editText) {
        if (this.editText != null && textWatcher != null) {
            this.editText.removeTextChangedListener(textWatcher);
        }
        this.editText = editText;
        if (editText != null && textWatcher != null) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Stand-in only: the input fragment's view goes; forgets its EditText if it is the attached one.
     */
    public void detachEditText(EditText editText) {
        if (this.editText == editText) {
            attachEditText(null);
        }
    }

    public void setEditTextContent(CharSequence content) {
        if (editText != null) {
            editText.setText(content);
            editText.setSelection(editText.getText().length());
        }
    }

    public void setEditTextChangedListener(TextWatcher watcher) {
        if (editText != null && textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (editText != null && watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }
}
