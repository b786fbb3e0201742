/*
 * Robolectric tests that drive ArticleActivity, ImagePagerActivity and FeedBackActivity through
 * their widgets, as a user would. Each test starts from the common reset in setUp. It opens an
 * article by putting its id in the "ARTICLES" extra, then waits with Screens.waitUntil until
 * expected text appears, because content arrives asynchronously and checks made right after setup
 * would see empty layouts. Assertions read views, the next Intent recorded by the shadow activity,
 * or the latest toast. Login is simulated by writing static AppConfig fields, so tests that need
 * it call logIn before the action being checked.
 */
package com.seldero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldero.R;
import com.seldero.Screens;
import com.seldero.api.AppConfig;
import com.seldero.util.LoadingDialog;
import com.seldero.view.textview.MeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
  /**
   * Holds the most recently built article screen; text() looks views up here, so a second open
   * call redirects every later lookup to the new activity.
   */
  private ArticleActivity article;

  @Before
  public void setUp() throws Exception {
    // AppConfig's fields are static and survive between tests in one process, so every test begins
    // from this shared call rather than from whatever the previous test left behind.
    Screens.loggedOut();
  }

  /**
   * No request is made; the screens simply read these static fields, and the favourite and comment
   * tests show that behaviour changes once loginState is 1.
   */
  private static void logIn() {
    AppConfig.loginState = 1;
    AppConfig.userId = "1";
    AppConfig.email = "reader@example.com";
  }

  /**
   * setup() runs the full create, start and resume cycle. The method then blocks until the decor
   * view shows title, so title can be any text expected on screen, such as the comment-count link
   * used in commentsShowAndOpenTheFullList.
   */
  private ArticleActivity open(String id, String title) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
        .putExtra("ARTICLES", id);
    article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    View screen = article.getWindow().getDecorView();
    Screens.waitUntil(title, () -> Screens.texts(screen).contains(title));
    return article;
  }

  private TextView text(int id) {
    return (TextView) article.findViewById(id);
  }

  /**
   * Polls because the toast appears only after an asynchronous request ends; reading it at once
   * would return the previous toast or null.
   */
  private void waitForToast(String toast) {
    Screens.waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void textArticleShowsItsPartsWithEachPictureBeforeItsParagraph() {
    open("a1", "流程管理新规发布");
    assertEquals("来源:流程网", text(R.id.tv_articlesource).getText().toString());
    assertEquals("作者:编辑部", text(R.id.tv_articleauthor).getText().toString());
    assertEquals("2025-12-06", text(R.id.tv_articletime).getText().toString());
    LinearLayout body = (LinearLayout) article.findViewById(R.id.ll_normaltype);
    // Nine children in all. Only the first three are pinned: text, picture, text, so a picture
    // sits before the paragraph it belongs to.
    assertEquals(9, body.getChildCount());
    assertTrue(body.getChildAt(0) instanceof MeTextView);
    assertTrue(body.getChildAt(1) instanceof ImageView);
    assertTrue(body.getChildAt(2) instanceof MeTextView);
    // The source link leaves the app with an intent that carries the article's web address as its
    // data.
    text(R.id.tv_original).performClick();
    Intent link = shadowOf(article).getNextStartedActivity();
    assertEquals("http://www.portal.example/article/a1.html", link.getDataString());
    // The back arrow finishes the activity instead of starting another.
    article.findViewById(R.id.iv_goback).performClick();
    assertTrue(article.isFinishing());
  }

  @Test
  public void topAdvertsTurnByThemselvesAndOpenTheirUrl() {
    open("a1", "流程管理新规发布");
    ViewPager pager = (ViewPager) article.findViewById(R.id.articleTopViewPage);
    // The advert adapter is set only once advert data has arrived, so reading pages earlier would
    // see an empty pager.
    Screens.waitUntil("the adverts", () -> pager.getAdapter() != null);
    assertEquals(View.VISIBLE, article.findViewById(R.id.rl_adViewPage).getVisibility());
    int first = pager.getCurrentItem();
    // Nothing touches the pager, so reaching first + 1 shows that it advances on its own; the
    // second indicator dot must then carry the selected drawable.
    Screens.waitUntil("the adverts to turn", () -> pager.getCurrentItem() == first + 1);
    assertEquals(R.drawable.point_selected,
        shadowOf(article.findViewById(R.id.point2).getBackground()).getCreatedFromResId());
    // Clicking the shown advert page starts an intent whose address lies under the promo path.
    pager.getChildAt(0).performClick();
    assertTrue(shadowOf(article).getNextStartedActivity().getDataString()
        .startsWith("http://www.portal.example/promo/"));
  }

  @Test
  public void pictureArticleOpensTheViewerWithAllPictures() {
    open("a23", "流程架构图解");
    // Picture articles use the separate rl_PPTPic layout instead of the text body, shown once the
    // first picture loads.
    Screens.waitUntil("the first picture",
        () -> article.findViewById(R.id.rl_PPTPic).getVisibility() == View.VISIBLE);
    article.findViewById(R.id.ppt_play).performClick();
    Intent viewer = shadowOf(article).getNextStartedActivity();
    // All three picture addresses arrive in order in the "Pics" string list.
    ArrayList<String> pics = viewer.getStringArrayListExtra("Pics");
    assertEquals(Arrays.asList("http://files.example/ppt/a23/1.jpg",
        "http://files.example/ppt/a23/2.jpg", "http://files.example/ppt/a23/3.jpg"), pics);

    // The captured intent is reused to build the viewer, so it sees exactly the extras
    // ArticleActivity sent.
    ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
    // Next, then last, moves from page 0 to 1 and back to 0.
    pager.nextButton.performClick();
    assertEquals(1, pager.viewPager.getCurrentItem());
    pager.lastButton.performClick();
    assertEquals(0, pager.viewPager.getCurrentItem());
    // The toggle starts the automatic slideshow and changes its label from the play text checked
    // in the empty-viewer test.
    pager.toggleButton.performClick();
    assertEquals("暂停", pager.toggleButton.getText().toString());
    Screens.waitUntil("the last picture", () -> pager.viewPager.getCurrentItem() == 2
        && pager.task.getState() == 0);
    View picture = pager.viewPager.getChildAt(0).findViewById(R.id.album_imgview);
    long t = android.os.SystemClock.uptimeMillis();
    // A down event (action 0) and an up event (action 1) at the same point form a tap on the
    // picture, which hides the navigation buttons.
    picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 10, 10, 0));
    picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, 1, 10, 10, 0));
    Screens.waitUntil("the buttons to hide", () -> pager.lastButton.getVisibility() == View.GONE);
  }

  @Test
  public void screensWithNothingLoadedIgnoreTheirButtons() {
    // Built with no extras, so there are no pictures. All three buttons must do nothing, and the
    // toggle keeps its play label.
    ImagePagerActivity empty = Robolectric.buildActivity(ImagePagerActivity.class).setup().get();
    empty.lastButton.performClick();
    empty.toggleButton.performClick();
    empty.nextButton.performClick();
    assertEquals("播放", empty.toggleButton.getText().toString());
    // Logged in because, when logged out, the favourite tap starts LoginActivity and the null
    // check below would fail. The unknown id makes the article request fail.
    AppConfig.loginState = 1;
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
        .putExtra("ARTICLES", "missing");
    article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    // The loading dialog closing marks the failed request as handled before the buttons are
    // pressed.
    Screens.waitUntil("the failed request", () -> !LoadingDialog.dialog.isShowing());
    for (int id : new int[] {R.id.tv_comments, R.id.tv_share, R.id.tv_collect, R.id.btn_article_morecomment}) {
      article.findViewById(id).performClick();
    }
    // None of the four buttons started anything, because no article data was loaded.
    assertNull(shadowOf(article).getNextStartedActivity());
  }

  @Test
  public void videoArticlePlaysWithItsControls() {
    // Registers the video address with the shadow player as a 60000 ms clip, so the activity can
    // prepare it under Robolectric.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/video/lecture.mp4"),
        new ShadowMediaPlayer.MediaInfo(60000, 0));
    open("a22", "流程管理视频讲座");
    assertEquals(View.VISIBLE, article.findViewById(R.id.rl_mediatype).getVisibility());
    SurfaceView surface = (SurfaceView) article.findViewById(R.id.mSurfaceView);
    // Robolectric creates no real surface, so the test calls each registered callback itself;
    // playback is awaited only after this.
    for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(surface.getHolder());
    }
    MediaPlayer player = article.mediaPlayer;
    Screens.waitUntil("the video to play", player::isPlaying);
    Button play = (Button) article.findViewById(R.id.play);
    assertEquals("播放", play.getText().toString());
    play.performClick();
    assertFalse(player.isPlaying());
    play.performClick();
    assertTrue(player.isPlaying());
    // Progress 50 leads to a position near 30000 ms of a 60000 ms clip, so the bar runs 0 to 100:
    // 50 / 100 × 60000 = 30000.
    article.progressSeekBar.setProgress(50);
    new ArticleSeekBarListener(article).onStopTrackingTouch(article.progressSeekBar);
    Screens.waitUntil("the seek", () -> Math.abs(player.getCurrentPosition() - 30000) < 1000);
    // Six more seconds from 30 s gives 36 s, which is 60 % of the clip. The periodic update must
    // therefore bring progress to at least 58, leaving slack for timing.
    ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    assertTrue(article.progressSeekBar.getProgress() >= 58);
    // Read before the click so the test holds whatever the starting state is; the sound button
    // only has to invert it.
    boolean muted = article.muted;
    article.findViewById(R.id.sound).performClick();
    assertEquals(!muted, article.muted);
    // Taps on the video toggle the controls: the first shows the play button, the second hides it.
    surface.performClick();
    assertEquals(View.VISIBLE, play.getVisibility());
    surface.performClick();
    assertEquals(View.GONE, play.getVisibility());
    // Full screen hides the header bar ll_head4fullScreen.
    article.findViewById(R.id.full).performClick();
    assertEquals(View.GONE, article.findViewById(R.id.ll_head4fullScreen).getVisibility());
  }

  @Test
  public void favouriteNeedsLoginThenAddsAndRemoves() {
    open("a3", "企业流程白皮书发布");
    // When logged out, the favourite tap opens the login screen instead of sending anything.
    text(R.id.tv_collect).performClick();
    assertEquals(LoginActivity.class.getName(),
        shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    logIn();
    text(R.id.tv_collect).performClick();
    waitForToast("收藏成功");
    assertEquals("取消收藏", text(R.id.tv_collect).getText().toString());
    // A fresh activity for the same article must show the favourite state again, so that state is
    // not held only in the first activity's fields.
    open("a3", "企业流程白皮书发布");
    Screens.waitUntil("the favourite state", () -> "取消收藏".equals(text(R.id.tv_collect).getText().toString()));
    // A second tap removes the favourite, and the label returns to its original text.
    text(R.id.tv_collect).performClick();
    waitForToast("取消收藏成功");
    assertEquals("收藏", text(R.id.tv_collect).getText().toString());
  }

  @Test
  public void shareHandsTitleTextAndLinkToTheChooser() {
    open("a1", "流程管理新规发布");
    // Sharing is asynchronous. peekNextStartedActivity waits without consuming the intent, which
    // getNextStartedActivity then takes.
    text(R.id.tv_share).performClick();
    Screens.waitUntil("the chooser", () -> shadowOf(article).peekNextStartedActivity() != null);
    Intent chooser = shadowOf(article).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the real send intent in EXTRA_INTENT; its subject is the title and its
    // text holds the article link.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("流程管理新规发布", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
        .contains("http://www.portal.example/article/a1.html"));
  }

  @Test
  public void commentsShowAndOpenTheFullList() {
    // The awaited text is the comment-count link, so open returns only once the comments have
    // loaded as well as the article.
    open("a1", "查看全部评论(2条)");
    assertTrue(Screens.texts(article.commentList).contains("写得很好，受益匪浅。"));
    article.moreCommentButton.performClick();
    Intent all = shadowOf(article).getNextStartedActivity();
    assertEquals(FeedBackActivity.class.getName(), all.getComponent().getClassName());
    // The full list opens FeedBackActivity, keyed by the article id in the "wzId" extra.
    assertEquals("a1", all.getStringExtra("wzId"));
  }

  @Test
  public void writingACommentFollowsItsRules() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)
        .putExtra("wzId", "a5");
    FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    // Each send checks these in order: login first, then empty content, then the interval since
    // the last comment.
    View send = feedBack.findViewById(R.id.img_commit);
    send.performClick();
    assertEquals("请先登录再进行提交!", ShadowToast.getTextOfLatestToast());
    logIn();
    send.performClick();
    assertEquals("跟帖内容不能为空!", ShadowToast.getTextOfLatestToast());
    ((EditText) feedBack.findViewById(R.id.et_content)).setText("很有启发");
    // A valid first comment is accepted; a second one sent straight after is refused with the
    // interval toast.
    send.performClick();
    waitForToast("目前您所发表评论仅个人可见，审核通过后将自动上传。");
    ((EditText) feedBack.findViewById(R.id.et_content)).setText("再说一句");
    send.performClick();
    assertEquals("评论间隔未到5分钟，当前不可编辑!", ShadowToast.getTextOfLatestToast());
    // A new activity for the same article lists the author's own comment, so the accepted comment
    // outlives the first activity.
    FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    Screens.waitUntil("the own comment", () -> Screens.texts(again.listView).contains("很有启发"));
  }

  @Test
  public void backToTopShowsOnScrollAndScrollsUp() {
    open("a1", "流程管理新规发布");
    android.widget.ScrollView scroll = (android.widget.ScrollView) article.findViewById(R.id.sv_main);
    // Scrolling moves only once the content is taller than the view, so waiting for a child taller
    // than 1000 lets scrollTo(0, 700) take effect.
    Screens.waitUntil("the laid-out article", () -> scroll.getChildAt(0).getHeight() > 1000);
    scroll.scrollTo(0, 700);
    Button jump = (Button) article.findViewById(R.id.btn_jumptop);
    // The jump button appears only after the scroll. Clicking it must set scrollY to 0 at once,
    // since the assertion follows with no wait.
    Screens.waitUntil("the button", () -> jump.getVisibility() == View.VISIBLE);
    jump.performClick();
    assertEquals(0, scroll.getScrollY());
  }
}
