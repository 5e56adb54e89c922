package com.dalrolio.android.cookbook;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A shown error stays through edits, unless the field clears it on the next edit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CookbookTextInputTest {

    private static int errorVisibilityAfterEdit(boolean autoClearError) {
        CookbookTextInput input = new CookbookTextInput(RuntimeEnvironment.getApplication());
        input.setAutoClearError(autoClearError);
        input.showError("Enter a valid email address");
        TextView error = input.findViewById(R.id.cookbook_text_input_error);
        assertEquals("Enter a valid email address", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        input.getEditText().setText("a@b");
        return error.getVisibility();
    }

    @Test
    public void anEditClearsTheErrorOnlyWithAutoClear() {
        assertEquals(View.GONE, errorVisibilityAfterEdit(true));
        assertEquals(View.VISIBLE, errorVisibilityAfterEdit(false));
    }
}
