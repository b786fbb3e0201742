/*
 * Applies results posted as messages, switching on msg.what to update MainActivity's lists,
 * adapters, ad carousel, login state and loading dialog. List results are appended to the
 * activity's lists and page counters. A refresh listener must therefore null the list and adapter
 * and zero the counter before it can start over. The carousel cases share one routine that starts
 * the pager at a large multiple of the ad count, and message 35 then steps it forward one page at
 * a time.
 */
package com.seldero.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.seldero.R;
import com.seldero.adapter.AdPagerAdapter;
import com.seldero.adapter.ArticleListAdapter;
import com.seldero.adapter.SpecialColumnListAdapter;
import com.seldero.api.AppConfig;
import com.seldero.app.AppState;
import com.seldero.bean.Article;
import com.seldero.bean.Menus;
import com.seldero.bean.SubscribeMain;
import com.seldero.util.AppUtils;
import com.seldero.util.LoadingDialog;
import com.seldero.util.LogUtil;
import com.seldero.view.SubscribeWordView;

import java.util.ArrayList;
import java.util.List;

final class MainActivityHandler extends Handler {
	final MainActivity activity;
	
	MainActivityHandler(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		List list;
		super.handleMessage(msg);
		switch (msg.what) {
		case 115:
			// checkAppVersion runs only while the update flag is set. UpdateCancelListener clears
			// that flag, after which this message does nothing.
			if (AppState.updateDialogShowing)
				this.activity.checkAppVersion();
			break;
		case 20:
			// Menus live in static fields, so they outlive this activity instance. A null result
			// nulls menus but leaves the old menuList and subMenuList in place.
			MainActivity.menus = (Menus) msg.obj;
			if (MainActivity.menus != null) {
				MainActivity.menuList = MainActivity.menus.getMenus();
				MainActivity.subMenuList = MainActivity.menus.getZlmenus();
				// A menu load starts here only when one was flagged pending and a menu name is
				// known. The flag is cleared before the lookup, so a later menu message does not
				// repeat it.
				if (this.activity.menuLoadPending) {
					if (!TextUtils.isEmpty(this.activity.currentMenuName)) {
						MainActivity.clearMenuLoadPending(this.activity);
						this.activity.currentMenuId = MainActivity
								.findMenuIdByText(this.activity.currentMenuName);
						LogUtil.debug("devtag", "menuId:"
								+ this.activity.currentMenuId);
						MainActivity.resetCurrentMenu(this.activity,
								this.activity.currentMenuId);
						try {
							if (AppUtils.isNetworkConnected(this.activity.context)) {
								// If the lookup returns null, no article request is made and the
								// loading dialog is only closed.
								if (this.activity.currentMenuId != null) {
									MainActivity.requestLoad(this.activity, 9);
								} else {
									LoadingDialog.dismissDialog();
								}
							} else {
								LoadingDialog.dismissDialog();
								AppUtils.showToast(this.activity.context, "请检查网络!");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			break;
		case 8:
			LoadingDialog.dismissDialog();
			// A null message object is handled like an empty page: the list is not made visible
			// and the more button is hidden.
			list = null;
			if (msg.obj != null) {
				list = (List) msg.obj;
			}
			LogUtil.debug("devtag", "文章查询返回刷新ui");
			// The pull indicator is ended and the refresh time updated even for an empty result,
			// so every pull finishes.
			this.activity.mainPullList.onPullDownRefreshComplete();
			MainActivity.updateRefreshTime(this.activity, this.activity.mainPullList);
			if (list != null && list.size() > 0) {
				this.activity.mainListView.setVisibility(View.VISIBLE);
				// articlePage counts the articles loaded so far and is passed to getArticleUrl by
				// request type 9. It grows by the number actually returned, not by
				// articlePageSize.
				this.activity.articlePage += list.size();
				if (this.activity.articleList != null) {
					this.activity.articleList.addAll(list);
				} else {
					this.activity.articleList = new ArrayList<Article>();
					this.activity.articleList.addAll(list);
				}

				// The adapter is built once over articleList. Later pages reach it by being
				// appended to that same list, followed by notifyDataSetChanged.
				if (this.activity.mainArticleAdapter == null) {
					this.activity.mainArticleAdapter = new ArticleListAdapter(
							this.activity.context, this.activity.articleList,
							this.activity.handler);
				} else {
					this.activity.mainArticleAdapter.notifyDataSetChanged();
				}
				this.activity.mainListView.setAdapter(this.activity.mainArticleAdapter);
				
				// After the increment, articlePage minus the page size equals the old count, which
				// is the index of the first new row. With 20 loaded and 10 more arriving, the list
				// jumps to row 20.
				if (this.activity.articlePage - list.size() >= 0 && this.activity.articlePage
						- list.size() < this.activity.articleList.size()) {
					LogUtil.debug("devtag", "start-articlesTemp.size():"
							+ (this.activity.articlePage - list.size()));
					this.activity.mainListView.setSelection(this.activity.articlePage
							- list.size());
				}
				this.activity.mainListView.setFocusable(false);
				this.activity.mainListView
				.setOnItemClickListener(new ArticleItemClickListener(this));
			}
			// Only a full page shows the more button. With articlePageSize 10, a page of 10 shows
			// it and a page of 7 hides it.
			if (list != null && list.size() == this.activity.articlePageSize) {
				this.activity.queryMoreButton.setVisibility(View.VISIBLE);
			} else {
				this.activity.queryMoreButton.setVisibility(View.GONE);
			}
			break;
		case 3:
			LoadingDialog.dismissDialog();
			// A failed query ends the pull on all three lists, because the handler cannot tell
			// which one was refreshing.
			this.activity.mainPullList.onPullDownRefreshComplete();
			this.activity.specialColumnPullList.onPullDownRefreshComplete();
			this.activity.subscribePullList.onPullDownRefreshComplete();
			AppUtils.showToast(this.activity.context, "查询失败！");
			break;
			
		case 19:
			// Follows the same flow as the article case, but for special columns with their own
			// counter, page size and more button. The first new row is selected the same way.
			LoadingDialog.dismissDialog();
			this.activity.specialColumnPullList.onPullDownRefreshComplete();
			MainActivity.updateRefreshTime(this.activity, this.activity.specialColumnPullList);
			list = null;
			if (msg.obj != null) {
				list = (List) msg.obj;
			}
			if (list != null && list.size() > 0) {
				this.activity.specialColumnListView.setVisibility(View.VISIBLE);
				this.activity.specialColumnPage += list.size();
				if (this.activity.specialColumns != null) {
					this.activity.specialColumns.addAll(list);
				} else {
					this.activity.specialColumns = new ArrayList<>();
					this.activity.specialColumns.addAll(list);
				}

				if (this.activity.specialColumnAdapter == null) {
					this.activity.specialColumnAdapter = new SpecialColumnListAdapter(
							this.activity.context, this.activity.specialColumns,
							this.activity.handler);
				} else {
					this.activity.specialColumnAdapter.notifyDataSetChanged();
				}
				this.activity.specialColumnListView.setAdapter(this.activity.specialColumnAdapter);
				
				if (this.activity.specialColumnPage - list.size() >= 0 && this.activity.specialColumnPage
						- list.size() < this.activity.specialColumns.size()) {
					this.activity.specialColumnListView.setSelection(this.activity.specialColumnPage
							- list.size());
				}
				this.activity.specialColumnListView.setFocusable(false);
				this.activity.specialColumnListView
				.setOnItemClickListener(new SpecialColumnItemClickListener(this));
			}
			if (list != null && list.size() == this.activity.specialColumnPageSize) {
				this.activity.queryMoreSpecialButton.setVisibility(View.VISIBLE);
			} else {
				this.activity.queryMoreSpecialButton.setVisibility(View.GONE);
			}
			break;

		// Messages 36 and 37 show and hide the jump-to-top button.
		case 36:
			this.activity.jumpTopButton.setVisibility(View.VISIBLE);
			break;
		case 37:
			this.activity.jumpTopButton.setVisibility(View.GONE);
			break;

		// Carousel cases 1, 4, 5, 6 and 7 run identical code. A null or empty list leaves the
		// current pager adapter untouched.
		case 1: {//轮播
			this.activity.adList = (List) msg.obj;
			if (this.activity.adList != null && this.activity.adList.size() > 0) {
				AdPagerAdapter adapter = new AdPagerAdapter(this.activity.context,
						this.activity.adList);
				this.activity.imageViewPager.setAdapter(adapter);
				// With 3 ads, the pager opens at item 30000, which the page listener reduces by
				// modulo to ad 0. adStartPosition starts at the same item.
				this.activity.imageViewPager.setCurrentItem(this.activity.adList.size()
						* 10000);
				this.activity.adStartPosition = this.activity.adList.size()
						* 10000;
				MainActivity.maximizeAdIndex(this.activity);
				MainActivity.showAdPage(this.activity);
			}
			break;
		}
			
		case 80:
			LoadingDialog.dismissDialog();
			// Only this login result changes state: loginState becomes 1 and the login button gets
			// a new background. Messages 81 and 82 only close the loading dialog.
			AppConfig.loginState = 1;
			this.activity.loginText.setBackgroundResource(R.drawable.med);
			break;
		case 81:
			LoadingDialog.dismissDialog();
			break;
		case 82:
			LoadingDialog.dismissDialog();
			break;
			
		case 4: {
			this.activity.adList = (List) msg.obj;
			if (this.activity.adList != null && this.activity.adList.size() > 0) {
				AdPagerAdapter adapter = new AdPagerAdapter(this.activity.context,
						this.activity.adList);
				this.activity.imageViewPager.setAdapter(adapter);
				this.activity.imageViewPager.setCurrentItem(this.activity.adList.size()
						* 10000);
				this.activity.adStartPosition = this.activity.adList.size()
						* 10000;
				MainActivity.maximizeAdIndex(this.activity);
				MainActivity.showAdPage(this.activity);
			}
			break;
		}
			
		case 5: {
			this.activity.adList = (List) msg.obj;
			if (this.activity.adList != null && this.activity.adList.size() > 0) {
				AdPagerAdapter adapter = new AdPagerAdapter(this.activity.context,
						this.activity.adList);
				this.activity.imageViewPager.setAdapter(adapter);
				this.activity.imageViewPager.setCurrentItem(this.activity.adList.size()
						* 10000);
				this.activity.adStartPosition = this.activity.adList.size()
						* 10000;
				MainActivity.maximizeAdIndex(this.activity);
				MainActivity.showAdPage(this.activity);
			}
			break;
		}
			
		case 6: {
			this.activity.adList = (List) msg.obj;
			if (this.activity.adList != null && this.activity.adList.size() > 0) {
				AdPagerAdapter adapter = new AdPagerAdapter(this.activity.context,
						this.activity.adList);
				this.activity.imageViewPager.setAdapter(adapter);
				this.activity.imageViewPager.setCurrentItem(this.activity.adList.size()
						* 10000);
				this.activity.adStartPosition = this.activity.adList.size()
						* 10000;
				MainActivity.maximizeAdIndex(this.activity);
				MainActivity.showAdPage(this.activity);
			}
			break;
		}
			
		case 7: {
			this.activity.adList = (List) msg.obj;
			if (this.activity.adList != null && this.activity.adList.size() > 0) {
				AdPagerAdapter adapter = new AdPagerAdapter(this.activity.context,
						this.activity.adList);
				this.activity.imageViewPager.setAdapter(adapter);
				this.activity.imageViewPager.setCurrentItem(this.activity.adList.size()
						* 10000);
				this.activity.adStartPosition = this.activity.adList.size()
						* 10000;
				MainActivity.maximizeAdIndex(this.activity);
				MainActivity.showAdPage(this.activity);
			}
			break;
		}
			
		// A null subscription result keeps the previously held subscribeMain, so the word view
		// below is rebuilt from it; its articles, already listed, are not added again.
		case 33:
			LoadingDialog.dismissDialog();
			this.activity.subscribePullList.onPullDownRefreshComplete();
			MainActivity.updateRefreshTime(this.activity, this.activity.subscribePullList);
			SubscribeMain subscribeMainTemp = (SubscribeMain) msg.obj;
			if (subscribeMainTemp != null) {
				this.activity.subscribeMain = subscribeMainTemp;
			}
			// The reload flag is consumed once. Old subscription rows are cleared only when an
			// adapter already exists.
			if (AppConfig.reloadSubscriptions) {// 清空文章缓存
				AppConfig.reloadSubscriptions = false;
				if (this.activity.articleAdapter != null) {
					this.activity.articleAdapter.removeAllView();
					this.activity.moreArticles.clear();
				}
			}

			if (this.activity.subscribeMain != null) {
				List<Article> moreTemp = activity.subscribeMain.getArticleList();
				if (subscribeMainTemp != null && moreTemp != null && moreTemp.size() > 0) {
					if (activity.moreArticles != null) {
						activity.moreArticles.addAll(moreTemp);
					} else {
						activity.moreArticles = new ArrayList<Article>();
						activity.moreArticles.addAll(moreTemp);
					}
					// The adapter wraps moreArticles once; later results reach it through that
					// list and notifyDataSetChanged.
					if (activity.articleAdapter == null) {
						this.activity.articleAdapter = new ArticleListAdapter(
								this.activity.context, this.activity.moreArticles,
								this.activity.handler);
					} else {
						this.activity.articleAdapter.notifyDataSetChanged();
					}
					this.activity.subscribeListView.setAdapter(this.activity.articleAdapter);
					this.activity.subscribeListView.setFocusable(false);
					this.activity.subscribeListView
					.setOnItemClickListener(new SubscribeArticleClickListener(this));
					activity.queryMoreSpecialButton.setVisibility(View.GONE);
				}
				// The word view is rebuilt from subscribeMain on every result. The old one is
				// emptied and the layout cleared before the new one is added, so only one word
				// view is shown.
				if (this.activity.subscribeWordView == null) {
					this.activity.subscribeWordView = new SubscribeWordView(
							this.activity.context);
					this.activity.subscribeWordView
					.setMenuThreeView(this.activity.subscribeMain);
					this.activity.subscribeWordLayout
							.addView(this.activity.subscribeWordView);
				} else {
					this.activity.subscribeWordView.removeAllViews();
					this.activity.subscribeWordLayout.removeAllViews();
					this.activity.subscribeWordView = new SubscribeWordView(
							this.activity.context);
					this.activity.subscribeWordView
					.setMenuThreeView(this.activity.subscribeMain);
					this.activity.subscribeWordLayout
							.addView(this.activity.subscribeWordView);
				}
			} else {
				LogUtil.debug("devtag", "返回订阅为空");
			}
			break;
			
		case 35:
			// Each tick moves the carousel one page until adStartPosition reaches adIndex minus 1,
			// then stops the scroller. With adIndex 30005, it advances up to item 30004.
			if (activity.adStartPosition < activity.adIndex - 1) {
				activity.adStartPosition++;
				activity.imageViewPager.setCurrentItem(activity.adStartPosition);
			} else {
				activity.adScroller.stop();
			}
			break;
		default:
			break;
		}
	}
}
