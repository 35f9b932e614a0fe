/*
 * Holds the server endpoint URLs as string constants. HOST appends /app to HOST_PICTURE, and every
 * other constant is built on HOST, except ACTIVITY_ZHOUJIELUN_STATISTIC, which is built on
 * HOST_PICTURE directly. Many constants hold identical strings, so the constant alone does not
 * tell those endpoints apart. Most end with a slash, ready for a further segment to be appended.
 */
package com.galrito.booking.api;

public class GalriToApi {

    /**
     * Changing this one base moves every endpoint in the class.
     */
    public static final String HOST_PICTURE = "https://booking-api.example/appserver430";
    /**
     * Prefix for all the /app endpoints below.
     */
    public static final String HOST = HOST_PICTURE + "/app";

    /**
     * Unlike most constants here, this one has no trailing slash.
     */
    public static final String VERSION = HOST + "/system/version"; //获取最新版本

    public static final String USER_LOGIN = HOST + "/user/app/";    //登录

    public static final String USER_FAST_LOGIN = HOST + "/user/one/click/";    //一键注册/登录

    /**
     * Same string as USER_MODIFY_PASSWORD, VERIFY_CODE, GET_VERIFY_CODE, FORGET_PASSWORD_GET_CODE
     * and USER_SET_PASSWORD.
     */
    public static final String USER_IS_EXIST = HOST + "/user/";    //判断手机号是否存在

    /**
     * BANK_CARD_INFO extends this path with card/.
     */
    public static final String BANK_CARD = HOST + "/user/bank/";   //添加银行卡

    public static final String BANK_CARD_INFO = HOST + "/user/bank/card/";   //银行卡完整信息

    public static final String CASH_IS_BIND = HOST + "/cash/is/bind/"; //检测微信是否绑定

    public static final String CASH_BIND = HOST + "/cash/bind/"; //绑定微信

    public static final String CASH_EXTRACT = HOST + "/cash/";   //提现

    public static final String USER_MODIFY_PASSWORD = HOST + "/user/"; //修改密码

    public static final String VERIFY_CODE = HOST + "/user/";   //发送验证码

    public static final String GET_VERIFY_CODE = HOST + "/user/";   //获取验证码

    public static final String FORGET_PASSWORD_GET_CODE = HOST + "/user/";   //忘记密码获取验证码

    /**
     * Identical to ADDRESS_UPDATE.
     */
    public static final String ADDRESS_DETAIL = HOST + "/user/address/";   //地址详情

    public static final String ADDRESS_UPDATE = HOST + "/user/address/";   //修改地址

    public static final String FEEDBACK_ADD = HOST + "/feedback/";   //意见反馈

    /**
     * Identical to IMAGE_CODE_CHECK.
     */
    public static final String IMAGE_CODE_GET_IMAGE = HOST + "/imageCode/"; //获取图形验证码

    public static final String IMAGE_CODE_CHECK = HOST + "/imageCode/";   //比较图形验证码

    public static final String SEARCH_HOTEL = HOST + "/hotel/search/hotel/";    //查询酒店信息

    /**
     * Identical to GOODS_CONVERSION.
     */
    public static final String GOODS_LIST = HOST + "/ball/goods/";
    //展示当前可兑换的商品

    public static final String GOODS_CONVERSION = HOST + "/ball/goods/";    //提交兑换申请

    public static final String FISH_BALL_BILL = HOST + "/fish/ball/";


    /**
     * A prefix of CASH_IS_BIND.
     */
    public static final String CASH_IS_WHITE = HOST + "/cash/is/";

    public static final String SET_AVATAR = HOST + "/user/upload/"; //上传头像


    /**
     * 半酒店

     */
    public static final String VIP_SELECT_ROOM_CALENDAR_INFO_ORDER = HOST + "/hotel/vip/";  //选择可订日期

    /**
     * Same string as VIP_SELECT_ROOM_CALENDAR_INFO_ORDER and HOTEL_VIP_DETAIL.
     */
    public static final String HOTEL_VIP_SEARCH = HOST + "/hotel/vip/";    //根据经纬度、距离进行搜索

