/*
 * Holds app-wide constants: a page size, agreement page addresses, key strings, short code
 * strings, the API host, and a long list of relative endpoint paths, each a v1/ or v2/ prefix
 * followed by an identifier. Two helpers turn strings into full addresses. createPhotoUrl puts
 * URL_HOST in front of relative image paths and passes absolute ones through unchanged. getUrl
 * picks between AppConfig.SERVICE_PATH_CONTENT and AppConfig.SERVICE_PATH, depending on whether
 * the path contains the image-upload identifier. Most values are static final, but six String
 * fields are plain static ones that any code can reassign at runtime.
 */
package com.ixvera.MengKeHealthy.api;

import com.ixvera.MengKeHealthy.common.AppConfig;
import com.example.framwork.utils.StringUtils;

/**
 * Desc  项目所需常量
 */
public class Constants {

    /**
     * Fixed count of 10. As a static final int set from a literal, it is a compile-time constant,
     * so Java copies the value into each class that reads it; a change only reaches callers that
     * are recompiled.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 用户协议
     */
    public static String AGREE_USER = "https://health-app.example/operation/page/view/id/1";

    /**
     * 隐私协议
     */
    public static String AGREE_PRIVATE = "https://health-app.example/operation/page/view/id/2";

    /**
     * 播放模式
     */
    public static final String PLAY_MODE = "play_model";

    /**
     * 更换主页中间选项图标
     */
    public static String UPDATE_HOME_TAB_CENTER_ICON = "0x105";

    /**
     * 刷新故事列表
     */
    public static String REFRESH_STORY_LIST = "0x101";


    /**
     * Key string paired with EXTRA_ENLARGE_INDEX. The code that stores a value under it and the
     * code that reads it back must use this same field so the keys match. The field is not final,
     * so each access reads its current value rather than a copy fixed at compile time.
     */
    public static String EXTRA_ENLARGE_PHOTO = "enlarge_photo";
    /**
     * Second key of the pair. It must stay different from EXTRA_ENLARGE_PHOTO so that the two
     * values do not overwrite each other when both are put in one keyed container.
     */
    public static String EXTRA_ENLARGE_INDEX = "enlarge_index";

    /**
     * Root that createPhotoUrl puts in front of relative image paths. It ends in a slash, so a
     * relative path is appended directly: "img/a.png" becomes this host text followed by
     * img/a.png. getUrl does not use this field and takes its roots from AppConfig instead, so
     * changing URL_HOST affects image addresses but not the addresses getUrl builds.
     */
    public static final String URL_HOST = "https://health-app.example/api/";


    /**
     * 图片上传
     */
    public static final String IMG_UPLOAD = "v1/5d5fa8984f0c2";

    /**
     * 上传视频
     */
    public static final String UPDATE_VIDEO = "v1/6267a7936caef";


    /**
     * Turns a stored image reference into a loadable address by checking three cases in order:
     * empty, already absolute or local, and relative. Only the relative case adds anything, and
     * what it adds is the fixed URL_HOST, never the AppConfig roots that getUrl uses.
     */
    public static String createPhotoUrl(String url) {
        // Empty input yields an empty string rather than the bare host, so callers get no address
        // instead of one that points at the API root. What counts as empty is decided by
        // StringUtils.isEmpty.
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        // The prefix test is a plain startsWith, so "http" also covers "https" and "file" covers
        // file: URIs. Any string starting with those letters is treated as complete. The test is
        // case-sensitive, so "HTTP..." falls through to the relative branch.
        if (url.startsWith("http") || url.startsWith("file")) {
            // Returned unchanged, so calling this method again on its own output never prefixes
            // twice: createPhotoUrl(createPhotoUrl("a.jpg")) still equals URL_HOST + "a.jpg",
            // because the first result already starts with "https".
            return url;
        } else {
            // Relative paths are joined by plain concatenation, with no separator or encoding
            // added. "avatar/1.jpg" becomes URL_HOST + "avatar/1.jpg", which relies on URL_HOST's
            // trailing slash to keep the two parts apart.
            return URL_HOST + url;
        }

    }

