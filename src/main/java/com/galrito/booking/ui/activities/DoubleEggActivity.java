package com.galrito.booking.ui.activities;

/**
 * Red-packet activity page that HomeActivity opens: the stored GiftUrl for the current user, with
 * its share and statistics, as WebZJLActivity shows it.
 */
public class DoubleEggActivity extends WebZJLActivity {
}
