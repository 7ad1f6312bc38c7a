/*
 * Holds the server URLs the app requests, built by string concatenation when the class is
 * initialized. Web pages and the file upload endpoint use baseAddress with port :8088. Mobile API
 * endpoints are derived from baseUrl, which uses port :8080. Every field is static, so callers
 * read them directly without an instance.
 */
package com.http;

/**
 * Several fields share one target. profile and getUserInfoPath both resolve to
 * UserAction/getUserInfo, and senderVerificationUrl and people both resolve to people.html, so
 * changing one field leaves its twin unchanged.
 */
public class HttpPath {

	/**
	 * The host comes from the JVM system property tschool.server when it is set, otherwise from
	 * the literal default. It is read once at class load, so setting the property later changes no
	 * URL here.
	 */
	public final static String baseAddress = System.getProperty("tschool.server", "http://203.0.113.10");
	/**
	 * Port suffix for the website pages and the upload endpoint below.
	 */
	public final static String port = ":8088";
	/**
	 * Port suffix used only by baseUrl, so every API path further down goes to this port.
	 */
	public final static String port2 = ":8080";

	/**
	 * Not final, but every API field below copied its value during static initialization in
	 * declaration order. Assigning a new baseUrl at runtime leaves loginUrl and the rest pointing
	 * at the old prefix.
	 */
	public static String baseUrl = baseAddress + port2 + "/school-mobile/";
	//用户认证说明
	public static String usrVerificationUrl = baseAddress + port + "/school-website/app/info.html";
	//派件人认证说明
	public static String senderVerificationUrl = baseAddress + port + "/school-website/app/people.html";
	//上传头像
	public static String uploadHeadImage = baseAddress + port + "/school-file/uploadFile";
	//广告页轮播文件地址
	public static final String advertise = baseAddress + port + "/school-website/app/dynamicAdvertisement.txt";
	//禁带物品公布及校档介绍的地址
	public static final String forbidden = baseAddress + port + "/school-website/app/matters.html";
	//专有名词名词解释地址
	public static final String helpPath = baseAddress + port + "/school-website/app/list.html";
	//关于页面的地址
	public static final String aboutPath = baseAddress + port + "/school-website/app/index.html";
	//招募跑跑的js地址
	public static final String people = baseAddress + port + "/school-website/app/people.html";
	//任务地址
	public static final String task = baseAddress + port + "/school-website/app/activity.html";

	// 获取公布的地址
	public static String getAddressUrl = baseUrl + "StartAction/start";

	// 用户登陆
	public static String loginUrl = baseUrl + "UserAction/login";

	// 用户注册
	public static String registerUrl = baseUrl + "UserAction/register";

	// 获取注册验证码
	public static String acceptCodeUrl = baseUrl + "UserAction/registerSms";

	// 设置密码
	public static String setPasswd = baseUrl + "UserAction/resetPassWord";

	// 验证码
	public static String verifyCode = baseUrl + "UserAction/verifyRegisteCode";

	// 获取忘记密码的验证码
	public static String forgetPassWordSms = baseUrl + "UserAction/forgetPassWordSms";

	// 获取我的好友列表
	public static String getMyFriends = baseUrl + "UserAction/getUserFriend";

	// 获取服务器端构建的我的好友关系
	public static String getMyRelation = baseUrl + "UserAction/getUserRelation";

	// 推送一条聊天消息
	public static String sendMessage = baseUrl + "MessageAction/pushChatMessage";

	// 获取聊天的历史记录
	public static String getChatHistory = baseUrl + "MessageAction/getChatMessageHistory";

	// 关注
	public static String toFocus = baseUrl + "UserAction/focusUser";

	// 取消关注
	public static String toCancleFocus = baseUrl + "UserAction/cancelFocusUser";

	// 首页动态 递推
	public static String home = baseUrl + "TaskAction/getTaskForDynamic";
	// 跑跑侠 递推
	public static String runner = baseUrl + "TaskAction/getTaskForRuning";

	// 添加点赞
	public static String like = baseUrl + "TaskAction/addAgreeCount";

	// 发布评论
	public static String comment = baseUrl + "TaskCommentAction/publishComment";