    /**
     * 图片上传走内容服务地址，其余接口走普通服务地址
     */
    public static String getUrl(String url) {
        // The routing test is a substring search for the same identifier that ends IMG_UPLOAD. It
        // is written as a literal rather than read from that constant, so if IMG_UPLOAD's value
        // changes, this literal must change with it; otherwise getUrl(IMG_UPLOAD) would return
        // SERVICE_PATH plus the path. Because contains matches anywhere, any other path holding
        // this text would also go to the content root.
        if (url.contains("5d5fa8984f0c2")) {
            // Example: getUrl(IMG_UPLOAD) returns AppConfig.SERVICE_PATH_CONTENT followed by
            // "v1/5d5fa8984f0c2". The root is prepended with no separator added, so the AppConfig
            // value must supply any slash between root and path.
            return AppConfig.SERVICE_PATH_CONTENT + url;
        }
        // Every other path goes to AppConfig.SERVICE_PATH, whether it starts with v1/ or v2/; the
        // version prefix plays no part in the choice. Example: getUrl(LOGIN_CODE) gives
        // AppConfig.SERVICE_PATH + "v1/5c78dca45ebc1". The argument must not be null, since
        // contains is called on it directly.
        return AppConfig.SERVICE_PATH + url;
    }

    /**
     * 验证码登录
     */
    public static final String LOGIN_CODE = "v1/5c78dca45ebc1";

    /**
     * Undocumented v1 path kept next to LOGIN_CODE. Like every endpoint path here, it is relative
     * and carries no host. getUrl(PWD_LOGIN) resolves it against AppConfig.SERVICE_PATH because it
     * does not contain the upload identifier.
     */
    public static final String PWD_LOGIN = "v1/5c78dbfd977cf";

    /**
     * 忘记密码
     */
    public static final String FORGET_PWD = "v1/5caeeba9866aa";

    /**
     * 获取验证码
     */
    public static final String GET_CODE = "v1/5b5bdc44796e8";

    /**
     * 连麦检查
     */
    public static final String URL_LINK_MIC_CHECK = "v2/6135d23f7accf";

    /**
     * 创建直播
     */
    public static final String CREATE_LIVE = "v2/5fc9faf641df6";

    /**
     * 创建预约直播
     */
    public static final String CREATE_RESERVE_LIVE = "v2/622eef2113c41";

    /**
     * 获取预约直播列表
     */
    public static final String GET_RESERVE_LIVE = "v2/622f00df9946e";
    /**
     * 获取预约直播回放
     */
    public static final String GET_RESERVE_PLAYBACK = "v2/6239742deccf2";
    /**
     * 关闭连麦
     */
    public static final String URL_LINK_MIC_CLOSE = "v2/6135d2dce5eb4";

    /**
     * 创建标签推荐
     */
    public static final String SAVE_TAG_RECOMMENDATION = "v2/6229907866cc4";
    /**
     * 标签推荐
     */
    public static final String TAG_RECOMMENDATION = "v2/62298f789b6c9";


    /*****************************************************课程 音乐***********************************************************/
    /**
     * 音乐标签
     */
    public static final String COURSE_MUSIC_TYPE = "v2/634dfec8452b4";
    /**
     * Undocumented v2 path, listed between the music-tag path and the recommended-course path.
     * Nothing here parses the path text. Renaming the constant leaves every request unchanged,
     * while changing the string changes which endpoint the callers reach.
     */
    public static final String COURSE_TYPE = "v2/622990ed1a517";

    /**
     * 获取推荐课程
     */
    public static final String COURSE_LIST = "v2/6229914571ce8";
    /**
     * 获取课程详情
     */
    public static final String COURSE_DETAILS = "v2/6229949176d25";

    /**
     * 课程点赞
     */
    public static final String ZAN_COURSE_VIDEO = "v2/62299b7941933";

    /**
     * 课程点赞取消
     */
    public static final String COURSE_CANCEL_ZAN = "v2/62299b249eef0";


    /**
     * 获取课程收藏列表
     */
    public static final String GET_COLLECT_COURSE = "v2/62299b50d8ba9";
    /**
     * 课程收藏取消
     */
    public static final String COURSE_CANCEL_COLLECT = "v2/62299adbd86d3";

