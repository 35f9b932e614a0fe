/*
 * Shows a promotion screen with an invite code, a QR code that encodes a link carrying that code,
 * a commission total, an invitee count and a description image. It implements the view side of
 * MyPromoteContract: the getters supply request beans and the show* methods render response beans.
 * The QR card container is captured as a bitmap both for saving to the gallery and for sharing,
 * and the hint text is swapped around each capture. Share results are reported to ShareAddOperate
 * by a listener that holds the activity weakly.
 */
package com.galrito.booking.ui.promote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.AccountInfoRequestBean;
import com.galrito.booking.bean.AccountInfoResponseBean;
import com.galrito.booking.bean.InvitedDetailRequestBean;
import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.bean.RecommendDescResponseBean;
import com.galrito.booking.bean.ShareAddRequestBean;
import com.galrito.booking.contract.MyPromoteContract;
import com.galrito.booking.presenter.MyPromotePresenter;
import com.galrito.booking.presenter.ShareAddOperate;
import com.galrito.booking.ui.LoadWebShowActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.utils.zxing.QRCodeBitmap;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MyPromoteActivity extends SwipeBaseActivity implements MyPromoteContract.IPromoteView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.img_qr)
    ImageView imgQr;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.ll_promote_save)
    LinearLayout llPromoteSave;
    @BindView(R.id.tv_promote_hint)
    TextView tvPromoteHint;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_commissions)
    TextView tvCommissions;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_desc)
    ImageView imgDesc;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Replaced on every showShare call and passed to the per-platform ShareAction as its result
     * callback.
     */
    private UMShareListener mShareListener;
    private ShareAction mShareAction;

    /**
     * Null until loadData runs.
     */
    private MyPromoteContract.IPromotePresenter presenter;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_my_promote);
        // Binding has to come after setContentView because it looks views up in the inflated
        // layout; every @BindView field is null before this call.
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText("创客计划");
        imgRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_hint));
        // The hint icon is loaded but hidden, and the right header slot shows the text label
        // instead.
        imgRight.setVisibility(View.GONE);
        tvRight.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvRight.setText("玩法");
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        // The presenter gets this activity as its view, so it can use the getters and show*
        // methods below.
        presenter = new MyPromotePresenter(this);
        presenter.getDistributionInfo();
        presenter.getRecommendDesc();
    }

    @OnClick({R.id.ll_promote_save, R.id.img_share, R.id.ll_left, R.id.ll_right, R.id.ll_promote_commissions})
    public void onViewClicked(View view) {
        // Clicking the save container does not save anything directly: it installs a long-press
        // listener that asks for confirmation first.
        switch (view.getId()) {
            case R.id.ll_promote_save:
                showPopSave();
                break;
            case R.id.img_share:
                // Passes the QR card container rather than the share icon, so the shared image is
                // a snapshot of the card.
                showShare(llPromoteSave);
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                startActivity(new Intent(this, LoadWebShowActivity.class)
                        .putExtra("type", "promote"));
                break;
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public void showProgress() {
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public AccountInfoRequestBean getCommitPromote() {
        AccountInfoRequestBean bean = new AccountInfoRequestBean();
        // The token comes from the base class's preferences helper under the key "token".
        bean.setToken(sp.getStringSharedData("token"));
        return bean;
    }

    @Override
    public InvitedDetailRequestBean getDistributionParameter() {
        InvitedDetailRequestBean bean = new InvitedDetailRequestBean();
        // The invite type is fixed at 2 for this screen.
        bean.setInviteType(2);
        return bean;
    }

    @Override
    public void showDistributionInfo(InvitedDetailResponseBean bean) {
        // Makes the content visible once a result is rendered; showPromoteInfo does the same.
        scrollView.setVisibility(View.VISIBLE);
        tvInvitation.setText(bean.getBody().getInviteCode());
        // The QR payload is the purchase link with the invite code appended as an inviteId query
        // parameter: link L and code ABC give L?inviteId=ABC. It is drawn at 450x450 px, black on
        // white.
        String content = bean.getBody().getPurchaseVipCard() + "?inviteId=" + bean.getBody().getInviteCode();
        imgQr.setImageBitmap(QRCodeBitmap.createQRCodeBitmap(content, 450, 450, "UTF-8", "L", "1", Color.BLACK, Color.WHITE));

        if (bean.getBody().getPrice() != null) {
            // The price is stored in hundredths. Dividing by 100.0 gives 1999 -> 19.99, and
            // HALF_UP rounding to two places trims floating error. The double's toString is what
            // gets shown, so 1000 displays as "10.0".
            BigDecimal b = new BigDecimal(bean.getBody().getPrice().intValue() / 100.0);
            double priceStr = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvCommissions.setText(priceStr + "");
        }

        // The count is shown only when it is present; otherwise the text keeps its previous value.
        if (bean.getBody().getCount() != null) {
            tvPeopleNum.setText(bean.getBody().getCount() + "");
        }
    }

    @Override
    public void showPromoteInfo(AccountInfoResponseBean bean) {
        scrollView.setVisibility(View.VISIBLE);
        tvPeopleNum.setText(bean.getBody().getPeopleSize() + "");
        // Integer division drops the fraction here, so 1999 displays as 19.
        tvCommissions.setText((bean.getBody().getTotalInAmount().intValue() / 100) + "");

        tvInvitation.setText(bean.getBody().getInviteId());
        // Same QR scheme as showDistributionInfo, but built from the gift link and the invite id.
        String content = bean.getBody().getGiftUrl() + "?inviteId=" + bean.getBody().getInviteId();
        imgQr.setImageBitmap(QRCodeBitmap.createQRCodeBitmap(content, 450, 450, "UTF-8", "L", "1", Color.BLACK, Color.WHITE));
    }

    @Override
    public void showDesc(RecommendDescResponseBean bean) {
        GlideLoadUtils.getInstance().glideLoad(this, bean.getBody().getUrl(), imgDesc, null);
        // Scrolls back to the top after starting the image load.
        scrollView.smoothScrollTo(0, 0);
    }

    private void showPopSave() {
        // The first click only installs this listener, and the dialog appears on later long
        // presses. Because it returns false, the long press is not consumed, so the framework can
        // still deliver a click on release.
        llPromoteSave.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final EasyDialog dialog = new EasyDialog(context)
                        .builder(true, "保存相册", "是否保存二维码到相册");

                dialog.setCancelButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves a snapshot of the card container, then closes the dialog.
                        saveBitmapFile(llPromoteSave);
                        dialog.dismiss();
                    }
                });

                dialog.show();
                return false;
            }
        });
    }

    private void saveBitmapFile(View view) {
        // The hint is set to the invitation wording for the capture and switched back to the
        // long-press prompt right after it.
        tvPromoteHint.setText("扫码邀请好友得优惠券");
        view.setDrawingCacheEnabled(true);  //开启图像缓存
        // createBitmap copies the cached bitmap, so the copy stays usable after the cache is
        // turned off on the next line.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        tvPromoteHint.setText("长按保存二维码可分享");
        // Writes into the camera folder of external storage, using a file name taken from the
        // current time to the second.
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        String picName = getPicName() + ".jpeg";
        File file = new File(path, picName);
        // A name collision, such as two saves within the same second, is reported as a failure and
        // nothing is written.
        if (file.exists()) {
            ToastView.showToast(this, "保存图片失败");
            return;
        }

        try {
            new File(path).mkdirs();
            file.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // The inner finally closes the stream even if compression throws; the outer catch then
            // shows the failure toast.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            // The media-scanner broadcast makes the new file show up in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastView.showToast(this, "保存图片成功");
        } catch (Exception e) {
            ToastView.showToast(this, "保存图片失败");
            e.printStackTrace();
        }
    }

    //以系统时间命名文件
    private String getPicName() {
        // The pattern yields a 14-digit name with one-second resolution.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Calendar cal = new GregorianCalendar();
        return sdf.format(cal.getTime());
    }

    /**
     * Holds the activity through a WeakReference, so a pending share callback does not keep a
     * finished activity reachable; get() returns null once the activity is collected.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<MyPromoteActivity> mActivity;

        private CustomShareListener(MyPromoteActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Maps the platform's enum name to the server's share type: WEIXIN becomes
            // APP_MESSAGE, WEIXIN_CIRCLE becomes TIMELINE, SINA becomes WEIBO. Any other platform
            // is not reported.
            ShareAddRequestBean bean = new ShareAddRequestBean();
            bean.setToken(SharedPreferencesHelper.getToken());
            if (platform.name().equals("WEIXIN")) {
                bean.setType("APP_MESSAGE");
                ShareAddOperate.ShareAdd(bean);
            } else if (platform.name().equals("WEIXIN_CIRCLE")) {
                bean.setType("TIMELINE");
                ShareAddOperate.ShareAdd(bean);

            } else if (platform.name().equals("SINA")) {
                bean.setType("WEIBO");
                ShareAddOperate.ShareAdd(bean);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the share library's error message as the toast text.
            ToastView.showToast(mActivity.get(), t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Only these three platforms get a cancel message; any other platform cancels
            // silently.
            if (platform == SHARE_MEDIA.SINA) {
                ToastView.showToast(mActivity.get(), "新浪分享已取消");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                ToastView.showToast(mActivity.get(), "微信分享已取消");
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastView.showToast(mActivity.get(), "微信朋友圈分享已取消");
            }
        }
    }

    private void showShare(View ImageShare) {
        mShareListener = new CustomShareListener(this);
        // The board lists only the two WEIXIN platforms. Picking one runs the callback below
        // instead of sharing directly.
        mShareAction = new ShareAction(MyPromoteActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Shares only if the chosen platform's app is installed; otherwise it
                        // shows a not-installed toast.
                        boolean isApkInstall = UMShareAPI.get(MyPromoteActivity.this).isInstall(MyPromoteActivity.this, share_media);
                        if (isApkInstall) {
                            tvPromoteHint.setText("扫码邀请好友得优惠券");
                            // Uses the same hint-swap and cache-copy capture as saveBitmapFile.
                            ImageShare.setDrawingCacheEnabled(true);  //开启图像缓存
                            Bitmap bitmap = Bitmap.createBitmap(ImageShare.getDrawingCache());
                            ImageShare.setDrawingCacheEnabled(false);
                            tvPromoteHint.setText("长按保存二维码可分享");
                            UMImage image = new UMImage(MyPromoteActivity.this, bitmap);
                            // A second ShareAction does the actual share of the snapshot to the
                            // chosen platform and reports through mShareListener.
                            new ShareAction(MyPromoteActivity.this).withMedia(image)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        } else {
                            ToastView.showToast(MyPromoteActivity.this, "应用未安装");
                        }
                    }
                });
        ShareBoardConfig config = new ShareBoardConfig();
        // Removes the item background shape before the board opens.
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        mShareAction.open(config);
    }
}
