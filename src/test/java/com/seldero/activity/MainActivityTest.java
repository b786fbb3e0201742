/*
 * Exercises the main screen end to end under Robolectric. Each test launches the app through
 * AppLauncher, acts on the activity's views or calls its lifecycle methods, and checks the list
 * texts, started intents, toasts and dialogs that result. Loading is asynchronous, so the tests
 * poll with Screens.waitUntil instead of asserting at once. Started intents are read one at a time
 * from the activity's shadow queue. Some static state is shared between tests
 * (AppState.updateDialogShowing, AppConfig.loginState, MainActivity.menuList), so setUp and
 * tearDown reset part of it and several tests set it themselves before launching.
 */
package com.seldero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.seldero.R;
import com.seldero.Screens;
import com.seldero.api.AppConfig;
import com.seldero.app.AppState;
import com.seldero.bean.Menu;
import com.seldero.bean.SpecialColumn;
import com.seldero.service.UpdateService;
import com.seldero.util.AppUtils;
import com.seldero.view.pullrefresh.ILoadingLayoutNew.State;
import com.soyea.library.swipelistview.SwipeListView;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Set by start() or by a direct launch. click and nextStarted read it, so they need a launched
   * activity.
   */
  private MainActivity main;

  @Before
  public void setUp() {
    // Runs before each test because storeCredentials and the search tests write to the app's
    // stored data, and most tests expect to start logged out with no history.
    AppUtils.clearUserData(RuntimeEnvironment.getApplication());
    // The two update tests set this to true before start() so they get the dialog. Every other
    // test runs with it false.
    AppState.updateDialogShowing = false;
  }

  @After
  public void tearDown() {
    // The flag is static and outlives the test instance, so this leaves it true for whatever runs
    // after this class.
    AppState.updateDialogShowing = true;
  }

  /**
   * Launches, then blocks until a title from the default tab's first page is in the main list, so
   * callers act on a loaded screen. tabTappedBeforeMenusArriveStillLoadsItsArticles skips this
   * helper so it can act before loading ends.
   */
  private MainActivity start() throws Exception {
    main = (MainActivity) AppLauncher.launch();
    shows(main.mainListView, "流程管理新规发布");
    return main;
  }

  private static void shows(View view, String text) {
    // The text serves both as the label of the wait and as the string looked for among all texts
    // under view.
    Screens.waitUntil(text, () -> Screens.texts(view).contains(text));
  }

  private void click(int id) {
    // performClick runs the view's click listener directly, without touch events.
    main.findViewById(id).performClick();
  }

  private Intent nextStarted() {
    // Each call takes the next recorded intent off the shadow's queue. A second call therefore
    // sees the following start, or null when none is left.
    return shadowOf(main).getNextStartedActivity();
  }

  private static void storeCredentials() {
    SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
        .getSharedPreferences(AppUtils.userPrefsName, 0).edit();
    // commit writes synchronously, so a start() right after this call finds the credentials.
    editor.putString("USERNAME", "reader@example.com").putString("USERPAS", "reader123").commit();
  }

  @Test
  public void launcherOpensMainScreenWithTheFirstArticles() throws Exception {
    start();
    // getCreatedFromResId names the drawable the background was built from. While logged out, the
    // login icon uses R.drawable.me.
    assertEquals(R.drawable.me,
        shadowOf(main.findViewById(R.id.tv_login).getBackground()).getCreatedFromResId());
    assertEquals("我", ((TextView) main.findViewById(R.id.tv_login)).getText().toString());
    shows(main.mainListView, "广告位1-1");
    shows(main.mainListView, "2025-12-06");
  }

  @Test
  public void storedCredentialsLogInAtStart() throws Exception {
    storeCredentials();
    start();
    // Login runs asynchronously after launch, so the test waits on the static loginState instead
    // of checking at once.
    Screens.waitUntil("login", () -> AppConfig.loginState == 1);
    assertEquals("读者", AppConfig.userName);
    // onResume is called by hand so the activity reads the logged-in state again. The icon
    // switches to R.drawable.med only after this.
    main.onResume();
    assertEquals(R.drawable.med,
        shadowOf(main.findViewById(R.id.tv_login).getBackground()).getCreatedFromResId());
  }

  @Test
  public void tabShowsItsMenuArticlesAndCarouselSlot() throws Exception {
    start();
    click(R.id.tv_main_theory);
    shows(main.mainListView, "端到端流程的定义");
    shows(main.mainListView, "广告位3-1");
    // The default tab's title must be gone, which shows that switching tabs replaces the list
    // instead of appending to it.
    assertFalse(Screens.texts(main.mainListView).contains("流程管理新规发布"));
  }

  @Test
  public void tabTappedBeforeMenusArriveStillLoadsItsArticles() throws Exception {
    main = (MainActivity) AppLauncher.launch();
    // Clearing the static menu list right after launch, without waiting, imitates a tap made
    // before the menus have loaded.
    MainActivity.menuList = null;
    click(R.id.tv_main_practice);
    shows(main.mainListView, "制造企业流程再造");
    assertFalse(Screens.texts(main.mainListView).contains("流程管理新规发布"));
  }

  @Test
  public void articleRowOpensArticleAndMoreLoadsTheNextPage() throws Exception {
    start();
    ListView list = main.mainListView;
    // Position 1, not 0, yields article a1, so one row comes ahead of the articles in this list.
    list.performItemClick(list.getChildAt(1), 1, 1);
    Intent opened = nextStarted();
    assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("a1", opened.getStringExtra("ARTICLES"));
    // A page holds 20 articles. More appends the next page, bringing the count to 40.
    assertEquals(20, main.articleList.size());
    click(R.id.btn_queryMore);
    Screens.waitUntil("the second page", () -> main.articleList.size() == 40);
  }

  @Test
  public void pullDownReloadsTheArticleList() throws Exception {
    start();
    click(R.id.btn_queryMore);
    Screens.waitUntil("the second page", () -> main.articleList.size() == 40);
    // A pull refreshes only from the top of the list, so the test scrolls up and waits for the
    // carousel before pulling.
    main.mainListView.setSelection(0);
    Screens.waitUntil("the carousel at the top", () -> main.imageViewPager.isShown());
    Screens.pullDown(main.mainPullList); // the finger starts on the carousel
    // The refresh replaces the list instead of adding to it: 40 items become one fresh page of 20.
    // The condition allows articleList to be null while polling.
    Screens.waitUntil("a fresh first page", () -> main.articleList != null
        && main.articleList.size() == 20);
  }

  @Test
  public void jumpTopButtonShowsOnScrollAndReturnsToTop() throws Exception {
    start();
    Button jump = (Button) main.findViewById(R.id.btn_jumptop);
    // Row 15 is far enough down for the jump button to show. The button hides at once on click,
    // while the scroll back to the top has to be waited for.
    main.mainListView.setSelection(15);
    Screens.waitUntil("the jump button", () -> jump.getVisibility() == View.VISIBLE);
    jump.performClick();
    assertEquals(View.GONE, jump.getVisibility());
    Screens.waitUntil("the top", () -> main.mainListView.getFirstVisiblePosition() == 0);
  }

  @Test
  public void columnsTabShowsColumnTypesAndOpensAColumn() throws Exception {
    start();
    click(R.id.tv_main_columns);
    View columns = main.findViewById(R.id.pull_specialcolumn_listview);
    shows(columns, "流程研究院");
    // Switching column type replaces the rows, so the first type's title must disappear.
    click(R.id.tv_theorytoolcolumn);
    shows(columns, "流程方法论");
    assertFalse(Screens.texts(columns).contains("流程研究院"));
    // The same ListView serves every column type, so this reference is reused for the self columns
    // below.
    ListView list = main.specialColumnListView;
    list.performItemClick(list.getChildAt(0), 0, 0);
    Intent opened = nextStarted();
    assertEquals(SpecialColumnListActivity.class.getName(), opened.getComponent().getClassName());
    click(R.id.tv_selfcolumn);
    // A full page holds 20 columns and the next page adds one, so More brings the count to 21.
    Screens.waitUntil("a full page", () -> main.specialColumns != null
        && main.specialColumns.size() == 20);
    click(R.id.btn_queryMore_specialcolumn);
    Screens.waitUntil("the next page", () -> main.specialColumns.size() == 21);
    list.performItemClick(list.getChildAt(0), 0, 0);
    // A self column passes its parent menu to the next screen, with the title R.string.selfcolumn.
    assertEquals(main.getString(R.string.selfcolumn), ((SpecialColumn) nextStarted()
        .getSerializableExtra("CURRENTPARENTMENU")).getTitle());
    main.specialColumnListView.setSelection(0);
    Screens.waitUntil("the top", () -> main.specialColumnListView.getFirstVisiblePosition() == 0);
    Screens.pullDown(main.specialColumnPullList);
    Screens.waitUntil("a fresh first page", () -> main.specialColumns != null
        && main.specialColumns.size() == 20);
  }

  @Test
  public void subscribeTabNeedsLoginThenShowsSubscriptions() throws Exception {
    start();
    // While logged out, the subscribe tab opens LoginActivity instead of showing subscriptions.
    click(R.id.tv_main_subscribe);
    assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    storeCredentials();
    // Finishing and launching again makes the app read the credentials stored just before, as it
    // does at start in storedCredentialsLogInAtStart.
    main.finish();
    start();
    Screens.waitUntil("login", () -> AppConfig.loginState == 1);
    click(R.id.tv_main_subscribe);
    shows(main.findViewById(R.id.pull_subscribe_listview), "流程研究院第1篇");
    click(R.id.tv_subscribewordcolumn);
    View words = main.findViewById(R.id.lv_subscribeword);
    shows(words, "专栏 | 流程方法论");
    // Screens.withText finds the view showing this text. Clicking it opens column c3, with its
    // parent column in the intent.
    Screens.withText(words, "专栏 | 流程方法论").performClick();
    Intent column = nextStarted();
    assertEquals(SpecialColumnListActivity.class.getName(), column.getComponent().getClassName());
    assertEquals("c3", ((SpecialColumn) column.getSerializableExtra("CURRENTMENU")).getId());
    assertEquals("理论工具专栏",
        ((SpecialColumn) column.getSerializableExtra("CURRENTPARENTMENU")).getTitle());
    // Back on the information column, the pull starts a reload. The header is REFRESHING right
    // after the gesture and returns to RESET once the reload completes.
    click(R.id.tv_informationcolumn);
    Screens.pullDown(main.subscribePullList);
    assertEquals(State.REFRESHING, main.subscribePullList.getHeaderLoadingLayout().getState());
    Screens.waitUntil("the reloaded subscriptions",
        () -> main.subscribePullList.getHeaderLoadingLayout().getState() == State.RESET);
  }

  @Test
  public void searchSavesHistoryNewestFirstAndOpensResults() throws Exception {
    start();
    click(R.id.tv_header_search);
    EditText input = (EditText) main.findViewById(R.id.et_search_content);
    // Eleven searches is one more than the history keeps. The history holds 10 entries, newest
    // first, so 流程11 heads it and 流程1 is dropped.
    for (int i = 1; i <= 11; i++) {
      input.setText("流程" + i);
      click(R.id.btn_search);
    }
    LinkedList<?> history = (LinkedList<?>) AppUtils.readObjectFromPrefs(AppUtils.searchHistoryKey, main);
    assertEquals(10, history.size());
    assertEquals("流程11", history.get(0));
    // The intent read here is the one for 流程11, the last search. Clearing the rest leaves the
    // queue empty for the null check below.
    Intent opened = nextStarted();
    shadowOf(main).clearNextStartedActivities();
    assertEquals(MoreColumnListActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("流程11", ((Menu) opened.getSerializableExtra("CURRENTMENU")).getText());
    input.setText("");
    // An empty query shows a toast and starts no activity.
    click(R.id.btn_search);
    assertEquals("查询内容不能为空!", ShadowToast.getTextOfLatestToast());
    assertEquals(null, nextStarted());
  }

  @Test
  public void historyRowOpensItsSearchAndSwipeDeletesIt() throws Exception {
    start();
    click(R.id.tv_header_search);
    EditText input = (EditText) main.findViewById(R.id.et_search_content);
    input.setText("理论");
    click(R.id.btn_search);
    input.setText("工具");
    click(R.id.btn_search);
    shadowOf(main).clearNextStartedActivities();
    SwipeListView rows = (SwipeListView) main.findViewById(R.id.swipe_lv_article);
    // Measuring at 480 wide and laying out by hand gives the rows real positions, so touches at
    // given coordinates land on them.
    rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
    rows.layout(0, 0, 480, rows.getMeasuredHeight());
    // Row 0 holds 工具, the newer of the two searches.
    View first = rows.getChildAt(0);
    float y = first.getTop() + first.getHeight() / 2f;
    // A down and an up at one spot with no move is a tap on the row's front, which opens that
    // search.
    touch(rows, MotionEvent.ACTION_DOWN, 200, y);
    touch(rows, MotionEvent.ACTION_UP, 200, y);
    assertEquals("工具", ((Menu) nextStarted().getSerializableExtra("CURRENTMENU")).getText());
    // A drag from x=400 to x=100 goes well past the touch slop and covers more than a quarter of
    // the 480 width, so the row opens with its front slid left.
    touch(rows, MotionEvent.ACTION_DOWN, 400, y);
    touch(rows, MotionEvent.ACTION_MOVE, 300, y);
    touch(rows, MotionEvent.ACTION_MOVE, 100, y);
    touch(rows, MotionEvent.ACTION_UP, 100, y);
    // A tap near the right edge of the opened row reaches its back view and deletes that entry,
    // leaving only 理论 in the stored history.
    touch(rows, MotionEvent.ACTION_DOWN, 460, y);
    touch(rows, MotionEvent.ACTION_UP, 460, y);
    LinkedList<?> history = (LinkedList<?>) AppUtils.readObjectFromPrefs(AppUtils.searchHistoryKey, main);
    assertEquals("[理论]", history.toString());
    // The clear-all button empties the stored history.
    click(R.id.btn_cleanAllSearchHis);
    history = (LinkedList<?>) AppUtils.readObjectFromPrefs(AppUtils.searchHistoryKey, main);
    assertTrue(history.isEmpty());
  }

  private static void touch(View view, int action, float x, float y) {
    // Down time and event time are both the current uptime, with no meta state. Each call sends a
    // single-pointer event.
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
  }

  @Test
  public void carouselTurnsByItselfAndOpensTheAdvert() throws Exception {
    start();
    ViewPager pager = main.imageViewPager;
    // A null adapter means no adverts yet. Waiting for one gives a starting page to compare
    // against.
    Screens.waitUntil("the adverts", () -> pager.getAdapter() != null);
    int first = pager.getCurrentItem();
    // The carousel advances one page on its own, and the second indicator dot turns selected.
    Screens.waitUntil("the carousel to turn", () -> pager.getCurrentItem() == first + 1);
    assertEquals(R.drawable.point_selected,
        shadowOf(main.findViewById(R.id.point2).getBackground()).getCreatedFromResId());
    View page = pager.getChildAt(0);
    // Tapping the advert picture opens its link with ACTION_VIEW.
    page.findViewById(R.id.iv_activityPic).performClick();
    Intent opened = nextStarted();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertTrue(opened.getDataString().startsWith("https://www.portal.example/ad/1/"));
  }

  @Test
  public void newerEditionOffersTheUpdateWhichDownloadsAndInstalls() throws Exception {
    // Opts in to the update dialog for this test, since setUp set the flag to false.
    AppState.updateDialogShowing = true;
    start();
    Screens.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs the work the click posted to the main looper, which starts UpdateService.
    ShadowLooper.idleMainLooper();
    Intent service = shadowOf(main).getNextStartedService();
    assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
    // Robolectric only records started services, so the test creates the service and calls
    // onStartCommand itself. Storage is reported as mounted first, so the service sees mounted
    // external storage.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    UpdateService update = Robolectric.buildService(UpdateService.class, service).create().get();
    update.onStartCommand(service, 0, 1);
    // The download runs in the background, so the test waits until the service starts the package
    // installer.
    Screens.waitUntil("the installer", () -> shadowOf(update).peekNextStartedActivity() != null);
    Intent install = shadowOf(update).getNextStartedActivity();
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The file the installer is pointed at must hold exactly the bytes the server sent for the
    // update package.
    String apk = Files.readString(new File(install.getData().getPath()).toPath());
    assertEquals("stand-in package /files/seldero-1.1.apk", apk);
  }

  @Test
  public void cancellingTheUpdateStopsFurtherChecks() throws Exception {
    AppState.updateDialogShowing = true;
    start();
    Screens.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    // The neutral button cancels the update. Afterwards the static flag is false.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(AppState.updateDialogShowing);
  }

  @Test
  public void loginIconMoreAndHandBacksNavigate() throws Exception {
    start();
    click(R.id.tv_login);
    assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    click(R.id.tv_morecolumn);
    assertEquals(MoreColumnActivity.class.getName(), nextStarted().getComponent().getClassName());
    // The logged-in state is the static AppConfig.loginState, set directly here instead of through
    // a login. With it set, the same icon opens PersonCenterActivity.
    AppConfig.loginState = 1;
    click(R.id.tv_login);
    assertEquals(PersonCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    // A new intent that names a menu switches the list to that menu's articles. One with JUMPTYPE
    // 1 opens the search panel.
    main.onNewIntent(new Intent().putExtra("MENUNAME", "工具").putExtra("MENUID", "m3"));
    shows(main.mainListView, "流程建模工具对比");
    main.onNewIntent(new Intent().putExtra("JUMPTYPE", 1));
    assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search_column).getVisibility());
  }
}
