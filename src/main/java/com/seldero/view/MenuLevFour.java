/*
 * Builds a three-column grid of toggle cells for a list of menus, padding the list with blank Menu
 * objects so that the last row is full. Each cell starts orange, and its id is appended to the
 * static MyColumnActivity.selectedItems, when a type "0" order in MyColumnActivity.orders has the
 * same menu id; otherwise it starts white. A tap looks for a selectedItems entry whose "mysubids"
 * equals the cell's id, then either removes it and turns the cell white, or adds one and turns it
 * orange. The two static lists in MyColumnActivity are the shared state, so orders should be
 * loaded before setMenuThreeView runs.
 */
package com.seldero.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldero.R;
import com.seldero.activity.MyColumnActivity;
import com.seldero.bean.Menu;
import com.seldero.bean.Order;
import com.seldero.util.LogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Three-column grid of fourth-level menus. Tapping a cell toggles its entry in
 * MyColumnActivity.selectedItems and switches its background between white and orange.
 */
public class MenuLevFour extends LinearLayout {

	private Context context;
	/**
	 * Holds the loop index while the grid is built; each cell reads its Menu through it, and the
	 * click listener captures that Menu, not this field.
	 */
	private int ClickNum;
	LinearLayout ll_menuthreecontent;
	public boolean nFal = false;
	private List<Menu> menuList;

	public MenuLevFour(Context context) {
		this(context, null);
		this.context = context;
	}

	public MenuLevFour(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.menulevthree, this, true);
		ll_menuthreecontent = (LinearLayout) findViewById(R.id.ll_menuthreecontent);
		initInfo(context);
	}

	/***
	 * 四级Menu查找我的订阅，判断是否已添加进去
	 */
	final boolean checkIsAdd(Menu menu) {
		boolean flag = false;
		// Linear scan that stops at the first entry whose "mysubids" value equals the menu id; a
		// true result means the menu is currently selected.
		for (int j = 0; j < MyColumnActivity.selectedItems.size(); j++) {
			if (MyColumnActivity.selectedItems.get(j).get("mysubids").equals(menu.getId())) {
				flag = true;
				LogUtil.debug("chenggs", "checkIsAdd:" + flag);
				break;
			}
		}

		return flag;
	}

	private void initInfo(Context context) {
		this.context = context;
	}

	/***
	 * 判断该Menu是否在我的订阅中
	 */
	private boolean initSubscribeView(Menu currentMenu) {
		// With no orders loaded, nothing counts as subscribed and every cell starts white.
		if (MyColumnActivity.orders == null) {
			return false;
		}
		for (int i = 0; i < MyColumnActivity.orders.size(); i++) {
			Order order = MyColumnActivity.orders.get(i);
			// Only orders of type "0" are matched against the menu id; orders of any other type
			// are ignored here.
			if ("0".equals(order.getType())) {
				if (currentMenu.getId().equals(order.getMenuId())) {
					return true;
				}
			}
		}
		return false;
	}

	/***
	 * 切换订阅状态：已添加则移除并设为白色，否则添加并设为橘黄色
	 */
	final void setButtonState(boolean isAdd, TextView view, Menu menu) {
		// isAdd is the result of checkIsAdd, so a selected cell is deselected and an unselected
		// one is selected; removal stops after the first matching entry.
		if (isAdd) {
			view.setBackgroundResource(R.drawable.button_bg_white);
			for (int i = 0; i < MyColumnActivity.selectedItems.size(); i++) {
				if (MyColumnActivity.selectedItems.get(i).get("mysubids")
						.equals(menu.getId())) {
					MyColumnActivity.selectedItems.remove(i);
					break;
				}
			}
		} else {
			view.setBackgroundResource(R.drawable.button_bg_orange);
			// New entries carry the menu id under "mysubids" and the fixed value "0" under
			// "mynames", the same shape used during the initial build.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("mysubids", menu.getId());
			map.put("mynames", "0");
			MyColumnActivity.selectedItems.add(map);
		}
	}

	public void setMenuThreeView(List<Menu> menuList, final Menu menu) {

		// A null or empty list adds no rows and leaves the container as it is.
		if (menuList == null || menuList.size() <= 0) {
			return;
		}

		this.menuList = menuList;

		LinearLayout RowItemLL = null;
		int columnNum = 3;
		final int cl = columnNum;
		// 补齐空Menu，使最后一行满列
		int temp = cl - this.menuList.size() % cl;
		// For example, 7 menus give 7 % 3 = 1 and temp = 2, so two blank menus are appended to the
		// list that was passed in, making 9 cells in 3 rows; 6 menus would give temp = 3, which is
		// reset to 0.
		if (this.menuList.size() % cl == 0) {
			temp = 0;
		}
		for (int i = 0; i < temp; i++) {
			Menu menu2 = new Menu();
			this.menuList.add(menu2);
		}
		for (int i = 0; i < this.menuList.size(); i++) {
			this.ClickNum = i;
			// A new row starts at indices 0, 3, 6 and so on, and the next three cells are added to
			// it.
			if (i % cl == 0) {
				RowItemLL = new LinearLayout(context);
				RowItemLL.setWeightSum(columnNum);
				LayoutParams lly = new LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				RowItemLL.setLayoutParams(lly);
				ll_menuthreecontent.addView(RowItemLL);
			}
			final TextView tv = new TextView(context);
			 final Menu menu1 = this.menuList.get(ClickNum);
			if (!TextUtils.isEmpty(menu1.getText())) {
				tv.setText("" + menu1.getText());
			} else {
				// Padding menus have no text, so they are made INVISIBLE rather than GONE and
				// still hold their third of the row.
				tv.setVisibility(View.INVISIBLE);
			}
			// Width 0 with weight 1 inside a row whose weightSum is 3 gives each cell one third of
			// the row width.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT, 1);
			layoutParams.setMargins(10, 10, 10, 10);
			tv.setLayoutParams(layoutParams);
			// Cells already subscribed are registered in selectedItems while the grid is built, so
			// a later tap finds them there and deselects them.
			if (initSubscribeView(menu1)) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("mysubids", menu1.getId());
				map.put("mynames", "0");
				MyColumnActivity.selectedItems.add(map);
				tv.setBackgroundResource(R.drawable.button_bg_orange);
			} else {
				tv.setBackgroundResource(R.drawable.button_bg_white);
			}
			tv.setTextColor(context.getResources().getColor(
					R.color.textcolor_four));
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 10, 0, 10);
			// getDimensionPixelSize already returns pixels, so the size is applied in
			// COMPLEX_UNIT_PX so that it is not scaled a second time.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimensionPixelSize(R.dimen.text_size_3));
			tv.setSingleLine(true);
			tv.setEllipsize(TruncateAt.END);
			RowItemLL.addView(tv);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtil.debug("chenggs", "点击的Menu" + menu1.getText());
					LogUtil.debug("chenggs", "点击的Menu" + menu1.getId());
					LogUtil.debug("chenggs", "点击的Menu所属Menu" + menu.getId());
					LogUtil.debug("chenggs", "点击的Menu所属Menu" + menu.getText());
					// The state is read from selectedItems at tap time, not from the cell's
					// colour, so the list stays authoritative.
					boolean isAdd = checkIsAdd(menu1);
					setButtonState(isAdd, tv, menu1);
				}
			});
		}
	}
}