    /**
     * The carousel and recommended-hotel paths sit under /hotel/jip/ rather than /hotel/vip/, so
     * they are distinct paths.
     */
    public static final String HOTEL_VIP_CAROUSEL_LIST = HOST + "/hotel/jip/carousel/";   //获取轮播图列表

    public static final String HOTEL_VIP_RECOMMEND_LIST = HOST + "/hotel/jip/recommended/hotel/";    //获取推荐的酒店列表

    public static final String HOTEL_VIP_DETAIL = HOST + "/hotel/vip/";   //半酒店方案一获取酒店信息

    public static final String VIP_OPEN_CITY_ENABLE_LIST = HOST + "/vipOpenCity/enable/";   //获取已开通城市列表

    public static final String HOTEL_JIP_RECOMMENDED_CITY_LIST = HOST + "/hotel/jip/recommended/city/";

    //热门城市列表

    public static final String HOTEL_JIP_NEW_HOTEL_LIST = HOST + "/hotel/jip/new/hotel/";

    //新晋酒店列表

    /**
     * 优惠券相关
     */
    public static final String COUPON_LIST = HOST + "/user/coupon/list/";   //用户优惠券列表


    /**
     * 账户相关
     */
    public static final String ACCOUNT_INFO = HOST + "/account/";  //账户信息

    /**
     * This and the other account constants around it all hold the same /account/ path.
     */
    public static final String ACCOUNT_WITHDRAW_INQUIRY = HOST + "/account/";  //提现查询

    public static final String PROMOTE_ACCOUNT_INFO = HOST + "/account/";  //推广账户的账户信息

    public static final String PROMOTE_ACCOUNT_INVITED_USER = HOST + "/account/";  //查询推广账户邀请的新用户列表

    public static final String PROMOTE_ACCOUNT_INVITED_DETAIL = HOST + "/account/";  //查看邀请用户详细

    public static final String RECOMMEND_RANK_LIST = HOST + "/account/"; //获取推广金额排名列表


    /**
     * 半酒店方案一
     */

    public static final String VIP_HOTEL_JIP_SEARCH = HOST + "/hotel/jip/";

    //根据经纬度、距离进行搜索

    public static final String VIP_HOTEL_JIP_ROOM_CALENDAR = HOST + "/hotel/jip/";

    //选择可订日期


    /**
     * 半酒店订单
     */

    public static final String HOTEL_VIP_CREATE_ORDER = HOST + "/order/c2b/";   //创建订单

    /**
     * Same string as ORDER_DETAIL, ORDER_REFUND_ORDER, ORDER_EVALUATE, ORDER_LIST and
     * DELETE_ORDER.
     */
    public static final String HOTEL_VIP_ORDER_DETAIL = HOST + "/order/head/";    //订单详细

    public static final String HOTEL_VIP_ORDER_PAY = HOST + "/orderPayRecord/c2b/";  //获取订单的支付记录

    /**
     * PAY_URL extends this path with pay/.
     */
    public static final String VIP_PAY = HOST + "/vip/order/";  //购买vip

    public static final String PAY_URL = HOST + "/vip/order/pay/";  //购买vip支付凭证上传


    /**
     * B2C新接口（附近订单）
     */
    public static final String B2C_HOTEL_SEARCH = HOST + "/hotel/b2c/";  //根据经纬度、距离进行搜索

    /**
     * Identical to B2C_HOTEL_SEARCH.
     */
    public static final String B2C_HOTEL_ORDER_CALENDAR = HOST + "/hotel/b2c/";


    /**
     * C2B新接口（抢单）
     */
    public static final String HOTEL_C2B_SEARCH = HOST + "/hotel/c2b/";  //根据经纬度、距离进行搜索

    /**
     * This and the other C2B hotel constants here all share the /hotel/c2b/ path with
     * HOTEL_C2B_SEARCH.
     */
    public static final String C2B_HOTEL_ORDER_CALENDAR = HOST + "/hotel/c2b/"; //获取当前酒店抢单时间倒计时

