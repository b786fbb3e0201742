/*
 * Holds process-wide app settings. Static fields carry session and user state that other classes
 * read and write, such as the user fields LoginListener fills after a successful login. Fixed
 * endpoint URLs are instance fields reached through getInstance(), and endpoints that take
 * parameters are built by static methods. Every builder joins the same host prefix with its
 * arguments exactly as given, without encoding, so callers must pass URL-safe values.
 */
package com.seldero.api;

/**
 * app相关配置信息
 */
public final class AppConfig {
	/**
	 * Created by the first getInstance() call and kept for the rest of the process.
	 */
	private static AppConfig instance;

	// 最新版本号
	public static int editionCode = 0;
	
	// 会话id
	public static String sessionId = null;

	// 最新版本说明
	public static String editionExplain = null;

	// 最新版本名称
	public static String editionName = null;

	// 1: 已登录
	public static int loginState = 0;

	public static int pageIndex = 0;

	// 客户端内部版本号
	public static int appVersion = 1;

	// 是否登录
	public static boolean isLogin = true;

	// 首页是否已显示
	public static boolean indexShown = false;

	// 订阅栏目是否需要重新加载
	public static boolean reloadSubscriptions = false;

	/**
	 * LoginListener fills these from the member object of a successful login reply.
	 */
	public static String userName = null;
	public static String filePaths = null;
	public static String email = null;
	public static String userId = null;
	public static String corpName = null;// 公司名
	public static String phone = null;
	public static long lastUpdateTime = 0L;	// 软件更新时间

	// 网络请求
	public String leftAdvertUrl = "http://app-server.example/mobile/leftAdvert.do?state=";
	
	public String menusUrl = "http://app-server.example/mobile/getMenus.do";
	
	// 登陆url
	public String loginUrl = "http://app-server.example/huiy/login.do";
	
	// 发表评论
	public String submitCommentUrl = "http://app-server.example/mobile/articleMenu.do";
	
	// 忘记密码邮箱验证
	public String emailCheckResetUrl = "http://app-server.example/verify/emailCheck_reset.do";
	
	// 注册邮箱验证
	public String emailCheckRegisterUrl = "http://app-server.example/verify/emailCheck_register.do";

	// 修改资料接口
	public String modifyPersonalUrl = "http://app-server.example/huiy/modifypersonal.do";
	
	// 收藏接口
	public String favoriteUrl = "http://app-server.example/mobile/favorite.do";
	
	// 修改密码接口
	public String modifyPasswordUrl = "http://app-server.example/huiy/modify_passwd.do";
	
	// 忘记密码接口
	public String returnPasswordUrl = "http://app-server.example/huiy/returnpassword.do";

	// 注册接口
	public String registerUrl = "http://app-server.example/huiy/register.do";
	
	public String editionUrl = "http://app-server.example/mobile/getEdition.do";
	
	public String searchAllUrl = "http://app-server.example/mobile/searchAll.do";
	
	public String addOrdersUrl="http://app-server.example/mobile/addOrders.do";


	
	/**
	 * Creates the single instance on the first call; every later call returns that same object.
	 */
	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	private AppConfig() {

	}

	// 获取收藏列表地址
	public static String getShouCanArticleUrl(final int counts, final int id,
			final String userId) {

		// Path segments follow the order counts/id/userId: (20, 5, "u7") ends in
		// "/mobile/20/5/u7/getShouCanArticle.do".
		StringBuilder urlBuilder = new StringBuilder("http://app-server.example/mobile/")
				.append(counts).append("/").append(id).append("/").append(userId)
				.append("/getShouCanArticle.do");
		return urlBuilder.toString();
	}

	// 获取文章个人
	public static String getArticleUrl(final int counts, final int id,
			final String userId, final String devices, final String sessionId) {
		// Uses the same counts/id/userId path as the favourites list, then adds devices and
		// sessionId as query parameters: (20, 5, "u7", "d", "s") ends in
		// "/20/5/u7/getArticle.do?devices=d&sessionId=s".
		StringBuilder urlBuilder = new StringBuilder("http://app-server.example/mobile/")
				.append(counts).append("/").append(id).append("/").append(userId)
				.append("/getArticle.do?")
				.append("devices=").append(devices).append("&")
				.append("sessionId=").append(sessionId);
		return urlBuilder.toString();
	}

	/** 我的评论 */
	public static String getMyCommentUrl(final int counts, final String userId,
			final String devices) {
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/");
		// Everything goes into the query string, and the devices argument is sent under the name
		// commentId: (10, "u7", "c3") gives "myComment.do?counts=10&userId=u7&commentId=c3".
		urlBuilder.append("myComment.do?").append("counts=").append(counts);
		urlBuilder.append("&").append("userId=").append(userId);
		urlBuilder.append("&").append("commentId=").append(devices);
		return urlBuilder.toString();
	}

