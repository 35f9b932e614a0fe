/*
 * Declares the server's HTTP endpoints as Retrofit methods, and each one returns an RxJava
 * Observable of the reply class that the converter fills. Most are POSTs whose request body is a
 * map of field names to values built by the caller. Some POSTs take no body, two GETs pass query
 * parameters, and one upload is multipart. No request is sent until an Observable is subscribed,
 * and each subscription sends the request again, so callers choose the threads and subscribe once
 * per intended call.
 */
package com.galrito.booking.api;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ADMakerBoardResponseBean;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.AccountInfoResponseBean;
import com.galrito.booking.bean.AddressResponseBean;
import com.galrito.booking.bean.BackHotelInfoResponseBean;
import com.galrito.booking.bean.BankCardInfoResponseBean;
import com.galrito.booking.bean.BankCardResponseBean;
import com.galrito.booking.bean.C2BHotelOrderCalendarResponseBean;
import com.galrito.booking.bean.CardDetailListResponseBean;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.bean.CashIsWhiteResponseBean;
import com.galrito.booking.bean.CcTravelResponseBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.ConfirmInvoiceResponseBean;
import com.galrito.booking.bean.CouponRecommendResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.CreateVipOrderResponseBean;
import com.galrito.booking.bean.FinishGuideResponseBean;
import com.galrito.booking.bean.FishBallBillResponseBean;
import com.galrito.booking.bean.GoodsListResponseBean;
import com.galrito.booking.bean.GrabPushResponseBean;
import com.galrito.booking.bean.HaveVipFinishOrderResponseBean;
import com.galrito.booking.bean.HelperResponseBean;
import com.galrito.booking.bean.HotelDetailResponseBean;
import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.HotelVipSearchResponseBean;
import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.bean.InvitedUserResponseBean;
import com.galrito.booking.bean.IsBindWxResponseBean;
import com.galrito.booking.bean.IsRechargeResponseBean;
import com.galrito.booking.bean.MemberWalletDescResponseBean;
import com.galrito.booking.bean.MessageResponseBean;
import com.galrito.booking.bean.OrderInvoiceResponseBean;
import com.galrito.booking.bean.OrderListResponseBean;
import com.galrito.booking.bean.OrderPayInfoResponseBean;
import com.galrito.booking.bean.PromoteAccountInfoResponseBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.bean.RechargeInvoiceResponseBean;
import com.galrito.booking.bean.RechargeListResponseBean;
import com.galrito.booking.bean.RechargeOrderResponseBean;
import com.galrito.booking.bean.RechargePayResponseBean;
import com.galrito.booking.bean.RecommendCityResponseBean;
import com.galrito.booking.bean.RecommendDescResponseBean;
import com.galrito.booking.bean.RecommendGiftListResponseBean;
import com.galrito.booking.bean.RecommendGiftPayResponseBean;
import com.galrito.booking.bean.RecommendListResponseBean;
import com.galrito.booking.bean.RecommendPayResponseBean;
import com.galrito.booking.bean.RecommendRankResponseBean;
import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.bean.RefundAmountResponseBean;
import com.galrito.booking.bean.RefundDescResponseBean;
import com.galrito.booking.bean.RefundRulesResponseBean;
import com.galrito.booking.bean.RoomCalendarInfoOrderResponseBean;
import com.galrito.booking.bean.ShareResponseBean;
import com.galrito.booking.bean.SignInfoResponseBean;
import com.galrito.booking.bean.ToPayResponseBean;
import com.galrito.booking.bean.UnionSearchHotelResponseBean;
import com.galrito.booking.bean.UpLoadResponseBean;
import com.galrito.booking.bean.UpdateAddressResponseBean;
import com.galrito.booking.bean.VipCarouselResponseBean;
import com.galrito.booking.bean.VipOpenCityResponseBean;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.bean.VipRecommendHotelResponseBean;
import com.galrito.booking.bean.VipRoomCalendarInfoOrderResponseBean;
import com.galrito.booking.bean.WXResponseBean;
import com.galrito.booking.bean.WXUserInfoResponseBean;
import com.galrito.booking.bean.WebBuyCardResponseBean;
import com.galrito.booking.bean.WithdrawalInquiryResponseBean;
import com.galrito.booking.bean.setPayPwdResponseBean;
import com.galrito.booking.contract.PayUrlResponseBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints. Each path is the method name, relative to the base URL the caller gives RetrofitClient.
 */
public interface ApiService {