    /**
     * 删除课程收藏
     */
    public static final String DELETE_COLLECT = "v2/62299bda0ca5a";
    /**
     * 获取观看课程历史
     */
    public static final String GET_COURSE_HISTORY = "v2/622adf47cc6bd";
    /**
     * 根据课程id添加历史观看记录
     */
    public static final String UPDATE_VIDEO_PROGRESS = "v2/622ae8a069d5c";
    /**
     * 通过id删除历史记录
     */
    public static final String DELETE_HISTORY_COURSE = "v2/622ae86ad63ec";
    /**
     * 获取音频详情
     */
    public static final String GET_AUDIO_DETAILS = "v2/6229b3861c107";
    /**
     * 获取音频列表信息
     */
    public static final String GET_AUDIO_LIST = "v2/6229b2a527912";


    /*****************************************************直播 禁言***********************************************************/
    /**
     * 查询主播是否为房管
     */
    public static final String CHECK_ADMIN = "v2/6088d9e3d6d0d";
    /**
     * 查询所有房管
     */
    public static final String GET_ALL_ADMIN = "v2/627f78e8d6b90";
    /**
     * 取消禁言
     */
    public static final String SET_CANCEL_MUTE = "v2/611c7b1a4a7db";
    /**
     * 设置房管
     */
    public static final String SET_SUPER_TUBE = "v2/608a1057e9922";
    /**
     * 取消房管
     */
    public static final String CANCEL_SUPER_TUBE = "v2/611c7a8bb8f3f";
    /**
     * 更改直播间状态
     */
    public static final String CHANGE_ROOM_STATE = "v2/5fc9fd907ae13";
    /**
     * 直播间人数
     */
    public static final String GET_LIVE_PERSON = "v2/5fcb4f14a22d7";
    /**
     * 直播限定离开时间
     */
    public static final String GET_LOOK_TIME = "v2/62319ee4472f7";
    /**
     * 关闭直播
     */
    public static final String CLOSE_LIVE = "v2/5fca021761cda";
    /**
     * 直播回放详情
     */
    public static final String GET_LIVE_PLAYBACK_DETAILS = "v2/62e35b0551fee";
    /**
     * 获取直播间状态
     */
    public static final String GET_LIVE_STATUS = "v2/6231a687485c0";
    /**
     * 混流连麦
     */
    public static final String MIXED_FLOW_WHEAT = "v2/6135d2bc9e11b";


    /*****************************************************直播互动***********************************************************/


    /**
     * 获取禁言列表
     */
    public static final String GET_MUTE_LIST = "v2/6230546ba15f7";

    /**
     * 进入直播间
     */
    public static final String ENTER_LIVE_ROOM = "v2/5fc9fe5fc517d";
    /**
     * 获取所有直播间
     */
    public static final String LIVE_ALL_ROOM = "v2/5fcb4bde8640a";
    /**
     * 赠送礼物
     */
    public static final String SEND_LIVE_GIFT = "v2/622ea8470dea9";
    /**
     * 加入预约直播
     */
    public static final String JOIN_RESERVE_LIVE = "v2/623045182e506";
    /**
     * 退出预约直播
     */
    public static final String QUIT_RESERVE_LIVE = "v2/641e6bd8de38f";
    /**
     * 删除预约直播
     */
    public static final String DELETE_RESERVE_LIVE = "v2/6230458ee7c2e";
    /**
     * 获取直播间礼物
     */
    public static final String GET_LIVE_GIFT = "v2/622ea7fcc44db";
    /**
     * 获取礼物榜单
     */
    public static final String GET_GIFT_RANK = "v2/622ea8638b083";
    /**
     * 获取显示用户
     */
    public static final String GET_SHOW_USER = "v2/622ea721601cb";
    /**
     * 开启直播
     */
    public static final String HOME_OPEN_LIVE = "v2/6230410b1c2b7";

    /**
     * Undocumented v2 path in the live-interaction group. As a static final String set from a
     * literal, it is a compile-time constant, so classes that read it hold their own copy of the
     * text; those classes must be recompiled to see an edited value.
     */
    public static final String ANCHOR_LIVE_WHEAT = "v2/6135d269f2bfc";


    /**
     * 获取敏感词库
     */
    public static final String GET_SENSITIVE_THESAURUS = "v2/62c6ae98824d7";


    /*****************************************************我的直播记录***********************************************************/
    /**
     * 获取我的直播记录
     */
    public static final String LIVE_HISTORY_RECORD = "v2/6073ff1c3ccdf";


    /**
     * 提交答案信息
     */
    public static final String SUBMIT_INFO_RECORD = "v2/622ac1ce8b8d7";

