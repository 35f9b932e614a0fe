/*
 * Shows a fixed message to a user who is not a member, with two ways out. The back area closes the
 * screen. The become-member button opens NewVipActivity and then closes this one, so pressing back
 * there does not return here. No data is loaded, so initViews does all the work.
 */
package com.galrito.booking.ui.membersArea.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.ui.membersArea.member.NewVipActivity;
import com.galrito.booking.utils.StatusDemandUtils;

public class ToBecomeVipActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_show_info)
    TextView tvShowInfo;


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_to_become_vip);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        // The title color and both texts are set here in code, overriding whatever the layout
        // defines.
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("尊享酒店");
        tvShowInfo.setText("您还不是夜鱼尊享会员\n无法享受尊享酒店权益");
    }


    @OnClick({R.id.ll_left, R.id.tv_to_become_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;

            case R.id.tv_to_become_vip:
                // Finishing right after starting the next screen removes this prompt from the back
                // stack.
                startActivity(new Intent(context,NewVipActivity.class));
                finish();
                break;

        }
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }
}