    /**
     * The converter that Retrofit was built with writes the map's keys and values into the body.
     * Nothing here fixes which keys are required, so each caller must send what the server
     * expects. A null map is rejected when the request is built. The base URL must end in a slash,
     * or Retrofit rejects it when the client is built.
     */
    @POST("CardRechargePay")
    Observable<RechargePayResponseBean> CardRechargePay(@Body Map<String, Object> map);

    @POST("CashIsWhite")
    Observable<CashIsWhiteResponseBean> CashIsWhite();

    /**
     * Replies in CcTravelResponseBean, a shape that no other endpoint here shares.
     */
    @POST("CcSign")
    Observable<CcTravelResponseBean> CcSign(@Body Map<String, Object> map);

    /**
     * A BaseResponse reply leaves body untyped, so a caller that needs data from it must cast or
     * convert it itself.
     */
    @POST("ChangeRechargePWD")
    Observable<BaseResponse> ChangeRechargePWD(@Body Map<String, Object> map);

    @POST("CouponList")
    Observable<CouponsListResponseBean> CouponList(@Body Map<String, Object> map);

    @POST("DeleteOrder")
    Observable<BaseResponse> DeleteOrder(@Body Map<String, Object> map);

    @POST("DescOrder")
    Observable<RefundDescResponseBean> DescOrder(@Body Map<String, Object> map);

    @POST("EvaluateOrder")
    Observable<BaseResponse> EvaluateOrder(@Body Map<String, Object> map);

    @POST("Feedback")
    Observable<BaseResponse> Feedback(@Body Map<String, Object> map);

    @POST("FindNoFinishOrder")
    Observable<HaveVipFinishOrderResponseBean> FindNoFinishOrder(@Body Map<String, Object> map);

    /**
     * One of the two GETs. Its four arguments become URL-encoded query parameters, and Retrofit
     * leaves out any whose value is null, so a null code produces a request with no code
     * parameter.
     */
    @GET("access_token")
    Observable<WXResponseBean> GetAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Shares ToPayResponseBean with VipPay, so the same reply-handling code can read both.
     */
    @POST("GetPaySign")
    Observable<ToPayResponseBean> GetPaySign(@Body Map<String, Object> map);

    /**
     * Also a GET: both values are URL-encoded into the query, and a null one is left out of the
     * URL.
     */
    @GET("userinfo")
    Observable<WXUserInfoResponseBean> GetWXUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

    /**
     * Reads into SignInfoResponseBean, the same class as SignAdd and getSignInfo, so all three
     * replies can share one handler.
     */
    @POST("GoodsConversion")
    Observable<SignInfoResponseBean> GoodsConversion(@Body Map<String, Object> map);

    @POST("HelperInfo")
    Observable<HelperResponseBean> HelperInfo(@Body Map<String, Object> map);

    @POST("HotelDetail")
    Observable<HotelDetailResponseBean> HotelDetail(@Body Map<String, Object> map);

    /**
     * Its reply class, AESLoginResponseBean, keeps body and code as Strings rather than a nested
     * object or an int.
     */
    @POST("Login")
    Observable<AESLoginResponseBean> Login(@Body Map<String, Object> map);

    @POST("ModifyPassword")
    Observable<BaseResponse> ModifyPassword(@Body Map<String, Object> map);

    /**
     * Shares VipOrderDetailResponseBean with getOrderDetailV2, so code that reads one reply also
     * reads the other.
     */
    @POST("OrderDetail")
    Observable<VipOrderDetailResponseBean> OrderDetail(@Body Map<String, Object> map);

    @POST("OrderList")
    Observable<OrderListResponseBean> OrderList(@Body Map<String, Object> map);

    /**
     * Its reply class is imported from the contract package rather than from bean.
     */
    @POST("PayUrl")
    Observable<PayUrlResponseBean> PayUrl(@Body Map<String, Object> map);

    @POST("RefundAmountOrder")
    Observable<RefundAmountResponseBean> RefundAmountOrder(@Body Map<String, Object> map);

    /**
     * RefundAmountOrder, RefundRules and DescOrder each have typed replies, while this call
     * reports only through BaseResponse.
     */
    @POST("RefundOrder")
    Observable<BaseResponse> RefundOrder(@Body Map<String, Object> map);

    @POST("RefundRules")
    Observable<RefundRulesResponseBean> RefundRules(@Body Map<String, Object> map);

    /**
     * One of three calls read into HotelVipSearchResponseBean, along with
     * getBoutiqueVipHotelSearch and getNewHotelList.
     */
    @POST("SearchVipHotel")
    Observable<HotelVipSearchResponseBean> SearchVipHotel(@Body Map<String, Object> map);