	// 分享文章标题地址
	public static String getShareArticleTitleUrl(final String articleId) {

		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/").append("/").append("getshareArticleTitle.do").append("?")
				.append("id=").append(articleId);
		return urlBuilder.toString();
	}

	// 判断是否收藏已经地址 或者收藏或取消收藏
	public static String getIsFavorUrl(final String articleId,
			final String userId) {

		// userId comes before articleId in the path: ("a9", "u7") ends in
		// "/mobile/u7/a9/isfavor.do".
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/").append(userId).append("/")
				.append(articleId).append("/").append("isfavor.do");
		return urlBuilder.toString();
	}

	/** 个人设置自动登录*/
	public static String getPersonalUrl() {
		// Takes no arguments and reads the static userId, so a login must have filled that field
		// first. If userId is still null, the query ends in "userId=null", because StringBuilder
		// appends null as that text.
		StringBuilder urlBuilder= new StringBuilder("http://app-server.example/huiy/")
				.append("getPersonal.do?").append("userId=")
				.append(userId);
		return urlBuilder.toString();
	}
	
	// 获取工具列表地址
	public static String getToolsArticleUrl(final int counts, final int id,
			final String userId) {

		// Same counts/id/userId layout as getShouCanArticleUrl, ending in "/getToolsArticle.do".
		StringBuilder urlBuilder = new StringBuilder("http://app-server.example/mobile/")
				.append(counts).append("/").append(id).append("/").append(userId)
				.append("/getToolsArticle.do");
		return urlBuilder.toString();

	}

	// 获取工具专栏
	public static String getToolsUrl(final int counts, final int id,
			final String userId, final String devices, final String sessionId) {
		// Path plus devices and sessionId query, like getArticleUrl but ending in getTools.do.
		StringBuilder urlBuilder = new StringBuilder("http://app-server.example/mobile/")
				.append(counts).append("/").append(id).append("/").append(userId)
				.append("/getTools.do?").append("devices=").append(devices)
				.append("&")
				.append("sessionId=").append(sessionId);
		return urlBuilder.toString();
	}

	// 获取工具专栏详情
	public static String getToolUrl(String toolId) {
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/getTool.do?");
		urlBuilder.append("id=").append(toolId);
		return urlBuilder.toString();
	}
	

	// 评论添加页面 邮件接口
	public static String getAddCommentEmailUrl(String articleId, String userId) {
		// The path holds articleId, then userId: ("a9", "u7") ends in
		// "/mobile/a9/u7/addCommentEmail.do".
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/").append(articleId).append('/')
				.append(userId).append('/').append("addCommentEmail.do");
		return urlBuilder.toString();
	}

	// 获取文章按id获取
	public static String getArticleByIdUrl(String articleId) {
		// Unlike getArticleUrl, the id goes in the query: "a9" ends in
		// "getArticle.do?articleId=a9".
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/").append("getArticle.do?")
				.append("articleId=").append(articleId);
		return urlBuilder.toString();
	}

	/**
	 * Builds the getAllCounts endpoint with devices and sessionId as query parameters.
	 */
	public static String getAllCountsUrl(final String devices,
			final String sessionId) {
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/").append("getAllCounts.do?")
				.append("devices=").append(devices).append("&")
				.append("sessionId=").append(sessionId);
		return urlBuilder.toString();
	}

	// 评论添加 网络接口
	public static String getAddCommentUrl(String artilcId) {
		// The article id is the only path segment before addComment.do.
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/").append(artilcId).append('/')
				.append("addComment.do");
		return urlBuilder.toString();
	}

	// 获取文章直播
	public static String getArticleTabUrl(String orderId) {
		// The order id is the only path segment before articleTab.do.
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/").append(orderId).append('/')
				.append("articleTab.do");
		return urlBuilder.toString();
	}

	// 获取套餐的所有文章列表
	public static String getImageListUrl(String orderId) {
		// Uses the "/view/" path rather than "/mobile/": "o4" ends in "/view/o4/getImageList.do".
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/view/").append(orderId).append('/')
				.append("getImageList.do");
		return urlBuilder.toString();
	}

	// 我的订阅地址
	public static String getSubscribeListUrl(String userId) {
		// userId is appended to a query that is already started: "u7" ends in
		// "mysubscribe.do?userId=u7".
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/").append(
				"mysubscribe.do?userId=").append(userId);
		return urlBuilder.toString();
	}

	// 订阅地址
	public static String getSubscribeUrl(String userId) {
		StringBuilder urlBuilder = new StringBuilder(
				"http://app-server.example/mobile/").append("subscribe.do?userId=")
				.append(userId);
		return urlBuilder.toString();

	}
}
