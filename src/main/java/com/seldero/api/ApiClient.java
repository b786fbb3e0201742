/*
 * Builds Volley requests for the app's server calls and adds each one to a RequestQueue that the
 * caller supplies. Each request method pairs its request with a success listener and an error
 * listener. Most of these methods also pass the caller's Handler to those listeners, so the result
 * comes back as a Message whose what code the listener chooses. Reads use JsonObjectRequest with a
 * null body. Calls that carry a parameter map use their own request classes, which receive that
 * map. The single instance from getInstance keeps no state of its own and is passed into every
 * listener and custom request it builds.
 */
package com.seldero.api;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.seldero.util.LogUtil;

import java.util.HashMap;

public final class ApiClient {
	/**
	 * Set lazily by getInstance on its first call. Later calls return the same object unless the
	 * field is set back to null.
	 */
	public static ApiClient instance = null;

	private ApiClient() {
	}

	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public final void loadMemberInfo(RequestQueue paramRequestQueue) {
		String personalUrl = AppConfig.getPersonalUrl();
		// The response is written into AppConfig's static member fields. It is not sent to any
		// handler.
		// Method 0 is Volley's GET. The null means the request has no body.
		paramRequestQueue.add(new JsonObjectRequest(0, personalUrl,
				null, new MemberInfoListener(this), new MemberInfoErrorListener(this)));
	}


	/**
	 * 查询栏目信息
	 */
	public final void loadMenus(RequestQueue paramRequestQueue, Handler paramHandler, String url) {
		LogUtil.debug("devtwo", "查询栏目信息url:" + url);
		// Only the success listener is given the handler. MenusErrorListener gets none, so a failed
		// menu query sends nothing to the caller.
		paramRequestQueue.add(new EmptyParamsRequest(this, url,
				new MenusListener(this, paramHandler), new MenusErrorListener(
				this)));
	}

	/**
	 * requestCode becomes the what of the success message, so one Handler can tell several advert
	 * lists apart. A network error arrives as what 3 instead.
	 */
	public final void loadPageAdverts(RequestQueue paramRequestQueue,
									  Handler paramHandler, String url, int requestCode) {
		paramRequestQueue.add(new JsonObjectRequest(0, url, null,
				new PageAdvertsListener(this, requestCode, paramHandler), new PageAdvertsErrorListener(this, paramHandler)));
	}

	/**
	 * LoginRequest is given the caller's own map and writes extra keys into it when Volley reads
	 * the parameters, so the map changes after the send.
	 */
	public final void login(RequestQueue paramRequestQueue,
							Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		paramRequestQueue.add(new LoginRequest(this, url,
				new LoginListener(this, paramHandler), new LoginErrorListener(
				this, paramHandler), paramHashMap));
	}

	/**
	 * paramInt goes only to PasswordChangeListener, while the Handler goes to both listeners and
	 * the map becomes the request's parameters.
	 */
	public final void changePassword(RequestQueue paramRequestQueue,
									 Handler paramHandler, String url, HashMap<String, String> map, int paramInt) {
		LogUtil.debug("devone", "修改密码url===" + url);
		paramRequestQueue.add(new PasswordChangeRequest(this, url,
				new PasswordChangeListener(this, paramInt, paramHandler),
				new PasswordChangeErrorListener(this, paramHandler), map));
	}

	/**
	 * Neither listener gets a Handler, so the caller receives no message from this request.
	 */
	public final void loadAllCounts(RequestQueue paramRequestQueue, String url) {
		LogUtil.debug("devtwo", "App : " + url);
		// Request.Method.GET has the same value as the literal 0 used by the other GET calls in
		// this class.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
				url, null, new NoopResponseListener(this),
				new NoopErrorListener(this));

