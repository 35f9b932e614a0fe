/*
 * Tests press PayPassView's keys by clicking the TextView that shows each key's label, found by a
 * depth-first search of the view tree, and record every password delivered to onPassFinish.
 * Completion must fire once per six digits, and digits after it are ignored. Delete presses remove
 * digits even past empty.
 */
package com.galrito.booking.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrito.booking.widget.payment.PayPassView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pay password pad: it completes exactly at the sixth digit, and the delete key clears digits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPassViewTest {

    private PayPassView view;
    private final List<String> finished = new ArrayList<>();

    @Before
    public void setUp() {
        view = new PayPassView(RuntimeEnvironment.getApplication());
        view.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String password) {
                finished.add(password);
            }

            @Override
            public void onPayClose() {
            }

            @Override
            public void onPayForget() {
            }
        });
    }

    private static TextView find(View root, String text) {
        // contentEquals compares characters, so a styled or Spannable label still matches plain
        // text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing matches; press and delete then throw NullPointerException,
        // which fails the test.
        return null;
    }

    private void press(String keys) {
        for (char key : keys.toCharArray()) {
            find(view, String.valueOf(key)).performClick();
        }
    }

    private void delete(int times) {
        for (int i = 0; i < times; i++) {
            find(view, "删除").performClick();
        }
    }

    @Test
    public void completesOnceAtTheSixthDigit() {
        press("12345");
        assertEquals(0, finished.size());
        press("6");
        assertEquals(Arrays.asList("123456"), finished);
        press("78");
        // Digits after completion do not fire onPassFinish a second time.
        assertEquals(1, finished.size());
    }

    @Test
    public void deleteClearsDigitsAndTheNextSixComplete() {
        press("1234");
        // Two deletes leave 12, so four more digits complete 129876.
        delete(2);
        press("9876");
        assertEquals(Arrays.asList("129876"), finished);
        // Ten deletes are more than the six digits held, so extra presses on an empty pad must do
        // no harm; the next six digits complete 555550.
        delete(10);
        press("55555");
        assertEquals(1, finished.size());
        press("0");
        assertEquals(Arrays.asList("129876", "555550"), finished);
    }
}
