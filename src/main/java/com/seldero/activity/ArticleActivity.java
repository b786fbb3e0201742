/*
 * Shows one article. onCreate starts request 5 when the ARTICLES extra is not empty, then finds
 * the views, attaches listeners and derives a size unit from the shorter screen side. loadData
 * runs each numbered request on its own thread through ArticleTaskRunnable, behind a loading
 * dialog. showArticle fills the header, sets up the volume controls, picks the text, video or
 * picture layout from the article type and issues more requests by login state. The static helpers
 * take the activity as an argument and, like the listener, handler and runnable objects built
 * here, work on its package-private fields directly.
 */
package com.seldero.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.Sharetofriend;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.seldero.R;
import com.seldero.adapter.PlListAdapter;
import com.seldero.api.ApiClient;
import com.seldero.api.AppConfig;
import com.seldero.bean.Article;
import com.seldero.bean.ArticleAdBean;
import com.seldero.bean.ArticlePic;
import com.seldero.catche.BitmapCache;
import com.seldero.util.AdScroller;
import com.seldero.util.AppUtils;
import com.seldero.util.JsonParser;
import com.seldero.util.LoadingDialog;
import com.seldero.util.LogUtil;
import com.seldero.view.MainImageViewPager;
import com.seldero.view.ObservableScrollView;
import com.seldero.view.textview.MeTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 文章详情界面
 */
public class ArticleActivity extends Activity implements View.OnClickListener {

	private TextView shareText;
	TextView collectText;
	private TextView backText;
	ListView commentList;
	Button moreCommentButton;
	ImageLoader imageLoader;
	RelativeLayout mediaLayout;
	SurfaceView surfaceView;
	MediaPlayer mediaPlayer;
	int currentPosition;
	String mediaUrl;
	SeekBar progressSeekBar;
	SeekBar volumeSeekBar;
	View progressBar;
	Button playButton;
	Button fullScreenButton;
	Button soundButton;
	/**
	 * Read from STREAM_MUSIC in showArticle; a zero volume there starts the screen muted.
	 */
	int currentVolume;
	boolean muted;
	AudioManager audioManager;
	boolean isFullScreen;
	// 进度更新是否在进行；视频控制条是否显示
	boolean visible, mediaReady;
	ProgressUpdateRunnable playbackUpdater;
	String mediaPath;
	LinearLayout headLayout;
	LinearLayout footLayout;
	TextView bottomInfoText;
	ArrayList<String> picUrls;
	ImageView pptImageView;
	RelativeLayout pptLayout;
	private Button pptPlayButton;
	private ObservableScrollView mainScrollView;
	Button jumpTopButton;
	private int screenWidth;
	private int screenHeight;
	private int unitSize;
	Sharetofriend shareHelper;
	PlListAdapter commentAdapter;
	/**
	 * onDestroy stops this only while its getState() returns 1.
	 */
	AdScroller playbackController;
	String articleUrl;
	// 分享用的文章链接
	String titleUrl;
	String articleData;
	Article article;
	ArrayList<ArticleAdBean> adBeans;
	RequestQueue requestQueue;
	View pointOne;
	View pointTwo;
	View pointThree;
	private ImageView backImage;
	LinearLayout normalLayout;
	LinearLayout mainInfoLayout;
	TextView titleText;
	TextView sourceText;
	TextView authorText;
	TextView timeText;
	MainImageViewPager topViewPager;
	RelativeLayout adLayout;
	private TextView originalText;
	private TextView commentsText;
	/**
	 * Set to this in onCreate and used wherever a Context is needed.
	 */
	Context context = null;
	boolean firstPlay = true;
	public boolean collected = false;
	int scrollOffset = 0;
	/**
	 * Starts at 0; disableScrollLimit raises it to Integer.MAX_VALUE.
	 */
	int scrollLimit = 0;
	/**
	 * Receives the share-title reply from ApiClient and runs the delayed runnable that ends the
	 * click block.
	 */
	Handler handler = new ArticleHandler(this);
	Handler uiHandler = new ArticleProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cn.sharesdk.framework.ShareFramework.init(this);
		setContentView(R.layout.article);
		context = this;
		Intent intent = this.getIntent();

