/*
 * Drives a SnappingStepper through its child views under Robolectric, clicking child 2 to step up
 * and child 0 to step down and reading the value from the TextView at child 1, while every value
 * the listener reports is kept in values in the order reported.
 */
package com.galrito.booking.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.galrito.booking.widget.stepper.SnappingStepper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The room stepper stays within 1..max and reports every change, including a clamp by a lower max. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnappingStepperTest {

    private SnappingStepper stepper;
    /**
     * Appended to by the listener from setUp; JUnit's new instance per test starts it empty.
     */
    private final List<Integer> values = new ArrayList<>();

    @Before
    public void setUp() {
        stepper = new SnappingStepper(RuntimeEnvironment.getApplication());
        stepper.setOnValueChangeListener((v, value) -> values.add(value));
    }

    private void click(int child, int times) {
        for (int i = 0; i < times; i++) {
            stepper.getChildAt(child).performClick();
        }
    }

    private String shown() {
        return ((TextView) stepper.getChildAt(1)).getText().toString();
    }

    @Test
    public void staysAtOneUntilAMaxIsSet() {
        click(2, 3);
        click(0, 3);
        assertEquals(Arrays.asList(), values);
        assertEquals("1", shown());
    }

    @Test
    public void plusAndMinusStopAtTheBounds() {
        stepper.setMaxValue(3);
        click(2, 5);
        assertEquals(Arrays.asList(2, 3), values);
        click(0, 5);
        assertEquals(Arrays.asList(2, 3, 2, 1), values);
        assertEquals("1", shown());
    }

    @Test
    public void lowerMaxClampsTheValue() {
        stepper.setMaxValue(5);
        click(2, 4);
        stepper.setMaxValue(2);
        // Four clicks report 2 to 5; lowering the max to 2 reports the clamped 2 as a fifth
        // change.
        assertEquals(Arrays.asList(2, 3, 4, 5, 2), values);
        assertEquals("2", shown());
        // Only the shown value is checked for a max of 0: it stays at the floor of 1.
        stepper.setMaxValue(0);
        assertEquals("1", shown());
    }
}