    /**
     * 删除健康记录
     */
    public static final String DELETE_HEALTHY_RECORD = "v2/62b16a7e65d03";

    /**
     * 删除化验记录
     */
    public static final String DELETE_ASSAY_RECORD = "v2/62b16aade09a1";

    /**
     * 获取生活尺用户信息
     */
    public static final String SUBMIT_INFO_TEST = "v2/622ac54c02875";


    /**
     * 获取生活尺非注册用户信息
     */
    public static final String SUBMIT_INFO_TEST_RECORD = "v2/622ac5a25beeb";


    /**
     * 获取BMI范围
     */
    public static final String GET_ALL_BMI_STANDARD = "v2/622ab73717fa4";
    /**
     * 获取BMI结果
     */
    public static final String GET_ALL_BMI_RESULT = "v2/622ab9cd8f730";
    /**
     * 获取问卷列表
     */
    public static final String GET_QUESTIONNAIRE_LIST = "v2/622ab36edb696";
    /**
     * 获取答卷列表
     */
    public static final String GET_ANSWER_LIST = "v2/622ab42095fc3";
    /**
     * 提交答卷
     */
    public static final String SUBMIT_INFO_COLLECTION = "v2/622abf8e6b692";

    /**
     * 音乐收藏
     */
    public static final String Article_COLLECT_MUSIC_LIST = "v2/634dff969dbff";
    /**
     * 点击播放位置事件
     */
    public static final String MUSIC_POS = "v2/6362052cc9067";
    /**
     * 分享内容统计
     */
    public static final String SHARE_CONTENT = "v2/60d5a9a17db58";
    /**
     * 后台发送微信消息
     */
    public static final String GET_SENDER = "v1/634f600a87413";
     /**
     * 音乐取消收藏
     */
    public static final String HOME_MUSICCANEL = "v2/634e0012acdb6";
     /**
     * 课程音乐取消收藏
     */
    public static final String COURSE_MUSIC_CANCEL_COLLECT = "v2/634dff2991611";

    /**
     * 获取系统配置
     */
    public static final String SYSTEM_CONFIGURATION = "v1/5f802beb5cb06";
    /**
     * 版本更新
     */
    public static final String VERSION_UPDATE = "v1/5f3de8d284639";
    /**
     * 验证验证码
     */
    public static final String CHECK_GET_CODE = "v1/5f6db4db8abcf";
    /**
     * 取消拍卖
     */
    public static final String CANCEL = "v1/5ddcb385e1ccd";
    /**
     * 积分订单详情
     */
    public static final String SCOREORDER_DETAIL = "v1/5d88ab98cbb1f";
    /**
     * 快递公司列表
     */
    public static final String ORDER_DELIVERY_LIST = "v1/5ec6549885e21";
    /**
     * 退货申请列表
     */
    public static final String ORDER_ORDERREFUND_LIST = "v1/5f72db26e6259";
    /**
     * 修改签名
     */
    public static final String MODIFY_SIGNATURE = "v1/5f3347146f04c";
    /**
     * 修改手机号
     */
    public static final String REVISE_PHONE = "v1/5f6c915d69d1f";
    /**
     * 获取用户手机号
     */
    public static final String GET_USER_PHONE = "v1/5f69ee219127f";
    /**
     * 订单商品评价
     */
    public static final String ORDER_PRODCOMM = "v1/5dd6325e6face";
    /**
     * 微信支付
     */
    public static final String WX_PAY = "v1/5d7868c138418";
    /**
     * 退货申请详情
     */
    public static final String ORDER_ORDERREFUND = "v1/5ec4ea8cd41bd";
    /**
     * 提交快递信息
     */
    public static final String ORDER_SUBMITEXPRESS = "v1/5ec6539b3aa45";
    /**
     * 退货理由
     */
    public static final String CANCEL_ORDER_REASON = "v1/5ff677038962c";
    /**
     * 订单提醒
     */
    public static final String REMIND = "v1/5dd631e6d9ea8";
    /**
     * 跑马灯列表
     */
    public static final String MARQUEE_LIST = "v1/626c891b0aa03";
    /**
     * 订单删除
     */
    public static final String DELETE = "v1/5dd6330bae65c";
    /**
     * 立即退货
     */
    public static final String ORDER_ORDERREFUND_APPLY = "v1/5dd632ac90043";
    /**
     * 订单评价列表
     */
    public static final String ORDER_COMMENT_LIST = "v1/5def10d71d037";
    /**
     * 保证金支付
     */
    public static final String BAO_PAY = "v1/5d7a088403825";
    /**
     * 确认交货
     */
    public static final String CONFIRM = "v1/5dd63212b1c1b";
    /**
     * 发货
     */
    public static final String DELIVERY = "v1/5dd890cc4f3c6";
    /**
     * 操作发货
     */
    public static final String OPERATION_SHIPMENT = "v1/6234342994fe7";
    /**
     * 我的订单
     */
    public static final String MY_ORDER = "v1/5dd519b898b4a";
    /**
     * 确认订单
     */
    public static final String ORDER_CONFIRM = "v1/5db1769fb26fd";
    /**
     * 获取订单数量
     */
    public static final String GET_ORDER_UN_NUMBER = "v1/63ededc085830";
    /**
     * 取消换货退货申请
     */
    public static final String ORDER_ORDERREFUND_CANCEL = "v1/60cd8aacc535d";
    /**
     * 客服
     */
    public static final String CUSTOMER_SERVICE_DATA = "v1/6268bf7fab4db";
    /**
     * 错误提醒
     */
    public static final String ORDER_SHOW_MSG = "v1/5e4a028c4dcc4";
    /**
     * 首页数据
     */
    public static final String HOME_DATA = "v1/5fc0cbfc71f70";
    /**
     * 收藏或取消
     */
    public static final String HOME_COLLECTIONADDORCANCEL = "v1/5d89f462c9c21";
    /**
     * 删除取消收藏的数据
     */
    public static final String HOME_CHANGEITEM = "v1/5dd4e8de8c6c9";
    /**
     * 帮助列表
     */
    public static final String GET_HELP_LIST = "v1/61c43f111aac9";