	// 查询朋友订单
	public static String friendsTask = baseUrl + "TaskOrderAction/findFrindsTaskOrder";
	// 个人信息
	public static String profile = baseUrl + "UserAction/getUserInfo";
	// 我的粉丝
	public static String myFans = baseUrl + "UserAction/getMyFans";
	// 提交反馈
	public static String sugestion = baseUrl + "SuggestionAction/publishSuggestion";
	//预载页面，检查登录
	public static String getUserInfo = baseUrl + "UserAction/getPublisherInput";
	//获取配送点和起点
	public static String getDeliverLP = baseUrl + "TaskAction/getDeliverLP";
	//提交代送订单
	public static String toSendNow = baseUrl + "TaskAction/publishDeliverGoods";
	//提交代购订单
	public static String toBuyNow = baseUrl + "TaskAction/publishAgentPurchase";
	//添加好友
	public static String addFrends = baseUrl + "UserAction/sendRequestFriendSms";
	//接受好友请求
	public static String acceptAddFrends = baseUrl + "UserAction/isAcceptRequestUserFriend";
	//删除好友
	public static String cancelFirends = baseUrl + "UserAction/cancelUserFriend";
	//获取区域配置
	public static String getAreaConfig = baseUrl + "AreaConfigAction/getCityConfig";
	//获取订单详情
	public static String orderDetail = baseUrl + "TaskAction/getTaskDetail";
	//接单
	public static String getOrder = baseUrl + "TaskAction/acceptTask";

	// 获取我发出的订单列表
	public static String myPublishList = baseUrl + "TaskAction/getMyPublishList";

	// 我的跑腿单 我接受单的订单列表
	public static String myReceiveList = baseUrl + "TaskAction/getMySendList";

	//同步用户信息，或者登录验证
	public static String getUserInfoPath = baseUrl + "UserAction/getUserInfo";

	//修改用户信息
	public static String modifyUserInfoPath = baseUrl + "UserAction/updateUserInfo";

	//获取物流追踪
	public static String getOrderTrack = baseUrl + "TaskAction/followTask";

	//取消订单
	public static String cancleOrder = baseUrl + "TaskAction/cancelTask";

	//确认送达，点击确认送达的时候，电话给用户，短信给跑腿
	public static String confirmTaskSms = baseUrl + "TaskAction/confirmTaskSms";

	//验证送达验证码
	public static String confirmTask = baseUrl + "TaskAction/confirmTask";

	//获取评论列表
	public static String CommtentsList = baseUrl + "TaskCommentAction/getCommentList";

	//拿货拍照
	public static String pickUpPhoto = baseUrl + "TaskAction/pickupTask";

	//我提交出去的评价
	public static String judgeOrder = baseUrl + "JudgeAction/publishJudge";

	//获取我的评论
	public static String myJudge = baseUrl + "JudgeAction/getMyJudge";
	//申请派件人，查询申请派件人的状态
	public static String checkIsSender = baseUrl + "ApplySenderAction/applySenderInput";
	//申请派件人
	public static String requestSender = baseUrl + "ApplySenderAction/applySender";

	//请求自动更新的地址
	public static String updateUrl = baseUrl + "UpgradeAction/checkVersion";

	//第三方登录
	public static String ThirdGetSmsCode = baseUrl + "ThiredPlatAction/registerSms"; //第三方获取验证码
	/**
	 * Registration and login through a third-party platform use their own ThiredPlatAction paths,
	 * separate from the UserAction register and login endpoints above.
	 */
	public static String ThirdRegist = baseUrl + "ThiredPlatAction/registe"; //第三方注册
	public static String ThirdLogin = baseUrl + "ThiredPlatAction/login";//第三方登录

	//用户投诉接口
	public static String toReport = baseUrl + "TaskAction/reportTask";

	/**
	 * Goes to the JudgeAction publisherJudge path, a different endpoint from publishJudge above
	 * despite the similar name.
	 */
	public static String publisherJudge = baseUrl + "JudgeAction/publisherJudge";

	/**
	 * The path segment starts with an uppercase S, unlike the other JudgeAction names, and the URL
	 * is sent exactly as written.
	 */
	public static String senderJudge = baseUrl + "JudgeAction/SenderJudge";

}