    public static final String C2B_NOW_ALL_OR_AUTO_ORDER = HOST + "/hotel/c2b/"; //获取现在所有或自动达单的信息

    public static final String C2B_HOTEL_GRAB_ORDER = HOST + "/hotel/c2b/";  //获取抢单列表

    public static final String GET_GRAB_THE_ORDER_HOTEL_LIST = HOST + "/hotel/c2b/";

    /**
     * Same string as HOTEL_VIP_CREATE_ORDER.
     */
    public static final String C2B_PLACE_AN_ORDER = HOST + "/order/c2b/";  //点击抢单

    public static final String SELECT_ROOM_CALENDAR_INFO_ORDER = HOST + "/hotel/c2b/";  //选择c2b可订日期


    /**
     * 公共接口
     */
    public static final String DOC_LIST = HOST + "/doc/";   //获取资料列表

    /**
     * Identical to REFUND_DESC.
     */
    public static final String ORDER_REFUND_AMOUNT = HOST + "/order/head/refund/";   //查看已产生的退款金额

    public static final String ORDER_INVOICE_LIST = HOST + "/invoiceinfo/";  //获取订单的发票信息列表

    /**
     * Same string as GET_REFUND and HOTEL_UNION_SEARCH_HOTEL_INFO.
     */
    public static final String HOTEL_DETAIL = HOST + "/hotel/";   //根据id获取酒店所有信息（共用接口）

    /**
     * Same string as ORDER_GO_PAY and CONFIRM_ORDER.
     */
    public static final String ORDER_FIND_NO_FINISH_ORDER = HOST + "/order/"; //获取当前正在进行的订单

    public static final String GET_REFUND = HOST + "/hotel/";   //预览退款金额

    /**
     * Same string as RECOMMEND_DESC and RECOMMEND_URL.
     */
    public static final String RECOMMEND_INFO = HOST + "/recommend/"; //分享页面数据

    public static final String RECOMMEND_DETAIL_LIST = HOST + "/recommend/detail/"; //推广账户详细

    public static final String RECOMMEND_DESC = HOST + "/recommend/";  //获取推广文案

    public static final String RECOMMEND_URL = HOST + "/recommend/";  //推广链接

    public static final String RECOMMEND_IS_RECHARGE = HOST + "/recommend/is/";   //判断当前推广账户是否充过值

    public static final String FINISH_GUIDE = HOST + "/activity/novice/task/";   //完成新手指南任务

    public static final String ORDER_GO_PAY = HOST + "/order/";   //查看支付金额

    public static final String REFUND_DESC = HOST + "/order/head/refund/";  //获取退款规则

    public static final String ORDER_REFUND_ORDER = HOST + "/order/head/";    //退款

    public static final String ORDER_DETAIL = HOST + "/order/head/";    //订单详细

    public static final String ORDER_EVALUATE = HOST + "/order/head/";    //订单评价

    public static final String ORDER_LIST = HOST + "/order/head/";  //订单列表

    /**
     * Identical to SHARE_CONTENT.
     */
    public static final String SHARE_ADD = HOST + "/share/";   //用户分享记录  添加

    public static final String SHARE_CONTENT = HOST + "/share/";   //分享内容

    public static final String DELETE_ORDER = HOST + "/order/head/";

    public static final String CONFIRM_ORDER = HOST + "/order/";

    public static final String USER_ONCE_DOME_GET_COVER = HOST + "/user/once/done/get/";

    public static final String WEB_CONFIGURATION_GET = HOST + "/webConfiguration/";

    public static final String HOTEL_UNION_SEARCH_HOTEL_INFO = HOST + "/hotel/";

    public static final String USER_COUPON_RECOMMEND = HOST + "/user/coupon/recommend/";

    /**
     * A prefix of both COUPON_LIST and USER_COUPON_RECOMMEND.
     */
    public static final String USER_COUPON_PUSH = HOST + "/user/coupon/";

