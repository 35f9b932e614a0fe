package com.galrito.booking.ui.activities.pushingHands;

import com.galrito.booking.ui.order.ToRechargeActivity;

/**
 * "Pushing hands" recruitment page for non-members: the tuiUrl page of ToRechargeActivity, with its pay callbacks.
 */
public class WebPushHandsActivity extends ToRechargeActivity {
}
