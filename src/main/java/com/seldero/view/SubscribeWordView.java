/*
 * Draws a two-column grid of buttons from the parallel tool-order id and name lists of a
 * SubscribeMain, each labelled with the name after a "专栏 | " prefix. A click opens
 * SpecialColumnListActivity with a column built from that id and name. It also passes a parent
 * column whose only field is the title that queryParSpesMenuName finds in the static
 * MainActivity.subMenuList. The loop has a branch for plain menus that opens
 * MoreColumnListActivity, but menuSize is set to 0, so every index takes the column branch. An odd
 * count gets one invisible cell to fill the last row.
 */
package com.seldero.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldero.R;
import com.seldero.activity.MainActivity;
import com.seldero.activity.MoreColumnListActivity;
import com.seldero.activity.SpecialColumnListActivity;
import com.seldero.bean.Menu;
import com.seldero.bean.SpecialColumn;
import com.seldero.bean.SubscribeMain;
import com.seldero.util.LogUtil;

//绘制订制词的menu
public class SubscribeWordView extends LinearLayout {

    Context context;
    LinearLayout ll_menuthreecontent;
    /**
     * Holds the last object passed to setMenuThreeView; the loop reads both lists through this
     * field.
     */
    private SubscribeMain subscribeMain;

    public SubscribeWordView(Context context) {
        this(context, null);
        this.context = context;
    }

