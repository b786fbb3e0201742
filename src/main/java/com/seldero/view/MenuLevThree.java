/*
 * Builds the same three-column grid as the fourth-level view, padding the menu list with blank
 * menus so that the last row is full, but draws the cells with a blue background and white text. A
 * tap opens MoreColumnListActivity, passing the tapped menu under "CURRENTMENU" and the parent
 * menu given to setMenuThreeView under "CURRENTPARENTMENU". It then hands the tapped cell to
 * MoreColumnActivity.highlightSelected. The passed list itself gains the padding entries.
 */
package com.seldero.view;

import android.content.Context;
import android.content.Intent;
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
import com.seldero.activity.MoreColumnActivity;
import com.seldero.activity.MoreColumnListActivity;
import com.seldero.bean.Menu;
import com.seldero.util.LogUtil;

import java.util.List;

public class MenuLevThree extends LinearLayout {

	Context context;
	private int ClickNum;
	LinearLayout ll_menuthreecontent;

	private List<Menu> menuList;

	public MenuLevThree(Context context) {
		this(context, null);
		this.context = context;
	}

	public MenuLevThree(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.menulevthree, this, true);
		ll_menuthreecontent = (LinearLayout) findViewById(R.id.ll_menuthreecontent);
		initInfo(context);
	}

	private void initInfo(Context context) {
		this.context = context;
	}

	public void setMenuThreeView(List<Menu> menuList, final Menu menu) {

		// A null or empty list returns without adding any rows.
		if (menuList == null || menuList.size() <= 0) {
			return;
		}

		this.menuList = menuList;

		LinearLayout RowItemLL = null;
		int columnNum = 3;
		final int cl = columnNum;
		// 补齐空Menu，使最后一行满列
		int temp = cl - this.menuList.size() % cl;
		// For example, 5 menus give 5 % 3 = 2 and temp = 1, so one blank menu is appended and
		// there are 6 cells in 2 rows; multiples of 3 add nothing.
		if (this.menuList.size() % cl == 0) {
			temp = 0;
		}
		for (int i = 0; i < temp; i++) {
			Menu menu2 = new Menu();
			this.menuList.add(menu2);

		}
		for (int i = 0; i < this.menuList.size(); i++) {
			this.ClickNum = i;
			// Every third index starts a new row with weightSum 3, which is attached to the
			// content container before its cells are added.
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
				tv.setText(menu1.getText() + "");
			} else {
				// Blank padding cells stay INVISIBLE, so they keep their width and the real cells
				// stay one third wide.
				tv.setVisibility(View.INVISIBLE);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT, 1);
			layoutParams.setMargins(10, 10, 10, 10);
			tv.setLayoutParams(layoutParams);
			tv.setBackgroundColor(context.getResources().getColor(
					R.color.blue_bg));
			tv.setTextColor(context.getResources().getColor(R.color.white));
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 5, 0, 5);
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
					Intent intent = new Intent(context,
							MoreColumnListActivity.class);
					// Both menus travel as intent extras, so Menu must be a type putExtra accepts,
					// Serializable or Parcelable.
					intent.putExtra("CURRENTMENU", menu1);
					intent.putExtra("CURRENTPARENTMENU", menu);
					context.startActivity(intent);
					// Runs after startActivity has been called, with the tapped cell as the view
					// to mark.
					MoreColumnActivity.highlightSelected(tv);
				}
			});
		}
	}
}
