/*
 * Settings screen that shows the user's avatar and password state. Taps lead to the password,
 * about, protocol and privacy screens, to a logout confirmation, or to avatar selection. An avatar
 * change goes from showSelectImage, which starts a picker with FLAG_CHOOSE_IMG, to
 * onActivityResult, which turns the returned path into a File for upLoadPic. The upload response
 * stores the new avatar URL, reloads the image and posts a LoginEvent. The stored 'isLogin',
 * 'avatar', 'password' and 'token' entries drive what is shown and sent, and uploadDisposable ties
 * a pending upload to this screen's lifetime.
 */
package com.galrito.booking.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.UpLoadResponseBean;
import com.galrito.booking.event.LoginEvent;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.ui.user.PrivacyActivity;
import com.galrito.booking.ui.user.ProtocolActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.CircleImageView;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.ActionSheetDialog;
import com.galrito.booking.widget.dialog.EasyDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.model.TImage;
import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends SwipeBaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.img_head_portrait)
    CircleImageView imgHeadPortrait;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_password_state)
    TextView tvPasswordState;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initViews(Bundle bundle) {
        // The status bar style is applied first, and ButterKnife.bind has to follow setContentView
        // so that the @BindView lookups find the inflated views.
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText(R.string.home_page_drawer_setting);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the label reflects the stored password after
        // returning from another screen: a non-empty value shows the change-password text, and an
        // empty or missing one shows the set-password text.
        if (!TextUtils.isEmpty(sp.getStringSharedData("password"))) {
            tvPasswordState.setText("修改密码");
        } else {
            tvPasswordState.setText("设置密码");
        }
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {
        // Logged-in users get their stored avatar URL loaded, with the login placeholder shown
        // until the image arrives. Otherwise the default avatar drawable is set as the view's
        // background.
        boolean isLogin = sp.getBoolean("isLogin", false);
        if (isLogin) {
            String url = sp.getStringSharedData("avatar");
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_head_portrait_login);

            GlideLoadUtils.getInstance().glideLoad(this, url, imgHeadPortrait, options);
            sp.getStringSharedData("vipStatus");
        } else {
            imgHeadPortrait.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_default_avatar));
        }
    }

    /**
     * Both picker activities use this one request code, so onActivityResult handles camera and
     * album results through the same path.
     */
    private static final int FLAG_CHOOSE_IMG = 200;

    @OnClick({R.id.rl_setting_my_head_portrait, R.id.rl_setting_password, R.id.ll_left, R.id.rl_setting_current_version, R.id.btn_logout, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        // Back, protocol and privacy act on every click. The avatar, password, version and logout
        // rows act only when ClickUtil.isFastDoubleClick returns true.
        switch (view.getId()) {
            case R.id.rl_setting_my_head_portrait:
                if (ClickUtil.isFastDoubleClick()) {
                    showSelectImage();
                }
                break;
            case R.id.rl_setting_password:
                if (ClickUtil.isFastDoubleClick()) {
                    startActivity(new Intent(this, ChangePasswordActivity.class));
                }
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_setting_current_version:
                if (ClickUtil.isFastDoubleClick()) {
                    startActivity(new Intent(this, AboutActivity.class));
                }
                break;
            case R.id.btn_logout:
                if (ClickUtil.isFastDoubleClick()) {
                    logout();
                }
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps a pending upload from calling back into the views
        // of a finished activity.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }


    private void PhoneCall(String phone) {
        RequestPermission.PermissionCallPhone(this, phone, Manifest.permission.CALL_PHONE);
    }


    /**
     * Shows a confirmation dialog. Cancel only dismisses it; confirm clears the user data, records
     * the sign-off with analytics, posts a LoginEvent and closes this screen.
     */
    private void logout() {
        EasyDialog dialog = new EasyDialog(this).builder(false, "", "是否退出登录");
        dialog.setCancelButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User data is cleared before the event is posted, so a subscriber that handles
                // LoginEvent on the posting thread already sees the logged-out state.
                SharedPreferencesHelper.getInstance().clearUserData();
                dialog.dismiss();
                MobclickAgent.onProfileSignOff();
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }
        });
        dialog.show();

    }

    /**
     * Original path of the image most recently returned by a picker.
     */
    private String path;

    /**
     * Subscription of the in-flight upload. It is set in onSubscribe and disposed in onDestroy.
     */
    private Disposable uploadDisposable;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so data is read only after the picker has
        // reported success.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == FLAG_CHOOSE_IMG && resultCode == Activity.RESULT_OK) {
            // The picker result carries a TImage under the 'data' extra, and its original path
            // becomes the file to upload.
            TImage image = (TImage) data.getSerializableExtra("data");
            path = image.getOriginalPath();
            File file = isExistFile(path);
            if (file == null) {
                ToastView.showToast(context, "未找到对应图片！");

                return;
            }
            upLoadPic(file);
        }


    }

    /**
     * A null or empty path maps to null, which makes onActivityResult show the not-found toast.
     * Any other path becomes a File built from it.
     */
    private File isExistFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new File(path);
    }

    private void showProgress() {
        showProgressDialog(null, null);
    }

    private void hideProgress() {
        dismissProgressDialog();
    }


    private void upLoadPic(File file) {
        // The image goes into a multipart part named 'file' that carries the file's own name. The
        // stored token is sent as a separate form body.
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), photo);

        String token = sp.getStringSharedData("token");
        RequestBody tokens = RequestBody.create(MultipartBody.FORM, token);
        // Progress is shown before subscribing. onNext and onError each hide it, and onComplete
        // does nothing.
        showProgress();

        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can update views and show toasts directly.
        RetrofitClient.mRetrofitClient("https://booking.example/appserver430/app/user/upload/").create(ApiService.class).UpLoadPic(tokens, part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpLoadResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                uploadDisposable = d;
            }

            @Override
            public void onNext(UpLoadResponseBean upLoadResponseBean) {
                // Code "0" stores the returned URL as the avatar entry, loads it into the head
                // portrait, confirms with a toast and posts a LoginEvent. Code "-4" passes this
                // activity to UserExpired and shows the server message. Any other code only shows
                // the message.
                if (upLoadResponseBean.getCode().equals("0")) {
                    sp.putSharedData("avatar", upLoadResponseBean.getBody().getUrl());

                    GlideLoadUtils.getInstance().glideLoad(SettingActivity.this, upLoadResponseBean.getBody().getUrl(), imgHeadPortrait, null);


                    ToastView.showToast(context, "上传成功");
                    EventBus.getDefault().post(new LoginEvent());
                }else if ( upLoadResponseBean.getCode().equals("-4") ) {
                    SharedPreferencesHelper.getInstance().UserExpired(SettingActivity.this);
                    ToastView.showToast( context, upLoadResponseBean.getMsg() );
                }  else {
                    ToastView.showToast(context, upLoadResponseBean.getMsg());
                }
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // Failures of the request land here. The progress dialog is hidden so it does not
                // stay up, and a generic upload-failed toast is shown.
                e.printStackTrace();
                hideProgress();
                ToastView.showToast(context, "上传失败");
            }

            @Override
            public void onComplete() {

            }
        });


    }

    private void showSelectImage() {

        // The two sheet items, camera and album, start different picker activities with the same
        // FLAG_CHOOSE_IMG, and both results come back through onActivityResult.
        new ActionSheetDialog(this).builder().setTitle("上传头像").setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

            @Override
            public void onClick(int which) {


                startActivityForResult(new Intent(SettingActivity.this, TakePhotoActivity.class), FLAG_CHOOSE_IMG);

            }
        }).addSheetItem("相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {


                startActivityForResult(new Intent(SettingActivity.this, TakeActivity.class), FLAG_CHOOSE_IMG);


            }
        }).show();

    }


}
