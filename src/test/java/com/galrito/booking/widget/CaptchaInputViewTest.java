/*
 * Tests type into a CaptchaInputView one character at a time and record the text length reported
 * by every onTextChanged call. The list therefore shows each accepted character and nothing for
 * rejected ones. The default view caps input at four characters; after setSmallSixChecks it caps
 * at six.
 */
package com.galrito.booking.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;

import com.galrito.booking.widget.catcha.CaptchaInputView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The code field reports completion through its TextWatcher: full length once every box is filled, never more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptchaInputViewTest {

    private CaptchaInputView view;
    private final List<Integer> lengths = new ArrayList<>();

    @Before
    public void setUp() {
        view = new CaptchaInputView(RuntimeEnvironment.getApplication());
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recording the length on each call makes an extra or missing change notification
                // visible in the list.
                lengths.add(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            // Appending to the Editable mimics key-by-key typing instead of a single setText.
            view.getText().append(c);
        }
    }

    @Test
    public void smsCodeCompletesAtFourDigitsAndTakesNoMore() {
        type("12");
        assertEquals(Arrays.asList(1, 2), lengths);
        type("3456");
        assertEquals("1234", view.getText().toString());
        // The fifth and sixth characters are dropped without any text-change call.
        assertEquals(Arrays.asList(1, 2, 3, 4), lengths);
    }

    @Test
    public void payPasswordCompletesAtSixDigits() {
        view.setSmallSixChecks();
        view.setPwdVisible(false);
        type("12345");
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), lengths);
        // Replacing the whole text with nine digits is cut to six as well, and the last reported
        // length is 6.
        view.setText("123456789");
        assertEquals("123456", view.getText().toString());
        assertEquals(6, (int) lengths.get(lengths.size() - 1));
    }
}
