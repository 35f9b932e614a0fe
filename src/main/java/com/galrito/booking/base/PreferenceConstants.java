/*
 * Collects shared string constants as interface fields, which are implicitly public, static and
 * final, so any class can read them as PreferenceConstants.X. Most values are keys into the shared
 * preferences store. For example, App.initPush reads the user id through the id key and binds a
 * push alias only when it is non-empty. The rest are SDK application identifiers and secrets read
 * by App at startup, plus fixed web addresses. Changing a key's string value makes data already
 * saved under the old value unreachable.
 */
package com.galrito.booking.base;

/**
 * Each field is a compile-time constant, so Java inlines its value into every class that uses it,
 * and changing a value means recompiling those classes.
 */
public interface PreferenceConstants {

    /**
     * bugly
     */
    String BugLayAppId = "YOUR_BUGLY_APP_ID";
    /**
     * 科大讯飞appId
     */
    String XunFeiAppID = "YOUR_XUNFEI_APP_ID";

    /**
     * 微信 appid
     */
    String WXAppID = "YOUR_WX_APP_ID";
    /**
     * 微信 app_secret
     */
    String WXAppSecret = "YOUR_WX_APP_SECRET";
    /**
     * Both addresses end in a slash, so they serve as base prefixes that a path is appended to,
     * not as complete endpoints.
     */
    String WXAccessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/";
    String WXUserInfo = "https://api.weixin.qq.com/sns/";

    /**
     * 新浪 appid
     */
    String SinaAppID = "YOUR_SINA_APP_ID";
    /**
     * 新浪 app_secret
     */
    String SinaAppSecret = "YOUR_SINA_APP_SECRET";
    /**
     * App.registerShare passes this as the third argument to PlatformConfig.setSinaWeibo, after
     * the app id and secret.
     */
    String SinaToUrl = "http://sns.whalecloud.com";

    /**
     * 语音提示开关
     */
    String LicenceShow = "LicenceShow";

    /**定位WeiDu
     */
    String PositionX = "PositionX";
    /**定位JingDu
     */
    String PositionY = "PositionY";

    /**
     * 公共城市code
     */
    String CommonCity = "CommonCity";
    /**
     * 定位城市name
     */
    String LocationCityName = "LocationCityName";
    /**
     * 城市name
     */
    String CityName = "CityName";
    /**
     * 省（直辖市）name
     */
    String ProvinceName = "ProvinceName";
    /**
     * 三方登录判断
     */
    String isFirstLogin = "isFirstLogin";
    /**
     * 当天酒店预定是否停剧，关闭
     */
    String onlyOneDay = "onlyOneDay";
    /**
     * vip信息
     */
    String purchaseVipCard = "purchaseVipCard";

    /**
     * 开通vip金额
     */
    String Price = "Price";

    /**
     * 首页升级code
     */
    String HomeVersionCode = "HomeVersionCode";

    /**
     * 首页升级是否是首次安装
     */
    String HomeVersionCodeIsFirst = "HomeVersionCodeIsFirst";

    /**
     * 启动页版本code
     */
    String SplashVersionCode = "SplashVersionCode";


    /**
     * 个推定时通知开始日期
     */
    String startTime = "startTime";

    /**
     * 个推定时通知结束日期
     */
    String endTime = "endTime";

    /**
     * 每天通知类型,每天1，周六/周日2，工作日3，false关闭
     */
    String Days = "Days";
    /**
     * 个推定时通知时间
     */
    String timingTime = "timingTime";

    /**
     * 当前设备类型以及vip权限等信息,0员工，1会员，2VIP,3游客
     */
    String userType = "userType";

    /**
     * 是否登录
     */
    String isLogin = "isLogin";

    /**
     * 忘记密码或者登录
     */
    String isForgetOrLogin = "isForgetOrLogin";

    /**
     * 用户id
     */
    String id = "id";

    /**
     * 头像
     */
    String avatar = "avatar";

    /**
     * 昵称
     */
    String nickname = "nickname";
    /**
     * 电话
     */
    String phone = "phone";
    /**
     * 登录密码
     */
    String password = "password";

    /**
     * 登录凭证
     */
    String TOKEN = "token";

    /**
     * vip状态
     */
    String vipStatus = "vipStatus";

    /**
     * 新用户
     */
    String newFlag = "newFlag";

    /**
     * 返现佣金设置，0恢复默认值，1启动设置值
     */
    String CommissionType = "CommissionType";

    /**
     * 首选卡类型
     */
    String CardType = "CardType";

    /**
     * 酒店评分，0默认，1，2，3，4，5星级
     */
    String StarLevel = "StarLevel";

    /**
     * 评论等级，5-9默认，0-9任意
     */
    String HotelLg = "HotelLg";

    /**
     * 评论等级，0-9默认，
     */
    String HotelLt = "HotelLt";

    /**
     * 智能预订指引界面，true显现，false不显现
     */
    String guideUrl = "guideUrl";

    /**
     * 首页六张主题图切换指引界面，true显现，false不显现
     */
    String timestamp = "timestamp";

    /**
     * 启动页内容
     */
    String content = "content";

    /**
     * 启动页标题
     */
    String title = "title";

    /**
     * 启动页路径
     */
    String url = "url";

    /**
     * vip权限是否有效
     */
    String valid = "valid";

    /**
     * 礼品卡首页url
     */
    String GiftUrl = "GiftUrl";

    /**
     * 打车入口url
     */
    String CcTravelUrl = "https://mobile.caocaokeji.cn/pay-travel/home?";

    /**
     * 出行id
     */
    String CcClientId = "YOUR_CC_CLIENT_ID";

    /**
     * 是否选免推提醒
     */
    String pushSleepTime = "pushSleepTime";


    /**
     * 是否有新卡券状态,0未打开1已打开
     */
    String status = "status";

}
