package com.galrito.booking.ui.membersArea.member;

import com.galrito.booking.ui.activities.sellCard.WebCardSetPwdActivity;

/**
 * Shown after a card bought on the free-card page: the same "purchase succeeded, set the pay
 * password" screen that WebBuyCardActivity opens, with the same "isVipPage" extra.
 */
public class PurchaseSuccessActivity extends WebCardSetPwdActivity {
}
