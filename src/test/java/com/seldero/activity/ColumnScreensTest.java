/*
 * Robolectric tests for the column, search, favourite and post-list screens. open builds any of
 * these activities with the three extras they read (current menu, parent and jump type) and stores
 * it in screen. started() reads the next launched Intent from that field, so a test that opens a
 * second activity must reassign screen to inspect the first. List contents load asynchronously, so
 * checks go through shows or Screens.waitUntil. Login is simulated by writing static AppConfig
 * fields, reset before each test.
 */
package com.seldero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seldero.R;
import com.seldero.Screens;
import com.seldero.api.AppConfig;
import com.seldero.bean.Menu;
import com.seldero.bean.SpecialColumn;
import com.seldero.util.LoadingDialog;
import com.seldero.view.pullrefresh.ILoadingLayoutNew;

import java.io.Serializable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColumnScreensTest {
  /**
   * The activity whose launched intents started() returns; every open call overwrites it.
   */
  private Activity screen;

  @Before
  public void setUp() throws Exception {
    Screens.loggedOut();
  }

  /**
   * menu and parent may be null for screens that read neither; both are put as extras either way.
   */
  private <T extends Activity> T open(Class<T> type, Serializable menu, Serializable parent) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
        .putExtra("CURRENTMENU", menu).putExtra("CURRENTPARENTMENU", parent)
        .putExtra("JUMPTYPE", isSearch(menu) ? AppConfig.appVersion : 0);
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    screen = activity;
    return activity;
  }

  /** As in the app, only a search word (a Menu without an id) opens with JUMPTYPE 1. */
  private static boolean isSearch(Serializable menu) {
    // A SpecialColumn or a null menu is never treated as a search, whatever its id.
    return menu instanceof Menu && ((Menu) menu).getId() == null;
  }

  private void shows(View view, String text) {
    Screens.waitUntil(text, () -> Screens.texts(view).contains(text));
  }

  /**
   * Waits for the text first, because clicking before the list fills would find no matching view.
   */
  private void tap(View view, String text) {
    shows(view, text);
    Screens.withText(view, text).performClick();
  }

  private Intent started() {
    return shadowOf(screen).getNextStartedActivity();
  }

  /**
   * performItemClick passes position as both position and id. The check is that an ArticleActivity
   * starts with the expected id in "ARTICLES".
   */
  private void opensArticle(ListView list, int position, String id) {
    list.performItemClick(list.getChildAt(position), position, position);
    Intent article = started();
    assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
    assertEquals(id, article.getStringExtra("ARTICLES"));
  }

  private static Menu menu(String id, String text) {
    Menu menu = new Menu();
    menu.setId(id);
    menu.setText(text);
    return menu;
  }

  private static void logIn(String userId) {
    AppConfig.loginState = 1;
    AppConfig.userId = userId;
  }

  @Test
  public void moreColumnsShowTheThreeGroupsAndOpenAColumn() {
    open(MoreColumnActivity.class, null, null);
    View groups = screen.findViewById(R.id.ll_morecolumn);
    shows(groups, "企业&行业");
    shows(groups, "流程研究院");
    shows(groups, "流程方法论");
    shows(groups, "流程笔记");
    tap(groups, "流程方法论");
    Intent list = started();
    assertEquals(SpecialColumnListActivity.class.getName(), list.getComponent().getClassName());
    // The tapped entry passes its SpecialColumn in CURRENTMENU, here the one with id c3.
    assertEquals("c3", ((SpecialColumn) list.getSerializableExtra("CURRENTMENU")).getId());
  }

  @Test
  public void searchModeShowsMatchesAndColumnModeShowsTheColumn() {
    MoreColumnListActivity search = open(MoreColumnListActivity.class, menu(null, "工具"),
        menu(null, "最新"));
    shows(search.listView, "流程建模工具对比");
    // Every loaded result, not just the visible rows, must contain the search word in its title or
    // body.
    assertTrue(search.articles.stream().allMatch(a -> (a.getTitle() + a.getContent()).contains("工具")));
    opensArticle(search.listView, 0, search.articles.get(0).getId());

    MoreColumnListActivity column = open(MoreColumnListActivity.class, menu("m4", "实践"),
        menu(null, "最新"));
    shows(column.listView, "制造企业流程再造");
    assertEquals(5, column.articles.size());
    // Pull-to-refresh reloads the same column and the count stays at five, so a refresh replaces
    // the list instead of appending to it.
    Screens.pullDown(column.pullRefreshList);
    Screens.waitUntil("the reload", () -> column.articles != null && column.articles.size() == 5);
  }

  @Test
  public void searchListJumpsBackToTop() {
    MoreColumnListActivity search = open(MoreColumnListActivity.class, menu(null, "流程"),
        menu(null, "最新"));
    // More than 20 results make the list long enough to place row 15 at the top.
    Screens.waitUntil("the results", () -> search.articles != null && search.articles.size() > 20);
    View jump = screen.findViewById(R.id.btn_jumptop);
    // setSelection moves without a scroll gesture, yet the jump button must still appear, so its
    // visibility follows the first visible position.
    search.listView.setSelection(15);
    Screens.waitUntil("the jump button", () -> jump.getVisibility() == View.VISIBLE);
    jump.performClick();
    Screens.waitUntil("the top", () -> search.listView.getFirstVisiblePosition() == 0);
  }

  @Test
  public void myColumnsShowTheSubscriptionsAndSubmitTheNewSet() {
    logIn("1");
    open(MyColumnActivity.class, null, null);
    View grid = screen.findViewById(R.id.ll_morecolumn);
    shows(grid, "流程笔记");
    // User 1 starts with c1 and c3 selected; tapping the notes column adds c4, which a fresh
    // activity must show after the save.
    assertEquals("[c1, c3]", selectedIds());
    tap(grid, "流程笔记");
    screen.findViewById(R.id.tv_main).performClick();
    Screens.waitUntil("the saved set", () -> "订阅设置成功!".equals(ShadowToast.getTextOfLatestToast()));
    // A successful save also raises the static reloadSubscriptions flag.
    assertTrue(AppConfig.reloadSubscriptions);
    open(MyColumnActivity.class, null, null);
    shows(screen.findViewById(R.id.ll_morecolumn), "流程笔记");
    assertEquals("[c1, c3, c4]", selectedIds());
  }

  /**
   * Read through the class, not an instance. Sorting makes the string independent of selection
   * order, for example "[c1, c3, c4]".
   */
  private static String selectedIds() {
    return MyColumnActivity.selectedItems.stream().map(item -> item.get("mysubids")).sorted()
        .collect(java.util.stream.Collectors.toList()).toString();
  }

  @Test
  public void myColumnsReportAFailedSubmit() {
    logIn("999");
    open(MyColumnActivity.class, null, null);
    View grid = screen.findViewById(R.id.ll_morecolumn);
    // With nothing selected, submit is stopped by a local toast before any request; after one item
    // is chosen, the request fails and the failure toast appears.
    screen.findViewById(R.id.tv_main).performClick();
    assertEquals("请选择至少一项！", ShadowToast.getTextOfLatestToast());
    tap(grid, "标准化协会");
    screen.findViewById(R.id.tv_main).performClick();
    Screens.waitUntil("the failure", () -> "提交数据失败,请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void specialColumnShowsItsDescriptionAndArticles() {
    SpecialColumn column = new SpecialColumn();
    column.setId("c1");
    SpecialColumn parent = new SpecialColumn();
    parent.setTitle("企业&行业");
    SpecialColumnListActivity list = open(SpecialColumnListActivity.class, column, parent);
    // The column description is shown inside the list, as a header row above the articles.
    shows(list.listView, "机构专栏：研究院的研究成果。");
    shows(list.listView, "流程研究院第1篇");
    Screens.pullDown(list.pullRefreshView);
    Screens.waitUntil("the reload", () -> list.articles != null && list.articles.size() == 2);
    column.setId("c4");
    SpecialColumnListActivity notes = open(SpecialColumnListActivity.class, column, parent);
    // Column c4 has more than one page: the first load holds 20, and the "more" button fetches the
    // remaining 2 for 22.
    Screens.waitUntil("a full page", () -> notes.articles != null && notes.articles.size() == 20);
    assertEquals(View.VISIBLE, notes.queryMoreButton.getVisibility());
    notes.queryMoreButton.performClick();
    Screens.waitUntil("the next page", () -> notes.articles.size() == 22);
    // Points started() back at the first list, since opening notes replaced screen.
    screen = list;
    int header = list.listView.getHeaderViewsCount();
    // Header rows count as positions, so the first article is at index header rather than 0.
    list.listView.performItemClick(list.listView.getChildAt(header), header, header);
    assertEquals(ArticleActivity.class.getName(), started().getComponent().getClassName());
  }

  @Test
  public void searchArticleListShowsResultsInSwipeRows() {
    SerachArticleListActivity list = open(SerachArticleListActivity.class, menu(null, "工具"),
        menu(null, "最新"));
    shows(list.articleList, "流程建模工具对比");
    View row = list.articleList.getChildAt(0);
    assertEquals("", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
    float y = row.getTop() + row.getHeight() / 2f;
    long t = android.os.SystemClock.uptimeMillis();
    // A down and up pair at the row's vertical centre forms a tap sent as raw touches; the swipe
    // list must treat it as a tap, not a swipe, and open the first result.
    list.articleList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
    list.articleList.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y, 0));
    Intent article = started();
    assertEquals(list.articles.get(0).getId(), article.getStringExtra("ARTICLES"));
  }

  @Test
  public void favouritesListTheUsersArticles() throws Exception {
    logIn("1");
    CollectActivity favourites = open(CollectActivity.class, null, null);
    shows(favourites.listView, "年度会议召开");
    Screens.pullDown(favourites.refreshListView);
    Screens.waitUntil("the reload", () -> favourites.articles != null && favourites.articles.size() == 1);
    opensArticle(favourites.listView, 0, "a2");
    // The second refresh runs inside Screens.unreachable and must end with the failure toast;
    // afterwards the pull header must be back in RESET, not left mid-refresh.
    Screens.unreachable(() -> {
      Screens.pullDown(favourites.refreshListView);
      Screens.waitUntil("the failed reload", () -> "查询失败！".equals(ShadowToast.getTextOfLatestToast()));
    });
    assertEquals(ILoadingLayoutNew.State.RESET, favourites.refreshListView.getHeaderLoadingLayout().getState());
  }

  @Test
  public void myPostsDeleteOnlyAfterConfirmation() {
    logIn("1");
    CardActivity posts = open(CardActivity.class, null, null);
    shows(posts.cardList, "理论讲得很清楚。");
    Screens.withText(posts.cardList, "端到端流程的定义").performClick();
    assertEquals("a7", started().getStringExtra("ARTICLES"));
    int before = posts.cardList.getAdapter().getCount();
    View delete = null;
    // Finds the delete control in whichever row shows that comment, so no row order is assumed.
    for (int i = 0; i < posts.cardList.getChildCount(); i++) {
      if (Screens.texts(posts.cardList.getChildAt(i)).contains("理论讲得很清楚。")) {
        delete = posts.cardList.getChildAt(i).findViewById(R.id.card_del);
      }
    }
    delete.performClick();
    Screens.waitUntil("the question", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive) != null);
    Dialog ask = ShadowDialog.getLatestDialog();
    // The negative button cancels, and the adapter count stays the same.
    ask.findViewById(R.id.buttonNegative).performClick();
    assertEquals(before, posts.cardList.getAdapter().getCount());
    delete.performClick();
    // Each delete click opens a new dialog; waiting for one that differs from ask avoids clicking
    // the dismissed dialog.
    Screens.waitUntil("the question again", () -> ShadowDialog.getLatestDialog() != ask);
    ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();
    // Confirming removes exactly one row, and a fresh activity must also no longer list the
    // comment, so the deletion outlives this adapter.
    Screens.waitUntil("the deletion", () -> posts.cardList.getAdapter().getCount() == before - 1);
    assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    CardActivity again = open(CardActivity.class, null, null);
    shows(again.cardList, "写得很好，受益匪浅。");
    assertFalse(Screens.texts(again.cardList).contains("理论讲得很清楚。"));
  }

  @Test
  public void aRefusedRequestClosesTheDialogAndSaysSo() {
    logIn("99"); // a user the stand-in does not hold: it answers 404
    open(CardActivity.class, null, null);
    // Captured right after setup, while the request is still running, so the check below is made
    // on this same dialog once the failure toast appears.
    Dialog loading = LoadingDialog.dialog;
    Screens.waitUntil("the failure toast", () -> "数据请求失败".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(loading.isShowing());
  }
}