    /**
     * 帮助详情
     */
    public static final String HELP_DETAILS = "v1/61c441639e14a";

    /**
     * 平台介绍
     */
    public static final String PLATFORM_DETAILS = "v1/618a3c1d7e4e6";
    /**
     * 平台介绍列表
     */
    public static final String PLATFORM_LIST = "v1/618a38c0ca95f";
    /**
     * 获取商城聊天账号
     */
    public static final String GET_SHOP_CHAT = "v1/5fdaaea1f1c36";
    /**
     * 是否退出
     */
    public static final String GET_LOG_OUT_STATE = "v1/60fa2181a3e84";
    /**
     * 申请退出
     */
    public static final String SUBMIT_LOG_OUT_STATE = "v1/60fa21d76a8f1";
    /**
     * 退出类型
     */
    public static final String GET_LOG_OUT_TYPE = "v1/61ee547adb8cb";
    /**
     * 获取售后信息
     */
    public static final String GET_SALES_INFO = "v1/6112139286f7b";
    /**
     * 取消申请
     */
    public static final String CANCEL_SALES = "v1/5ec7395785d31";

    /**
     * 收藏
     */
    public static final String FAVORITE = "v1/5fd039ba784f9";

    /**
     * 修改售后申请
     */
    public static final String CHANGE_SALES_APPLY = "v1/627b36e461773";
    /**
     * 取消收藏列表
     */
    public static final String CANCEL_COLLECT_LIST = "v1/5d8a1c18cf048";
    /**
     * 积分商品详情
     */
    public static final String SCORE_PRODUCT_DETAIL = "v1/5da6e7013ccbf";
    /**
     * 收藏列表
     */
    public static final String MY_COLLECT_LIST = "v1/5d89f2123b6be";
    /**
     * 修改购物车下单产品规格
     */
    public static final String MODIFY_CART_SPECIFICATIONS = "v1/5fd09b784d8cc";
    /**
     * 生成打赏二维码
     */
    public static final String GENERATE_CODE = "v1/5fe465c1a1967";
    /**
     * 购物车
     */
    public static final String CART_LIST = "v1/5dd4fc3b61d33";
    /**
     * 获取订单确认信息
     */
    public static final String CART_ORDER_INFO = "v1/5db1800146ded";
    /**
     * 添加收获地址
     */
    public static final String ADDRESS_ADD = "v1/5cadb304426d8";
    /**
     * 编辑收货地址
     */
    public static final String ADDRESS_EDIT = "v1/5cadcf462e1ad";
    /**
     * 收货地址详情
     */
    public static final String ADDRESS_DETAIL = "v1/5cadc769e4f16";
    /**
     * 购物车编辑数量
     */
    public static final String CART_CHANGER_NUMBER = "v1/5ddb9be016ddc";
    /**
     * 购物车删除商品
     */
    public static final String CART_DELETE = "v1/5dd4e9d8e946a";
    /**
     * 商城列表
     */
    public static final String SHOP_LIST = "v1/5db113922d297";
    /**
     * 提交订单前获取信息
     */
    public static final String ORDER_SUBMIT_INFO = "v1/5d784b976769e";
    /**
     * 获取全部收货地址
     */
    public static final String ADDRESS_LIST = "v1/5cadcdd909c17";
    /**
     * 积分列表
     */
    public static final String SCORE_LIST = "v1/5d75bbc77d252";
    /**
     * 微信登录绑定手机号
     */
    public static final String WX_LOGIN_PHONE = "v1/5d7757d28d076";
    /**
     * 第三放登陆
     */
    public static final String THREE_LOGIN = "v1/5d7660a421e69";
    /**
     * 根据国家名称获取区号
     */
    public static final String GET_PHONE_AREA = "v1/60a8addfd0872";
    /**
     * 打卡记录
     */
    public static final String GET_SIGN_IN = "v1/5d78c19d31461";
    /**
     * 会员签到
     */
    public static final String MEMBER_SIGN_IN = "v1/5caf00505dd00";

