package com.galrito.booking.ui.activities.partner;

import com.galrito.booking.ui.CommonWebActivity;

/**
 * Partner recruitment page: the banner's "url" extra, shown under the page's own title.
 */
public class PartnerApplicationActivity extends CommonWebActivity {
}