    public static final String USER_MEMBER_CARD_ONLINE_SET_PASSWORD = HOST + "/member/card/online/";

    public static final String RECOMMEND_APP_PAY = HOST + "/recommend/app/";


    public static final String activityForwardNumberRecord = HOST + "/activity/doubleDan/statistic/increment/"; //双旦活动转发记录

    public static final String MESSAGE_LIST = HOST + "/notice/"; //推送未读消息列表


    public static final String ACTIVITY_USER_MAKER_BOARD = HOST + "/activity/user/maker/"; //查看用户根据分享标识能获取所有标记点


    public static final String USER_SET_PASSWORD = HOST + "/user/"; //设置用户支付密码


    /**
     * Identical to SIGN_INFO.
     */
    public static final String SIGN_ADD = HOST + "/sign/"; //用户签到

    public static final String SIGN_INFO = HOST + "/sign/"; //获取用户签到信息


    public static final String APP_CONFIG_GET = HOST + "/config/"; //获取app信息配置(控制某些功能)

    public static final String USER_MEMBER_CARD_CHECK_PWD = HOST + "/user/member/card/check/"; //支付时验证密码


    public static final String ACTIVITY_URL_URL = HOST + "/activity/url/";

    // 此接口不在 /app 路径下
    public static final String ACTIVITY_ZHOUJIELUN_STATISTIC = HOST_PICTURE + "/activity/zhoujielun/statistic/";


    /**
     * 集团会员相关
     */
    public static final String MEMBER_CARD_INFO = HOST + "/user/member/card/";  //获取集团会员卡信息

    public static final String MEMBER_CARD_UPDATE_PWD = HOST + "/user/member/card/update/"; //集团会员修改支付密码

    public static final String MEMBER_CARD_ALL_BIND = HOST + "/user/member/card/all/";  //判断当前账号是否已绑定过集团会员卡

    public static final String MEMBER_CARD_SET_PWD = HOST + "/user/member/card/set/"; //集团会员设置密码

    /**
     * Same string as MEMBER_CARD_INFO.
     */
    public static final String MEMBER_CARD_CHECK = HOST + "/user/member/card/";  //检测提交的集团会员信息是否正确

    /**
     * This and MEMBER_CARD_WALLET_DESC drop the /user/ segment the other member-card paths carry.
     */
    public static final String MEMBER_CARD_ADVANTAGE = HOST + "/member/card/";  //优惠信息列表

    public static final String MEMBER_CARD_WALLET_DESC = HOST + "/member/card/wallet/";   //查看集团会员充值面额

    /**
     * Identical to MEMBER_CARD_RECHARGE_PAY.
     */
    public static final String MEMBER_CARD_RECHARGE_ORDER = HOST + "/user/member/card/recharge/";  //集团会员充值下单

    public static final String MEMBER_CARD_RECHARGE_PAY = HOST + "/user/member/card/recharge/"; //购买整卡（购买后进入支付页）

    public static final String RECHARGE_CONFIG_LIST = HOST + "/recharge/config/";    //集团会员购买整卡面额配置

    public static final String MEMBER_CARD_DETAIL_LIST = HOST + "/user/member/card/detail/"; //集团会员卡交易记录

    /**
     * Same string as USER_MEMBER_CARD_ONLINE_SET_PASSWORD.
     */
    public static final String ONLINE_CREATE_ORDER_PAY_RECORD = HOST + "/member/card/online/"; //在线支付下单

    public static final String CC_SIGN = HOST + "/cczc/";


    /**
     * 礼包
     */
    public static final String RECOMMEND_BAG_GIFT_PAY = HOST + "/recommend/bag/gift/";  //购买礼包（购买后直接进入支付页）

    /**
     * Identical to RECOMMEND_BAG_GIFT_PAY.
     */
    public static final String RECOMMEND_BAG_GIFT_COUPON_LIST = HOST + "/recommend/bag/gift/"; //获取成功购买后获得的优惠券

}