    /**
     * 获取系统用户数据
     */
    public static final String GET_USER_INFO = "v1/5c78c4772da97";
    /**
     * 文章分类列表
     */
    public static final String GET_TYPE_ARTICLE = "v1/5f4a1ca007cd7";
    /**
     * 文章列表
     */
    public static final String ARTICLE_LIST = "v1/5d648c8d37977";

    /**
     * 文章详情
     */
    public static final String ARTICLE_DETAILS = "v1/5d64a46459991";
    /**
     * 获取意见反馈表
     */
    public static final String GET_FEEDBACK_TYPE = "v1/5d63ba953ee01";
    /**
     * 个人中心
     */
    public static final String GET_USER_LIST = "v1/6323d9e0d5d2e";

    /**
     * 取消关注
     */
    public static final String CANCEL_FOLLOW = "v1/62270974d0144";

    /**
     * 点赞
     */
    public static final String Article_Thumb = "v1/5f4a19845938a";
    /**
     * 评论
     */
    public static final String Article_ADD_COMMENT = "v1/5f4a1ff7b138e";
    /**评论列表*/
    public static final String Article_COMMENT_LIST = "v1/5f4a20fd89aa6";


    /**************************************地址管理***************************************************/
    public static final int MODIFY_ADDRESS = 0X001;

    /**
     * Together with MODIFY_ADDRESS, this forms a pair of int codes, 0X001 = 1 and 0X002 = 2. The
     * only rule visible here is that they differ, so code that receives one can tell which case
     * applies. Unlike the String paths around them, they are not passed through getUrl or
     * createPhotoUrl.
     */
    public static final int ADD_ADDRESS = 0X002;

    /**
     * 删除地址
     */
    public static final String ADDRESS_DELETE = "v1/5cadd0d3a0c93";

    /**
     * 设置默认地址
     */
    public static final String ADDRESS_SET_DEFAULT = "v1/5ff5902086b3a";

    /**
     * 绑定场馆
     */
    public static final String BIND_SHOP = "v1/61c2e6fbf06f0";

    /**
     * 发表评论
     */
    public static final String POST_COMMENT = "v1/6226ca8608ee0";


    /**
     * 地址标签
     */
    public static final String ADDRESS_TAG = "v1/5ff6859e3c4fd";

    /**
     * 点赞列表
     */
    public static final String GET_LIKE_LIST = "v1/6227458fd93eb";

    /**
     * 动态点赞
     */
    public static final String DYNAMIC_LIKE = "v1/6227207b49e3b";

    /**
     * 添加标签
     */
    public static final String ADD_TAG = "v1/61ea52253b1f4";

    /**
     * 好友列表
     */
    public static final String GET_FRIEND_LIST = "v1/622715e429011";


    /**
     * 评论列表
     */
    public static final String COMMENT_LIST = "v1/6226ca6064537";