    @POST("SetPassword")
    Observable<BaseResponse> SetPassword(@Body Map<String, Object> map);

    /**
     * ShareContent returns ShareResponseBean, while ShareAdd reports only through BaseResponse.
     */
    @POST("ShareAdd")
    Observable<BaseResponse> ShareAdd(@Body Map<String, Object> map);

    @POST("ShareContent")
    Observable<ShareResponseBean> ShareContent(@Body Map<String, Object> map);

    @POST("SignAdd")
    Observable<SignInfoResponseBean> SignAdd(@Body Map<String, Object> map);

    @POST("ToBindWx")
    Observable<BaseResponse> ToBindWx(@Body Map<String, Object> map);

    /**
     * Retrofit sends this upper-case path exactly as written, so it must match the server's route
     * character for character.
     */
    @POST("USER_IS_EXIST")
    Observable<BaseResponse> USER_IS_EXIST(@Body Map<String, Object> map);

    @Multipart
    @POST("UpLoadPic")
    Observable<UpLoadResponseBean> UpLoadPic(@Part("token") RequestBody token, @Part MultipartBody.Part file);

    /**
     * Takes no body, like CashIsWhite. Its reply is PushCouponResponseBean.
     */
    @POST("UserCouponPush")
    Observable<PushCouponResponseBean> UserCouponPush();

    @POST("VerifyCode")
    Observable<BaseResponse> VerifyCode(@Body Map<String, Object> map);

    @POST("VipCardOnlineSetPwd")
    Observable<setPayPwdResponseBean> VipCardOnlineSetPwd(@Body Map<String, Object> map);

    @POST("VipPay")
    Observable<ToPayResponseBean> VipPay(@Body Map<String, Object> map);

    @POST("bindCardInfo")
    Observable<BaseResponse> bindCardInfo(@Body Map<String, Object> map);

    /**
     * Replies in BankCardResponseBean, not the BankCardInfoResponseBean that getCardInfo returns,
     * so the two card replies are parsed as different shapes.
     */
    @POST("changeCardInfo")
    Observable<BankCardResponseBean> changeCardInfo(@Body Map<String, Object> map);

    @POST("checkCardInfo")
    Observable<BaseResponse> checkCardInfo(@Body Map<String, Object> map);

    /**
     * Takes no body. ToBindWx is the call that carries a map and answers in BaseResponse.
     */
    @POST("checkIsBindWx")
    Observable<IsBindWxResponseBean> checkIsBindWx();

    @POST("checkVipCardPwd")
    Observable<BaseResponse> checkVipCardPwd(@Body Map<String, Object> map);

    /**
     * Shares CreateVipOrderResponseBean with getC2BPlaceAnOrder, so both calls hand back the same
     * reply shape.
     */
    @POST("createC2BVipOrder")
    Observable<CreateVipOrderResponseBean> createC2BVipOrder(@Body Map<String, Object> map);

    @POST("createOrderPayRecord")
    Observable<WebBuyCardResponseBean> createOrderPayRecord(@Body Map<String, Object> map);

    @POST("finishGuide")
    Observable<FinishGuideResponseBean> finishGuide(@Body Map<String, Object> map);

    @POST("forgetCardPassword")
    Observable<BaseResponse> forgetCardPassword(@Body Map<String, Object> map);

    @POST("forgetPwdGetCode")
    Observable<BaseResponse> forgetPwdGetCode(@Body Map<String, Object> map);

    /**
     * The reply's body carries a gift URL, an invite id, a people count and a total amount.
     */
    @POST("getAccountInfo")
    Observable<AccountInfoResponseBean> getAccountInfo(@Body Map<String, Object> map);

    /**
     * Takes no body and answers in the untyped BaseResponse, so the caller has to cast whatever
     * the body holds.
     */
    @POST("getActivityUrlUrl")
    Observable<BaseResponse> getActivityUrlUrl();

    /**
     * Reads into AddressResponseBean, whose nested body is Serializable and so can be passed on by
     * itself.
     */
    @POST("getAddressDetail")
    Observable<AddressResponseBean> getAddressDetail();

    /**
     * The B2C and C2B calendar calls have different reply classes:
     * RoomCalendarInfoOrderResponseBean here, and C2BHotelOrderCalendarResponseBean for
     * getC2BHotelOrderCalendar.
     */
    @POST("getB2CHotelOrderCalendar")
    Observable<RoomCalendarInfoOrderResponseBean> getB2CHotelOrderCalendar(@Body Map<String, Object> map);