		// One request queue per activity, shared by the image loader and the share request and
		// stopped in onDestroy; decoded bitmaps go to the BitmapCache singleton.
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, BitmapCache.getInstance());

		// With an empty or missing extra no request starts and article stays null, which the click
		// cases guard against.
		articleData = intent.getStringExtra("ARTICLES");
		if (!TextUtils.isEmpty(articleData))
			loadData(5);

		shareHelper = new Sharetofriend(this);

		headLayout = (LinearLayout) findViewById(R.id.ll_head4fullScreen);
		footLayout = (LinearLayout) findViewById(R.id.ll_foot4fullScreen);
		mainInfoLayout = (LinearLayout) findViewById(R.id.ll_aritcle_main_info);
		bottomInfoText = (TextView) findViewById(R.id.tv_bottominfo);
		normalLayout = (LinearLayout) findViewById(R.id.ll_normaltype);
		soundButton = (Button) findViewById(R.id.sound);
		jumpTopButton = (Button) findViewById(R.id.btn_jumptop);
		mainScrollView = (ObservableScrollView) findViewById(R.id.sv_main);
		progressBar = findViewById(R.id.pb);
		mediaLayout = (RelativeLayout) findViewById(R.id.rl_mediatype);
		playButton = (Button) findViewById(R.id.play);
		fullScreenButton = (Button) findViewById(R.id.full);
		playButton.setEnabled(false);
		surfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
		progressSeekBar = (SeekBar) findViewById(R.id.seekbar);
		volumeSeekBar = (SeekBar) findViewById(R.id.soundseekbar);
		moreCommentButton = (Button) findViewById(R.id.btn_article_morecomment);
		commentList = (ListView) findViewById(R.id.lv_articlecomment_list);
		adLayout = (RelativeLayout) findViewById(R.id.rl_adViewPage);
		commentsText = (TextView) findViewById(R.id.tv_comments);
		shareText = (TextView) findViewById(R.id.tv_share);
		collectText = (TextView) findViewById(R.id.tv_collect);
		backText = (TextView) findViewById(R.id.tv_articleback);
		originalText = (TextView) findViewById(R.id.tv_original);
		backImage = (ImageView) findViewById(R.id.iv_goback);
		titleText = (TextView) findViewById(R.id.tv_articletitle);
		sourceText = (TextView) findViewById(R.id.tv_articlesource);
		authorText = (TextView) findViewById(R.id.tv_articleauthor);
		timeText = (TextView) findViewById(R.id.tv_articletime);
		topViewPager = (MainImageViewPager) findViewById(R.id.articleTopViewPage);
		pointOne = findViewById(R.id.point1);
		pointTwo = findViewById(R.id.point2);
		pointThree = findViewById(R.id.point3);
		commentList = (ListView) findViewById(R.id.lv_articlecomment_list);
		pptLayout = (RelativeLayout) findViewById(R.id.rl_PPTPic);
		pptImageView = (ImageView) findViewById(R.id.iv_pptpic_one);
		pptPlayButton = (Button) findViewById(R.id.ppt_play);

		fullScreenButton.setOnClickListener(new ArticleOrientationClickListener(this));
		pptPlayButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		originalText.setOnClickListener(this);
		backText.setOnClickListener(this);
		commentsText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		collectText.setOnClickListener(this);
		moreCommentButton.setOnClickListener(this);
		topViewPager.setOnPageChangeListener(new ArticlePageChangeListener(this));
		jumpTopButton.setOnClickListener(this);
		mainScrollView.setOnScrollListener(new ArticleScrollListener(this));
		soundButton.setOnClickListener(new MuteToggleClickListener(this));

		// unitSize is the shorter screen side divided by 22, so 1080x1920 and 1920x1080 both give
		// 1080 / 22 = 49 px.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		unitSize = screenWidth / 22;
		if (screenWidth > screenHeight)
			unitSize = screenHeight / 22;
	}

	/**
	 * 渲染文章内容
	 */
	final void renderContent() {
		// Splits the content into paragraphs and appends each one to normalLayout, with any
		// pictures placed at it going in first. Views are only ever added here, so a second call
		// repeats the whole body.
		String content = article.getContent();
		String[] articleDatas = null;
		ArrayList<ArticlePic> articlePics = null;
		if (!TextUtils.isEmpty(content))
			articleDatas = content.split("\r\n");
		if (article.getFilePaths() != null) {
			articlePics = (ArrayList<ArticlePic>) JsonParser.fromJsonArray(
					article.getFilePaths(), ArticlePic.class);
			LogUtil.debug("appdebug", "articlePics:" + articlePics.size());
		}
		// 布局参数
		// 文章图片的高度
		double perfectHeight = (0.60) * context.getResources()
				.getDimensionPixelSize(R.dimen.width_80_80);
		// 正文内容字体
		int textFontSize = context.getResources().getDimensionPixelSize(
				R.dimen.text_size_6);
		// Gap below each picture is 1.5 times height_1_80, truncated: 13 px gives 19.5, stored as
		// 19.
		int interval = (int) ((context.getResources()
				.getDimensionPixelSize(R.dimen.height_1_80)) * 1.5);
		if (articleDatas != null) {
			// 循环取出每段文章
			for (int i = 0; i < articleDatas.length; i++) {
				// j is the 1-based paragraph number, compared as text against each picture's getWz
				// value.
				int j = i + 1;
				String bodyValue = articleDatas[i];
				if (articlePics != null && articlePics.size() > 0) {
					for (int k = 0; k < articlePics.size(); k++) {
						// 文章配图处理
						if ((TextUtils.isEmpty(articlePics.get(k).getWz()) && i == 0)
								|| (j + "").equals(articlePics.get(k).getWz())) {
							ImageView articleImageView = new ImageView(context);
							normalLayout.addView(articleImageView);
							String picUrl = "http://media.example"
									+ articlePics.get(k).getPath();
							LogUtil.debug("appdebug", "加载图片picUrl:" + picUrl);
							// mr_big is shown both while loading and when the load fails.
							ImageListener listener = ImageLoader.getImageListener(
								articleImageView, R.drawable.mr_big,
								R.drawable.mr_big);
							imageLoader.get(picUrl, listener);
							LinearLayout.LayoutParams lpa = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, (int) perfectHeight);
							lpa.setMargins(0, 0, 0, interval);
							articleImageView.setLayoutParams(lpa);
							articleImageView
								.setScaleType(ImageView.ScaleType.FIT_XY);
						}
					}
				}
				MeTextView contentText = new MeTextView(context);
				// Full-width brackets become ASCII ones padded with spaces: "a（b）c" becomes "a (b)
				// c".
				bodyValue = bodyValue.replaceAll("（", " (").replaceAll("）", ") ");
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The 20 px top margin is raw pixels, not scaled by density.
				lp.setMargins(0, 20, 0, 0);
				contentText.setLayoutParams(lp);
				// Passes the layout's current width, which reads 0 until normalLayout has been
				// laid out.
				contentText.setText(bodyValue, normalLayout.getWidth(), unitSize);
				normalLayout.addView(contentText);
			}
		}
	}

	/**
	 * 在后台线程发起网络请求
	 * 
	 * @param from
	 *            请求类型标识
	 */
	final void loadData(final int from) {
		// Offline, only a toast appears: no dialog and no request. Every call starts a new thread,
		// so the several calls in showArticle run at the same time.
		if (AppUtils.isNetworkConnected(context)) {
			LoadingDialog.showDialog(context);
			new Thread(new ArticleTaskRunnable(this, from)).start();
		} else {
			AppUtils.showToast(context, "请检查网络!");
		}
	}

	/**
	 * 更新轮播图的指示点
	 */
	static void updatePoints(ArticleActivity activity, int position) {
		// Positions 0 to 2 light one of the three dots; any other position leaves all dots as they
		// were.
		switch (position) {
		case 0:
			activity.pointOne.setBackgroundResource(R.drawable.point_selected);
			activity.pointTwo.setBackgroundResource(R.drawable.point_unselected);
			activity.pointThree.setBackgroundResource(R.drawable.point_unselected);
			break;
		case 1:
			activity.pointOne.setBackgroundResource(R.drawable.point_unselected);
			activity.pointTwo.setBackgroundResource(R.drawable.point_selected);
			activity.pointThree.setBackgroundResource(R.drawable.point_unselected);
			break;
		case 2:
			activity.pointOne.setBackgroundResource(R.drawable.point_unselected);
			activity.pointTwo.setBackgroundResource(R.drawable.point_unselected);
			activity.pointThree.setBackgroundResource(R.drawable.point_selected);
			break;
		default:
			break;
		}
	}

	/**
	 * 切换视频的全屏与普通显示
	 */
	static void setFullScreen(ArticleActivity activity, boolean fullScreen) {
		// Full screen hides the head, foot and bottom text and sets FLAG_FULLSCREEN and
		// FLAG_LAYOUT_NO_LIMITS. It then gives the media layout the whole display height measured
		// now, so the result follows the current orientation.
		if (fullScreen) {
			activity.headLayout.setVisibility(View.GONE);
			activity.footLayout.setVisibility(View.GONE);
			activity.bottomInfoText.setVisibility(View.GONE);
			WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
			attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			activity.getWindow().setAttributes(attributes);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int heightPixels = dm.heightPixels;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, heightPixels);
			activity.mediaLayout.setLayoutParams(lp);
			activity.mainInfoLayout.setPadding(0, 0, 0, 0);
			activity.fullScreenButton.setBackgroundResource(R.drawable.fullscr);
		} else {
			activity.headLayout.setVisibility(View.VISIBLE);
			activity.footLayout.setVisibility(View.VISIBLE);
			activity.bottomInfoText.setVisibility(View.VISIBLE);
			WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
			attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			activity.getWindow().setAttributes(attributes);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Normal mode restores the flags and padding and gives the media area 3/8 of the
			// display height, multiplied before dividing: 1920 * 3 / 8 = 720 px.
			int height = dm.heightPixels * 3 / 8;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height);
			activity.mediaLayout.setLayoutParams(lp);
			int padding = activity.context.getResources().getDimensionPixelSize(R.dimen.width_1_80);
			activity.mainInfoLayout.setPadding(padding, padding, padding, padding);
			activity.fullScreenButton.setBackgroundResource(R.drawable.fullscr);
		}
	}

	static void disableScrollLimit(ArticleActivity activity) {
		activity.scrollLimit = Integer.MAX_VALUE;
	}

	/**
	 * 展示文章信息并按文章类型初始化界面
	 */
	static void showArticle(ArticleActivity activity) {
		// Only the header fields and request 10 depend on this check.
		if (activity.article != null) {
			activity.titleText.setText(activity.article.getTitle());
			activity.sourceText.setText("来源:" + activity.article.getSource());
			activity.authorText.setText("作者:" + activity.article.getSourceflag());
			// pubtime must parse as a decimal long; any other text throws NumberFormatException.
			String time = AppUtils.formatDate(Long.parseLong(activity.article.getPubtime()));
			activity.timeText.setText("" + time);
			activity.loadData(10);
		}
		// The volume bar spans 0 to the STREAM_MUSIC maximum and starts at its current level. A
		// current level of 0 shows the jy icon and sets muted.
		activity.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		activity.volumeSeekBar.setMax(maxVolume);
		activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (activity.currentVolume == 0) {
			activity.muted = true;
			activity.soundButton.setBackgroundResource(R.drawable.jy);
		} else {
			activity.muted = false;
			activity.soundButton.setBackgroundResource(R.drawable.sound);
		}
		activity.volumeSeekBar.setProgress(activity.currentVolume);
		activity.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(activity));
		// Type 0 shows text only, and type 1 shows video plus text only when filePaths is not
		// empty. Type 2 hides both and asks for request 11, leaving pptLayout as it was. Any other
		// type changes no layout.
		if (activity.article.getType() == 0) {
			activity.normalLayout.setVisibility(View.VISIBLE);
			activity.mediaLayout.setVisibility(View.GONE);
			activity.pptLayout.setVisibility(View.GONE);
			activity.renderContent();
		} else if (activity.article.getType() == 1) {
			// 视频类型文章
			if (!TextUtils.isEmpty(activity.article.getFilePaths())) {
				activity.normalLayout.setVisibility(View.VISIBLE);
				activity.mediaLayout.setVisibility(View.VISIBLE);
				activity.pptLayout.setVisibility(View.GONE);
				// A new player is made here and released in onDestroy; its listeners and the
				// surface callback all receive this activity.
				activity.mediaPlayer = new MediaPlayer();
				activity.playbackUpdater = new ProgressUpdateRunnable(activity);
				activity.surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				activity.surfaceView.getHolder().setKeepScreenOn(true);
				activity.surfaceView.getHolder().addCallback(new VideoSurfaceCallback(activity, (byte) 0));
				activity.mediaPlayer.setOnBufferingUpdateListener(new ArticleBufferingListener(activity));
				activity.mediaPlayer.setOnCompletionListener(new ArticleCompletionListener(activity));
				activity.mediaPlayer.setOnPreparedListener(new ArticlePreparedListener(activity));
				activity.playButton.setOnClickListener(new ArticlePlayClickListener(activity));
				activity.progressSeekBar.setOnSeekBarChangeListener(new ArticleSeekBarListener(activity));
				activity.surfaceView.setOnClickListener(new ArticleToggleClickListener(activity));
				// Only the URL is built here, by joining the fixed host and filePaths; no data
				// source is set on the player in this method.
				activity.mediaUrl = "http://media.example" + activity.article.getFilePaths();
				LogUtil.debug("appdebug", "mediaPlayUrl:" + activity.mediaUrl);
				activity.renderContent();
			}
		} else if (activity.article.getType() == 2) {
			activity.normalLayout.setVisibility(View.GONE);
			activity.mediaLayout.setVisibility(View.GONE);
			LoadingDialog.showDialog(activity.context);
			activity.loadData(11);
		}
		// loginState == 1 is the same condition that the collect button treats as signed in.
		if (AppConfig.loginState == 1) {
			// Signed in, requests 1 and 6 start; otherwise request 0 starts.
			activity.loadData(1);
			activity.loadData(6);
		} else {
			activity.loadData(0);
		}
	}

	/**
	 * A new map is built by each collect click just before loadData(3) or loadData(4); the old one
	 * is replaced, not cleared.
	 */
	HashMap<String, String> requestParams;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_jumptop:
			// Scrolls to the top and hides the jump button until something shows it again.
			mainScrollView.scrollTo(0, 0);
			jumpTopButton.setVisibility(View.GONE);
			break;
		case R.id.iv_goback:
		case R.id.tv_articleback:
			this.finish();
			break;
		// 查看文章配图
		case R.id.ppt_play:
			// picUrls is not filled in this class, so a null or empty list just shows a toast.
			if (picUrls != null && picUrls.size() > 0) {
				Intent intent = new Intent(this, ImagePagerActivity.class);
				intent.putStringArrayListExtra("Pics", picUrls);
				startActivity(intent);
			} else {
				AppUtils.showToast(context, "暂无图片信息");
			}
			break;
		case R.id.tv_comments:
			// Both this case and the more-comments button open FeedBackActivity with the article
			// id as wzId.
			if (article == null) break;
			Intent intent = new Intent(this, FeedBackActivity.class);
			intent.putExtra("wzId", article.getId());
			startActivity(intent);
			break;
		case R.id.tv_share:
			if (article == null) break;
			// The title request's reply arrives on handler, not in this method.
			String shareUrl = AppConfig.getShareArticleTitleUrl(article.getId());
			ApiClient.getInstance().loadShareTitle(requestQueue, handler,
					shareUrl);
			break;
		case R.id.tv_collect:
			if (AppConfig.loginState == 1) {
				if (article == null) break;
				// The collect button is blocked for 3 s before the request is sent.
				disableViewForSeconds(collectText);
				// collected starts as false, as the label 收藏 shows. A true value sends counts "1"
				// with request 3, and false sends counts "0" with request 4. This click does not
				// change collected.
				if (collected) {
					requestParams = new HashMap<String, String>();
					requestParams.put("articleid", article.getId());
					requestParams.put("id", AppConfig.userId);
					requestParams.put("counts", 1 + "");
					loadData(3);
				} else if (!collected) {
					requestParams = new HashMap<String, String>();
					requestParams.put("articleid", article.getId());
					requestParams.put("id", AppConfig.userId);
					requestParams.put("counts", 0 + "");
					loadData(4);
				}
			} else {
				// When not signed in, a toast appears and LoginActivity opens with num 0.
				AppUtils.showToast(context, "请登录");
				Intent intent2 = new Intent();
				intent2.setClass(this, LoginActivity.class);
				intent2.putExtra("num", 0);
				this.startActivity(intent2);
			}
			break;
		case R.id.tv_original:
			if (article != null) {
				String link = article.getLink();
				if (!TextUtils.isEmpty(link)) {
					// An empty or missing link does nothing.
					AppUtils.openUrl(context, link);
				}
			}
			break;
		case R.id.btn_article_morecomment:
			if (article == null) break;
			Intent intent2 = new Intent(this, FeedBackActivity.class);
			intent2.putExtra("wzId", article.getId());
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置控件延迟点击
	 * 
	 * @param view
	 *            要延迟点击的控件
	 */
	public void disableViewForSeconds(View view) {
		// Only clickability is turned off. Each call shows the toast again, and a second call
		// within 3 s posts a second runnable.
		view.setClickable(false);
		AppUtils.showToast(context, "请稍后点击!");
		// The view is handed to ArticleClickableRunnable after 3000 ms.
		handler.postDelayed(new ArticleClickableRunnable(this, view), 3000L);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only the surface is resized, to the full display in landscape and to 3/8 of the height
		// in portrait; a 1080x1920 portrait screen gives 720 px. The media layout set by
		// setFullScreen is left alone.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.d("screendebug", "hengpoing");
			// 新建一个显示器对象，以下的操作作用于全屏
			DisplayMetrics dm = new DisplayMetrics();
			// 获取当前屏幕信息
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			ViewGroup.LayoutParams layout = surfaceView.getLayoutParams();
			layout.height = dm.heightPixels;
			layout.width = dm.widthPixels;
			surfaceView.setLayoutParams(layout);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.d("screendebug", "shuping");
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			ViewGroup.LayoutParams layout = surfaceView.getLayoutParams();
			layout.height = dm.heightPixels * 3 / 8;
			layout.width = dm.widthPixels;
			surfaceView.setLayoutParams(layout);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stop() comes before release(); a player not prepared yet refuses stop(), and release()
		// ends it all the same. The field is cleared so the player object cannot be reused afterwards.
		if (mediaPlayer != null) {
			try {
				this.mediaPlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			this.mediaPlayer.release();
			mediaPlayer = null;
		}
		// The controller is left untouched when it is null or in any state other than 1.
		if (playbackController != null
				&& playbackController.getState() == 1)
			playbackController.stop();
		requestQueue.stop();
		// 通知Java的垃圾回收器进行回收
		System.gc();
	}

}
