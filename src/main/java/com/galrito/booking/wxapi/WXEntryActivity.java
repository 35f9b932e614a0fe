/*
 * Receives WeChat SDK callbacks for login and for messages opened from WeChat. onCreate passes the
 * launching intent to IWXAPI, which calls onReq or onResp here. A show-message request opens
 * StartActivity. A successful login response exchanges its auth code for a token over HTTP and
 * posts MessageEvent 3 with the unionid; it then fetches the profile and posts MessageEvent 4 with
 * nickname and openid through EventBus. Cancels, denials and other codes show a toast, and every
 * response path closes the activity.
 */
package com.galrito.booking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.WXResponseBean;
import com.galrito.booking.bean.WXUserInfoResponseBean;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.ui.StartActivity;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.widget.ToastView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public 	class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Compared with resp.getType() in onResp; 1 is the SDK's send-auth command type and 2 its
	 * send-message type, the same values the cancel branch tests as literals.
	 */
	private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
	private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
	private static final String TAG = "WXEntryActivity";
	IWXAPI iwxapi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		// Parses the launching intent and calls back onReq or onResp on this activity; without it
		// neither handler runs.
		iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// Only show-message requests from WeChat are acted on; every other request type is ignored
		// and the activity stays open.
		switch (baseReq.getType()) {
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			openApp((ShowMessageFromWX.Req) baseReq);
			break;
		default:
			break;
		}
	}

	public void openApp(ShowMessageFromWX.Req req){
		WXMediaMessage wxMsg = req.message;
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
		// StartActivity is opened whatever the message carries, and then this bridge screen
		// closes.
		Intent intent=new Intent(this, StartActivity.class);
		startActivity(intent);
		WXEntryActivity.this.finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		String result;
		// SendAuth.Resp是第三方app发送消息至微信，处理返回消息的回调（
		// 即用户同意或拒绝授权后微信的回调，通过BaseResp.getType来区分具体指哪类消息
		int type = resp.getType();
		String authCode = "";
		// Each branch ends in finish(), so this activity lives only for the length of one
		// response.
		switch (resp.errCode) { // 判断微信返回的状态码
			case BaseResp.ErrCode.ERR_OK: // 成功
				// Success for any non-login type, such as a share, just closes the screen with no
				// toast.
				if(type == RETURN_MSG_TYPE_LOGIN){
					//拿到了微信返回的code,立马再去请求access_token
					authCode = ((SendAuth.Resp) resp).code;

					// Two chained requests: the code is exchanged for an access token and openid,
					// and the profile is fetched with them only on success; either failure shows
					// its message as a toast.
					getAccessToken(authCode, new OnHttpCallBack<WXResponseBean>() {
						@Override
						public void OnSuccessful(WXResponseBean bean) {
							//  拿到了access_token，再去查询用户信息
							EventBus.getDefault().post(new MessageEvent(3,bean.getUnionid()));
							getWXUserInfo(bean.getAccess_token(), bean.getOpenid(), new OnHttpCallBack<WXUserInfoResponseBean>() {
								@Override
								public void OnSuccessful(WXUserInfoResponseBean bean) {
									//  拿到了微信返回的用户信息
									EventBus.getDefault().post(new MessageEvent(4,bean.getNickname(),bean.getOpenid()));
								}

								@Override
								public void OnFail(String message) {
									ToastView.showToast(WXEntryActivity.this,message);
								}
							});
						}

						@Override
						public void OnFail(String message) {

							ToastView.showToast(WXEntryActivity.this,message);
						}
					});
				}
				// Runs right after the token request starts, not after it completes; the Rx
				// callbacks still arrive later on the main thread.
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
				if(type == 1){
					result = "取消了微信登录";
				}else if(type == 2){
					result = "取消了微信分享";
				}else {
					result = "";
				}
				ToastView.showToast(WXEntryActivity.this,result);
				finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
				ToastView.showToast(WXEntryActivity.this,"拒绝授权微信登录");
				finish();
				break;
			default: // 其他错误
				ToastView.showToast(WXEntryActivity.this,"微信返回");
				finish();
				break;
		}
	}

	private void getAccessToken(String code, final OnHttpCallBack<WXResponseBean> callBack){
		// Exchanges the one-time code for a token at the oauth2 endpoint with the
		// authorization_code grant; the network work runs on the io scheduler and results are
		// delivered on the main thread.
		RetrofitClient.mRetrofitClientWithoutCA("https://api.weixin.qq.com/sns/oauth2/").create(ApiService.class)
				.GetAccessToken("YOUR_WX_APP_ID","YOUR_WX_APP_SECRET",code, "authorization_code")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<WXResponseBean>() {

					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(WXResponseBean bean) {
						callBack.OnSuccessful(bean);

					}

					@Override
					public void onError(Throwable e) {
						// Errors go to NetUtils.NetError together with the caller's callback.
						NetUtils.NetError(e,callBack);
					}

					@Override
					public void onComplete() {
					}
				});
	}
	private void getWXUserInfo(String accessToken,String openId,final OnHttpCallBack<WXUserInfoResponseBean> callBack){
		// Same pattern against the sns base URL, sending the token and openid from the first
		// response.
		RetrofitClient.mRetrofitClientWithoutCA("https://api.weixin.qq.com/sns/").create(ApiService.class)
				.GetWXUserInfo(accessToken,openId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<WXUserInfoResponseBean>() {

					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(WXUserInfoResponseBean bean) {
						callBack.OnSuccessful(bean);

					}

					@Override
					public void onError(Throwable e) {
						NetUtils.NetError(e,callBack);
					}

					@Override
					public void onComplete() {
					}
				});
	}
}