    @POST("getBoutiqueVipHotelSearch")
    Observable<HotelVipSearchResponseBean> getBoutiqueVipHotelSearch(@Body Map<String, Object> map);

    /**
     * Shares VipRoomCalendarInfoOrderResponseBean with getVipRoomCalendarInfoOrder.
     */
    @POST("getBoutiqueVipRoomCalendar")
    Observable<VipRoomCalendarInfoOrderResponseBean> getBoutiqueVipRoomCalendar(@Body Map<String, Object> map);

    @POST("getC2BHotelOrderCalendar")
    Observable<C2BHotelOrderCalendarResponseBean> getC2BHotelOrderCalendar(@Body Map<String, Object> map);

    @POST("getC2BPlaceAnOrder")
    Observable<CreateVipOrderResponseBean> getC2BPlaceAnOrder(@Body Map<String, Object> map);

    /**
     * The search fields go in as a map. This method does not take BackHotelInfoRequestBean, so a
     * caller holding one must copy its fields into the map.
     */
    @POST("getC2BSearch")
    Observable<BackHotelInfoResponseBean> getC2BSearch(@Body Map<String, Object> map);

    @POST("getCardInfo")
    Observable<BankCardInfoResponseBean> getCardInfo(@Body Map<String, Object> map);

    /**
     * Shares ConfigInfoResponseBean with getWebConfiguration, so a change to that class affects
     * both replies.
     */
    @POST("getConfigGet")
    Observable<ConfigInfoResponseBean> getConfigGet(@Body Map<String, Object> map);

    @POST("getCover")
    Observable<BaseResponse> getCover();

    @POST("getFishBallBill")
    Observable<FishBallBillResponseBean> getFishBallBill(@Body Map<String, Object> map);

    @POST("getGoodsList")
    Observable<GoodsListResponseBean> getGoodsList(@Body Map<String, Object> map);

    @POST("getGrabOrder")
    Observable<GrabPushResponseBean> getGrabOrder(@Body Map<String, Object> map);

    /**
     * Four calls read into HotelSearchResponseBean: this one, getHotelSearch, getNowAllOrder and
     * getNowAutoOrder. A field added to that class applies to all four.
     */
    @POST("getGrabTheOrderHotelList")
    Observable<HotelSearchResponseBean> getGrabTheOrderHotelList(@Body Map<String, Object> map);

    @POST("getHotelSearch")
    Observable<HotelSearchResponseBean> getHotelSearch(@Body Map<String, Object> map);

    @POST("getHotelUnionSearchHotelInfo")
    Observable<UnionSearchHotelResponseBean> getHotelUnionSearchHotelInfo(@Body Map<String, Object> map);

    @POST("getImageCode")
    Observable<BaseResponse> getImageCode(@Body Map<String, Object> map);

    @POST("getImageCodeCheck")
    Observable<BaseResponse> getImageCodeCheck(@Body Map<String, Object> map);

    @POST("getIsRecharge")
    Observable<IsRechargeResponseBean> getIsRecharge(@Body Map<String, Object> map);

    /**
     * Its reply body is a list of strings with an int code.
     */
    @POST("getMakerBoard")
    Observable<ADMakerBoardResponseBean> getMakerBoard();

    @POST("getMemberCardDetailList")
    Observable<CardDetailListResponseBean> getMemberCardDetailList(@Body Map<String, Object> map);

    @POST("getMemberCardInfo")
    Observable<CardInfoResponseBean> getMemberCardInfo(@Body Map<String, Object> map);

    @POST("getMessageList")
    Observable<MessageResponseBean> getMessageList(@Body Map<String, Object> map);

    @POST("getNewHotelList")
    Observable<HotelVipSearchResponseBean> getNewHotelList(@Body Map<String, Object> map);

    @POST("getNowAllOrder")
    Observable<HotelSearchResponseBean> getNowAllOrder(@Body Map<String, Object> map);

    @POST("getNowAutoOrder")
    Observable<HotelSearchResponseBean> getNowAutoOrder(@Body Map<String, Object> map);

    @POST("getOrderDetailV2")
    Observable<VipOrderDetailResponseBean> getOrderDetailV2(@Body Map<String, Object> map);

    @POST("getOrderPay")
    Observable<OrderPayInfoResponseBean> getOrderPay(@Body Map<String, Object> map);

    /**
     * Sends no body. Its reply, PromoteAccountInfoResponseBean, is a separate class from
     * getAccountInfo's AccountInfoResponseBean.
     */
    @POST("getPromoteAccountInfo")
    Observable<PromoteAccountInfoResponseBean> getPromoteAccountInfo();