		paramRequestQueue.add(request);
	}

	public final void loadShareTitle(RequestQueue paramRequestQueue,
									  Handler paramHandler, String newUrl) {
		paramRequestQueue.add(new JsonObjectRequest(0, newUrl, null,
				new TitleUrlListener(this, paramHandler),
				new TitleUrlErrorListener(this, paramHandler)));
	}

	/**
	 * 获取专栏列表
	 */
	public final void loadSpecialColumns(RequestQueue paramRequestQueue, Handler paramHandler, String url, int requestWhat) {
		// requestWhat becomes the what of the success message (see SpecialColumnsListener), so one
		// Handler can run several column queries. The error listener always sends what 3.
		LogUtil.debug("devtwo", "专栏列表查询url : " + url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
				null, new SpecialColumnsListener(this, requestWhat, paramHandler),
				new SpecialColumnsErrorListener(this, paramHandler));
		paramRequestQueue.add(request);
	}

	/**
	 * The same map object is both the request's parameters and the success listener's input, so
	 * any change one makes is seen by the other. FavoriteAddErrorListener is built without the
	 * Handler.
	 */
	public final void addFavorite(RequestQueue paramRequestQueue,
							   Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		paramRequestQueue.add(new FavoriteAddRequest(this, url,
				new FavoriteAddListener(this, paramHashMap, paramHandler),
				new FavoriteAddErrorListener(this), paramHashMap));
	}

	public final void loadEdition(RequestQueue paramRequestQueue,Handler paramHandler, String url) {
		paramRequestQueue.add(new JsonObjectRequest(Request.Method.GET, url, null, new EditionListener(this, paramHandler), new EditionErrorListener(this, paramHandler)));
	}

	public final void removeFavorite(RequestQueue paramRequestQueue,
									Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		// As in addFavorite, the map is shared by the request and its success listener.
		paramRequestQueue.add(new FavoriteRemoveRequest(this, url,
				new FavoriteRemoveListener(this, paramHashMap, paramHandler),
				new FavoriteRemoveErrorListener(this), paramHashMap));
	}


	/**
	 * 获取我的收藏状态
	 */
	public final void loadFavoriteStatus(RequestQueue paramRequestQueue, Handler paramHandler, String url) {
		LogUtil.debug("devone", "获取我的收藏状态 : " + url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
				null, new FavoriteStatusListener(this, paramHandler),
				new FavoriteStatusErrorListener(this, paramHandler));
		paramRequestQueue.add(request);
	}

	/**
	 * Only the success listener gets the Handler; EmailCheckErrorListener is built without it.
	 */
	public final void checkResetEmail(RequestQueue paramRequestQueue,
								 Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		LogUtil.debug("devone", "验证url===" + url);
		paramRequestQueue.add(new EmailCheckRequest(this, url,
				new EmailCheckListener(this, paramHandler),
				new EmailCheckErrorListener(this), paramHashMap));
	}


	/**
	 * 获取文章列表
	 */
	public final void loadArticleCategory(RequestQueue paramRequestQueue, Handler paramHandler, String url) {
		LogUtil.debug("devtwo", "文章列表url : " + url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
				url,
				null, new ArticleListListener(this, paramHandler),
				new ArticleListErrorListener(this, paramHandler));

		paramRequestQueue.add(request);
	}

	/**
	 * Same shape as checkResetEmail, but it uses the Inverse request and listener classes. Again,
	 * the error listener gets no Handler.
	 */
	public final void checkRegisterEmail(RequestQueue paramRequestQueue,
									Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		LogUtil.debug("devone", "验证url===" + url);
		paramRequestQueue.add(new EmailCheckInverseRequest(this, url,
				new EmailCheckInverseListener(this, paramHandler),
				new EmailCheckInverseErrorListener(this), paramHashMap));
	}

	/**
	 * 获取收藏文章列表
	 */
	public final void loadFavoriteList(RequestQueue paramRequestQueue,
										Handler paramHandler, String url) {
		LogUtil.debug("devtwo", "文章列表url : " + url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
				null, new FavoriteListListener(this, paramHandler),
				new FavoriteListErrorListener(this, paramHandler));
		paramRequestQueue.add(request);
	}

	/**
	 * CommentSubmitErrorListener is built without the Handler, unlike the success listener.
	 */
	public final void submitComment(RequestQueue paramRequestQueue,
									 Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		paramRequestQueue.add(new CommentSubmitRequest(this, url,
				new CommentSubmitListener(this, paramHandler),
				new CommentSubmitErrorListener(this), paramHashMap));
	}

	/**
	 * 获取专栏列表界面专栏信息
	 */
	public final void loadSpecialColumnDetail(RequestQueue paramRequestQueue, Handler paramHandler, String url) {
		LogUtil.debug("devtwo", "专栏列表界面专栏信息查询url : " + url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
				null, new SpecialColumnListener(this, paramHandler),
				new SpecialColumnErrorListener(this, paramHandler));
		paramRequestQueue.add(request);
	}

	/**
	 * UserInfoUpdateErrorListener is built without the Handler, so only the success listener can
	 * post to it.
	 */
	public final void updateProfile(RequestQueue paramRequestQueue,
									Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		paramRequestQueue.add(new UserProfileRequest(this, url,
				new UserInfoUpdateListener(this, paramHandler),
				new UserInfoUpdateErrorListener(this), paramHashMap));
	}

	/**
	 * 获取我的跟帖
	 */
	public final void loadMyPosts(RequestQueue paramRequestQueue,
								  Handler paramHandler, String url) {
		// MyPostsListener posts a CardS object under what 89. Both listeners get the Handler.
		LogUtil.debug("devone", "获取我的跟帖 : " + url);
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.GET, url, null, new MyPostsListener(this,
				paramHandler), new MyPostsErrorListener(this,
				paramHandler));

		paramRequestQueue.add(request);
	}

	/**
	 * Both listeners get the Handler here, unlike submitComment or updateProfile.
	 */
	public final void register(RequestQueue paramRequestQueue,
								  Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		paramRequestQueue.add(new RegisterRequest(this, url,
				new RegisterListener(this, paramHandler),
				new RegisterErrorListener(this, paramHandler), paramHashMap));
	}

	/**
	 * 获取文章评论
	 */
	public final void loadComments(RequestQueue paramRequestQueue,
									 Handler paramHandler, String url) {
		LogUtil.debug("devone", "获取文章评论: " + url);
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.GET, url, null, new CommentsListener(this,
				paramHandler), new CommentsErrorListener(this,
				paramHandler));

		paramRequestQueue.add(request);
	}

	public final void forgetPassword(RequestQueue paramRequestQueue,
									 Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		paramRequestQueue.add(new ForgetPasswordRequest(this, url,
				new ForgetPasswordListener(this, paramHandler),
				new ForgetPasswordErrorListener(this, paramHandler), paramHashMap));
	}

	/**
	 * 删除我的跟帖
	 */
	public final void deletePost(RequestQueue paramRequestQueue,
								 Handler paramHandler, String url) {
		// This is a GET to url. DeletePostListener sends what 96 only when the reply's code field
		// is "2", and what 3 otherwise.
		LogUtil.debug("devone", "删除我的跟帖 : " + url);
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.GET, url, null, new DeletePostListener(this,
				paramHandler), new DeletePostErrorListener(this,
				paramHandler));

		paramRequestQueue.add(request);
	}

	/**
	 * SearchErrorListener is built without the Handler; only SearchListener can report to the
	 * caller.
	 */
	public final void searchArticles(RequestQueue paramRequestQueue,
									   Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		paramRequestQueue.add(new SearchRequest(this, url,
				new SearchListener(this, paramHandler),
				new SearchErrorListener(this), paramHashMap));

	}

	/**
	 * 获取文章的内容
	 */
	public final void loadArticle(RequestQueue paramRequestQueue,
								  Handler paramHandler, String url) {
		// ArticleListener posts the parsed Article under what 97. Network errors and JSON parse
		// failures both reach the Handler as what 3.
		LogUtil.debug("devone", "获取文章 : " + url);
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.GET, url, null, new ArticleListener(this,
				paramHandler), new ArticleErrorListener(this,
				paramHandler));

		paramRequestQueue.add(request);
	}

	public final void submitSubscriptions(RequestQueue paramRequestQueue,
									   Handler paramHandler, String url, HashMap<String, String> paramHashMap) {
		paramRequestQueue.add(new SubscribeRequest(this, url,
				new SubscribeListener(this, paramHandler),
				new SubscribeErrorListener(this, paramHandler), paramHashMap));
	}

	/**
	 * 获取文章顶部广告栏
	 */
	public final void loadArticleTopAds(RequestQueue paramRequestQueue,
										   Handler paramHandler, String url) {
		// ArticleTopAdsListener sends what 24 with a list, which is empty when the body is empty
		// or maps to null. Only a network error gives what 3.
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.GET, url, null, new ArticleTopAdsListener(this,
				paramHandler), new ArticleTopAdsErrorListener(this,
				paramHandler));

		paramRequestQueue.add(request);
	}

	/**
	 * 获取文章信息中ppt图片
	 */
	public final void loadArticlePptImages(RequestQueue paramRequestQueue, Handler paramHandler, String url) {
		// The success path sends what 25 even when the JSON is bad. It carries whatever URLs were
		// built before the failure.
		LogUtil.debug("devtwo", "文章信息中ppt图片查询url : " + url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
				null, new ArticlePptListener(this, paramHandler),
				new ArticlePptErrorListener(this, paramHandler));
		paramRequestQueue.add(request);
	}

	/**
	 * 获取订阅信息
	 */
	public final void loadSubscriptions(RequestQueue paramRequestQueue,
										Handler paramHandler, String url) {
		LogUtil.debug("devtwo", "获取订阅信息查询url : " + url);
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.GET, url, null, new OrdersListListener(this,
				paramHandler), new OrdersListErrorListener(this,
				paramHandler));

		paramRequestQueue.add(request);
	}

	/**
	 * 获取首页订阅信息
	 */
	public final void loadHomeSubscriptions(RequestQueue paramRequestQueue,
											Handler paramHandler, String url) {
		LogUtil.debug("devtwo", "获取首页订阅信息查询url : " + url);
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.GET, url, null, new SubscribeMainListener(this,
				paramHandler), new SubscribeMainErrorListener(this,
				paramHandler));

		paramRequestQueue.add(request);
	}
}