    public SubscribeWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.menulevthree, this);
        ll_menuthreecontent = (LinearLayout) findViewById(R.id.ll_menuthreecontent);
        initInfo(context);
    }

    private void initInfo(Context context) {
        this.context = context;
    }

    //根据菜单id查找其父菜单的名称，找不到时返回空字符串
    private String queryParSpesMenuName(String id) {
        String paMenuId = null;
        if (MainActivity.subMenuList != null) {
            // Two passes over subMenuList: the first finds the menu with this id, and the second
            // finds the menu whose id is that menu's parentId and returns its text. For example,
            // if "b" has parentId "a" and menu "a" has text "News", the result is "News". If the
            // parent is not found, the outer scan carries on, so a later menu with the same id can
            // still give a result.
            for (int i = 0; i < MainActivity.subMenuList.size(); i++) {
                Menu menu = MainActivity.subMenuList.get(i);

                if (id.equals(menu.getId())) {
                    paMenuId = menu.getParentId();
                    if (paMenuId != null) {
                        for (int j = 0; j < MainActivity.subMenuList.size(); j++) {
                            menu = MainActivity.subMenuList.get(j);
                            if (paMenuId.equals(menu.getId())) {
                                return menu.getText();
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns without drawing when subscribeMain is null or has no tool-order ids. Each call
     * appends rows to ll_menuthreecontent rather than replacing them.
     */
    public void setMenuThreeView(SubscribeMain subscribeMain) {
        if (subscribeMain == null)
            return;
        this.subscribeMain = subscribeMain;

        if (subscribeMain.getToolOrdersId() == null || subscribeMain.getToolOrdersId().size() <= 0)
            return;

        LinearLayout ll_line = null;
        int menuSize = 0;
        // The cell count comes from the name list, while ids and names are read by the same index
        // from both lists, so the id list must be at least as long as the name list.
        int specilMenuSize = this.subscribeMain.getToolOrdersName().size();
        LogUtil.debug("devuser", "menuSize:" + menuSize);
        LogUtil.debug("devuser", "specilMenuSize:" + specilMenuSize);

        // With menuSize at 0, allMenusSize equals the name count, and index i - menuSize is simply
        // i.
        int allMenusSize = menuSize + specilMenuSize;

        int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.width_1_80);
        int paddingTB = context.getResources().getDimensionPixelSize(R.dimen.height_1_80);


        for (int i = 0; i < allMenusSize; i++) {

            // Even indices start a new row of weightSum 2, so cells (0,1), (2,3) and so on share a
            // row, and ll_line is set before the first addView.
            if (i % 2 == 0) {
                ll_line = new LinearLayout(context);
                ll_line.setWeightSum(2);
                ll_line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                ll_menuthreecontent.addView(ll_line);
            }

            final TextView tv_title = new TextView(context);
            if (i >= 0 && i < menuSize) {//栏目

                final Menu menuTemp = new Menu();
                final Menu parMenuTemp = new Menu();
                tv_title.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LogUtil.debug("devuser", "1111111111111点击的Menu" + menuTemp.getText());
                        LogUtil.debug("devuser", "1111111111点击的Menu" + menuTemp.getId());
                        LogUtil.debug("devuser", "111111111111点击的Menu所属Menu" + parMenuTemp.getId());
                        LogUtil.debug("devuser", "1111111111111111点击的Menu所属Menu" + parMenuTemp.getText());

                        Intent intent = new Intent(context, MoreColumnListActivity.class);
                        intent.putExtra("CURRENTMENU", menuTemp);
                        intent.putExtra("CURRENTPARENTMENU", parMenuTemp);

                        context.startActivity(intent);

                    }
                });
            } else {//专栏
                // specialColumn is the parent sent as "CURRENTPARENTMENU" and holds only a title.
                // specialColumn1 is the tapped column, with its id and name taken from the lists.
                final SpecialColumn specialColumn = new SpecialColumn();

                final SpecialColumn specialColumn1 = new SpecialColumn();

                specialColumn1.setId((String) this.subscribeMain.getToolOrdersId().get(i - menuSize));
                specialColumn1.setTitle((String) this.subscribeMain.getToolOrdersName().get(i - menuSize));
                // An id whose parent is not found gives an empty title here rather than null.
                specialColumn.setTitle(queryParSpesMenuName((String) this.subscribeMain.getToolOrdersId().get(i - menuSize)));
                tv_title.setText("专栏 | " + (String) this.subscribeMain.getToolOrdersName().get(i - menuSize));
                tv_title.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LogUtil.debug("devuser", "1111点击的specialColumn" + specialColumn1.getTitle());
                        LogUtil.debug("devuser", "111111111点击的specialColumn" + specialColumn1.getId());
                        LogUtil.debug("devuser", "111111点击的specialColumn所属specialColumn" + specialColumn.getId());
                        LogUtil.debug("devuser", "1111111点击的specialColumn所属specialColumn" + specialColumn.getTitle());

                        Intent intent = new Intent(context, SpecialColumnListActivity.class);
                        intent.putExtra("CURRENTMENU", specialColumn1);
                        intent.putExtra("CURRENTPARENTMENU", specialColumn);

                        context.startActivity(intent);
                    }
                });
            }

            LinearLayout.LayoutParams liParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            // The left cell of each row has no left margin. The right cell gets leftMargin from
            // width_1_80 as the gap between the two.
            if (i % 2 == 0) {
                liParams.setMargins(0, 10, 0, 10);
            } else {
                liParams.setMargins(leftMargin, 10, 0, 10);
            }
            tv_title.setLayoutParams(liParams);
            // The padding cell below repeats this styling, so both cells in the last row measure
            // the same.
            tv_title.setBackgroundColor(context.getResources().getColor(R.color.blue_subscribeword_bg));
            tv_title.setTextColor(context.getResources().getColor(R.color.white));
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setPadding(0, paddingTB, 0, paddingTB);
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_3));
            tv_title.setSingleLine(true);
            tv_title.setEllipsize(TruncateAt.END);

            ll_line.addView(tv_title);

        }
        //补齐
        if (allMenusSize % 2 != 0) {
            final TextView tv_title = new TextView(context);
            LinearLayout.LayoutParams liParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            liParams.setMargins(5, 10, 0, 10);
            tv_title.setLayoutParams(liParams);
            tv_title.setBackgroundColor(context.getResources().getColor(R.color.blue_subscribeword_bg));
            tv_title.setTextColor(context.getResources().getColor(R.color.white));
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setPadding(0, paddingTB, 0, paddingTB);
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_3));
            tv_title.setSingleLine(true);
            tv_title.setEllipsize(TruncateAt.END);
            tv_title.setVisibility(View.INVISIBLE);
            // ll_line here is the last row the loop created, which so far holds only the final odd
            // cell.
            ll_line.addView(tv_title);
        }


    }

}