    /**
     * 删除评论
     */
    public static final String DELETE_COMMIT = "v1/6226caaca4aae";

    /**
     * 评论点赞
     */
    public static final String COMMIT_ZAN = "v1/62b16199a4aa2";


    /**
     * 修改地址
     */
    public static final String UPDATE_ADDRESS = "v1/64805aa145d04";

    /**
     * 验证新旧手机号
     */
    public static final String OLD_PWD_SHOW = "v1/5da9ab4c4c7af";

    /**
     * 编辑用户信息
     */
    public static final String EDIT_USER_INFO = "v1/5cb54af125f1c";


    /**
     * 手机号注册
     */
    public static final String REGISTER_PHONE = "v1/5cad9f63e4f94";

    /**
     * 发布动态
     */
    public static final String POST_NEWS = "v1/622317f42780d";


    /**
     * 回收类型
     */
    public static final String RECOVERY_TYPE_LIST = "v1/6229aea92fd23";


    /**
     * 回收列表
     */
    public static final String RECOVERY_LIST = "v1/62232ef45d039";

    /**
     * 动态列表
     */
    public static final String HOMEPAGE_DETAILS = "v1/62285d1f5bbf4";


    /**
     * 删除动态详情
     */
    public static final String DYNAMIC_DETAILS_DELETION = "v1/62294f2725bdd";

    /**
     * 动态用户举报
     */
    public static final String REPORT_TYPE = "v1/628b4960de159";


    /**
     * 动态用户添加黑名单
     */
    public static final String REPORT_USER = "v1/628b49df78e55";

    /**
     * 提交反馈
     */
    public static final String SUBMIT_FEEDBACK = "v1/5cc3f28296cf0";

    /**
     * 历史反馈
     */
    public static final String HISTORICAL_FEEDBACK = "v1/5cb97ad30ea88";

    /**
     * 获取腾讯IM登录信息
     */
    public static final String GET_TXIM_LOGIN = "v1/6281ee97299b8";

    /**
     * 编辑个人动态信息
     */
    public static final String DYNAMIC_EDIT = "v1/6295e264eaf25";

    /**
     * 删除个人动态
     */
    public static final String DYNAMIC_DELETE = "v1/6228622d6dda9";

    /**
     * 黑名单
     */
    public static final String MINE_BLACKLIST = "v2/6268e9eb6263b";

    /**
     * 从黑名单删除
     */
    public static final String BLACK_DELETE = "v1/628b5c524171f";

    /**
     * 动态标签添加
     */
    public static final String DYNAMIC_LABEL_ADD = "v1/6229a6e87b32e";

    /**
     * 动态标签列表
     */
    public static final String DYNAMIC_LABEL_LIST = "v1/6229a50fc5d9b";

    /**
     * 动态标签删除
     */
    public static final String DYNAMIC_LABEL_DELETE = "v1/6229ab8a1bdef";

    /**
     * 获取推送消息
     */
    public static final String GET_MESSAGE_ALL = "v1/5d67ac9454d53";

    /**
     * 客服系统消息
     */
    public static final String GET_SYSTEM_MESSAGE = "v1/5cc56966e9287";

    /**
     * 删除客服信息
     */
    public static final String DELETE_SYS_MESSAGE = "v1/5cc56bffbfe7a";

    /**
     * 申请代理
     */
    public static final String SUBMIT_AGENT = "v1/6232f87e00134";

    /**
     * 获取代理信息
     */
    public static final String GET_AGENT = "v1/6232f8a33340b";

    /**
     * 直播间申请代理
     */
    public static final String LIVE_APPLY_AGENT = "v2/6231a5a248282";


    /**
     * 勋章列表
     */
    public static final String MEDAL_LIST = "v1/61c426744b143";

    /**
     * 直播回放
     */
    public static final String LIVE_PLAYBACK = "v2/607400b83e29b";

    /**
     * 获取所有消息
     */
    public static final String GET_MESSAGE_RED = "v1/618a29f69036d";


    /**
     * 申请进驻代理商店铺
     */
    public static final String APPLY_AGREE_SHOP = "v1/62358a06354e2";


    /**
     * 代理商驳回商店订单
     */
    public static final String SHOP_REFUSE_SHOP = "v1/62358b2a86a51";


    /**
     * 代理商绑定验证码
     */
    public static final String BIND_CODE = "v1/6103ba935aaa5";


}