    @POST("getPromoteAccountInvitedDetail")
    Observable<InvitedDetailResponseBean> getPromoteAccountInvitedDetail(@Body Map<String, Object> map);

    @POST("getPromoteAccountInvitedUser")
    Observable<InvitedUserResponseBean> getPromoteAccountInvitedUser(@Body Map<String, Object> map);

    @POST("getRechargeConfigList")
    Observable<RechargeListResponseBean> getRechargeConfigList(@Body Map<String, Object> map);

    @POST("getRechargeOrder")
    Observable<RechargeOrderResponseBean> getRechargeOrder(@Body Map<String, Object> map);

    /**
     * getRecommendCityList, getRecommendDesc and getRecommendRankList are the recommend calls
     * without a body; the other recommend calls take a map.
     */
    @POST("getRecommendCityList")
    Observable<RecommendCityResponseBean> getRecommendCityList();

    @POST("getRecommendCoupon")
    Observable<CouponRecommendResponseBean> getRecommendCoupon(@Body Map<String, Object> map);

    @POST("getRecommendDesc")
    Observable<RecommendDescResponseBean> getRecommendDesc();

    @POST("getRecommendDetailList")
    Observable<RecommendListResponseBean> getRecommendDetailList(@Body Map<String, Object> map);

    @POST("getRecommendGiftList")
    Observable<RecommendGiftListResponseBean> getRecommendGiftList(@Body Map<String, Object> map);

    @POST("getRecommendGiftPay")
    Observable<RecommendGiftPayResponseBean> getRecommendGiftPay(@Body Map<String, Object> map);

    @POST("getRecommendRankList")
    Observable<RecommendRankResponseBean> getRecommendRankList();

    @POST("getRecommendUrl")
    Observable<RecommendUrlResponseBean> getRecommendUrl(@Body Map<String, Object> map);

    @POST("getSignInfo")
    Observable<SignInfoResponseBean> getSignInfo(@Body Map<String, Object> map);

    /**
     * Replies with the untyped BaseResponse, as VerifyCode and forgetPwdGetCode also do.
     */
    @POST("getVerifyCode")
    Observable<BaseResponse> getVerifyCode(@Body Map<String, Object> map);

    /**
     * getVipCarouselList and getVipOpenCityList send no body either.
     */
    @POST("getVipCarouselList")
    Observable<VipCarouselResponseBean> getVipCarouselList();

    @POST("getVipOpenCityList")
    Observable<VipOpenCityResponseBean> getVipOpenCityList();

    @POST("getVipRecommendHotelList")
    Observable<VipRecommendHotelResponseBean> getVipRecommendHotelList(@Body Map<String, Object> map);

    @POST("getVipRoomCalendarInfoOrder")
    Observable<VipRoomCalendarInfoOrderResponseBean> getVipRoomCalendarInfoOrder(@Body Map<String, Object> map);

    @POST("getWalletDesc")
    Observable<MemberWalletDescResponseBean> getWalletDesc(@Body Map<String, Object> map);

    @POST("getWebConfiguration")
    Observable<ConfigInfoResponseBean> getWebConfiguration(@Body Map<String, Object> map);

    @POST("getWithdrawalInquiry")
    Observable<WithdrawalInquiryResponseBean> getWithdrawalInquiry(@Body Map<String, Object> map);

    /**
     * Retrofit sends this path as written, upper case included. The reply is an untyped
     * BaseResponse.
     */
    @POST("getZHOUJIELUNIncrement")
    Observable<BaseResponse> getZHOUJIELUNIncrement(@Body Map<String, Object> map);

    /**
     * Order invoices and recharge invoices come from separate paths with separate reply classes,
     * and submitInvoice answers in ConfirmInvoiceResponseBean.
     */
    @POST("orderInvoiceList")
    Observable<OrderInvoiceResponseBean> orderInvoiceList(@Body Map<String, Object> map);

    @POST("rechargeInvoiceList")
    Observable<RechargeInvoiceResponseBean> rechargeInvoiceList(@Body Map<String, Object> map);

    @POST("recommendAppPay")
    Observable<RecommendPayResponseBean> recommendAppPay(@Body Map<String, Object> map);

    @POST("submitInvoice")
    Observable<ConfirmInvoiceResponseBean> submitInvoice(@Body Map<String, Object> map);

    @POST("updateAddress")
    Observable<UpdateAddressResponseBean> updateAddress(@Body Map<String, Object> map);

    @POST("userWithdraw")
    Observable<CashExtractResponseBean> userWithdraw(@Body Map<String, Object> map);
}
