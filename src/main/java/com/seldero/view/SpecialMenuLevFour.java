/*
 * Builds a three-column grid of toggle buttons, one per column in the list given to
 * setMenuThreeView, and keeps the shared static MyColumnActivity.selectedItems in step with what
 * is chosen. While drawing, initSubscribeView checks MyColumnActivity.orders for a matching type
 * "1" order. A column with such an order counts as subscribed: its button starts orange and its id
 * is added to selectedItems. A click asks checkIsAdd whether the id is already in selectedItems
 * and passes the answer to setButtonState, which flips the colour and removes or adds the entry.
 */
package com.seldero.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldero.R;
import com.seldero.activity.MyColumnActivity;
import com.seldero.bean.Order;
import com.seldero.bean.SpecialColumn;
import com.seldero.util.LogUtil;

import java.util.HashMap;
import java.util.List;

//按每行3列绘制可订阅的专栏按钮
public class SpecialMenuLevFour extends LinearLayout {

    private Context context;
    /**
     * Container from the menulevthree layout that receives one horizontal row for every three
     * buttons.
     */
    LinearLayout ll_menuthreecontent;

    public SpecialMenuLevFour(Context context) {
        this(context, null);
        this.context = context;
    }

    public SpecialMenuLevFour(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's children to this view, so the findViewById below must come after
        // it.
        inflate(context, R.layout.menulevthree, this);
        ll_menuthreecontent = (LinearLayout) findViewById(R.id.ll_menuthreecontent);
        initInfo(context);
    }

    private void initInfo(Context context) {
        this.context = context;
    }

    /**
     * Refers to the caller's own list, which setMenuThreeView extends with blank padding columns.
     */
    private List<SpecialColumn> specialColumns;
    private int ClickNum;

    /**
     * Scans the orders in order and stops at the first type "1" order whose menuId equals this
     * column's id. When there is no orders list it returns false.
     */
    private boolean initSubscribeView(SpecialColumn specialColumnTemp) {
        boolean isSubed = false;
        if (MyColumnActivity.orders != null) {

            for (int i = 0; i < MyColumnActivity.orders.size(); i++) {
                Order order = MyColumnActivity.orders.get(i);
                //类型为"1"的订单，其menuId与专栏id相同则表示已订阅
                if ("1".equals(order.getType())) {

                    LogUtil.debug("devuser", "order.getMenuId():" + order.getMenuId());

                    if (specialColumnTemp.getId().equals(order.getMenuId())) {
                        isSubed = true;
                        break;
                    }
                }
            }
        }

        return isSubed;
    }

    /**
     * 此方法负责设置按钮的状态
     *
     * @param isSubed           此栏目是否已加入选中列表
     * @param button            对应的按钮
     * @param specialColumnTemp 对应的专栏
     */
    final void setButtonState(boolean isSubed, TextView button, SpecialColumn specialColumnTemp) {
        // isSubed means the id is already in selectedItems. A click on a chosen button unselects
        // it, and a click on an unchosen one selects it.
        if (isSubed) {
            //已加入，取消选中并从列表移除
            button.setBackgroundResource(R.drawable.button_bg_white);

            // Only the first entry with a matching "mysubids" is removed, so if the same id was
            // added twice, one copy stays in the list.
            for (int i = 0; i < MyColumnActivity.selectedItems.size(); i++) {
                if (MyColumnActivity.selectedItems.get(i).get("mysubids").equals(specialColumnTemp.getId())) {
                    MyColumnActivity.selectedItems.remove(i);
                    break;
                }
            }
        } else {
            //未加入，选中并加入列表
            button.setBackgroundResource(R.drawable.button_bg_orange);
            // Entries use the same keys as the ones added while drawing, so checkIsAdd and the
            // removal loop can find either kind.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("mysubids", specialColumnTemp.getId());
            map.put("mynames", "1");

            MyColumnActivity.selectedItems.add(map);
        }

    }

    /**
     * True as soon as any selectedItems entry has a "mysubids" value equal to the column id. An
     * empty list gives false.
     */
    final boolean checkIsAdd(SpecialColumn specialColumnTemp) {

        boolean isAdd = false;
        for (int i = 0; i < MyColumnActivity.selectedItems.size(); i++) {
            if (MyColumnActivity.selectedItems.get(i).get("mysubids").equals(specialColumnTemp.getId())) {
                isAdd = true;
                LogUtil.debug("devuser", "checkIsAdd:" + true);
                break;
            }
        }
        return isAdd;
    }

    /**
     * Nothing is drawn for a null or empty list. Rows are added to ll_menuthreecontent without
     * removing earlier ones, so each call appends to what is already shown.
     */
    public void setMenuThreeView(List<SpecialColumn> menus, final SpecialColumn parentMenu) {
        if (menus == null || menus.size() <= 0)
            return;

        this.specialColumns = menus;
        LinearLayout linearLayout = null;


        int specilMenuSize = this.specialColumns.size();
        int buLiushu = 0;

        // Number of blank columns needed to fill the last row. For 7 columns, 7 % 3 is 1, giving 2
        // blanks and 9 cells in three rows. For 6 columns the formula yields 3, which the check
        // below resets to 0.
        buLiushu = 3 - specilMenuSize % 3;
        if (specilMenuSize % 3 == 0) {
            buLiushu = 0;
        }
        //注意，SpecialColumn为空
        for (int i = 0; i < buLiushu; i++) {
            SpecialColumn specialColumn = new SpecialColumn();

            specialColumns.add(specialColumn);
        }

        for (int i = 0; i < this.specialColumns.size(); i++) {
            ClickNum = i;
            // Every third index opens a new row, so linearLayout is always set before the first
            // addView below.
            if (i % 3 == 0) {
                linearLayout = new LinearLayout(context);
                linearLayout.setWeightSum(3);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                ll_menuthreecontent.addView(linearLayout);
            }

            final TextView textView = new TextView(context);
            final SpecialColumn specialColumnTemp = this.specialColumns.get(i);


            if (!TextUtils.isEmpty(specialColumnTemp.getTitle())) {
                textView.setText("" + specialColumnTemp.getTitle());
            } else {

                // INVISIBLE rather than GONE keeps the blank cell's space, so the real buttons in
                // the last row stay one third wide.
                textView.setVisibility(View.INVISIBLE);
            }

            // Width 0 with weight 1, inside a row of weightSum 3, gives each cell an equal third
            // of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMargins(10, 10, 10, 10);
            textView.setLayoutParams(layoutParams);
            //判断textView为已订阅状态还是未订阅状态
            if (initSubscribeView(specialColumnTemp)) {
                //已订阅，加入选中列表
                textView.setBackgroundResource(R.drawable.button_bg_orange);
                // Buttons that start as subscribed are registered in selectedItems here, so the
                // first click on them finds the entry and unselects it.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("mysubids", specialColumnTemp.getId());
                map.put("mynames", "1");

                MyColumnActivity.selectedItems.add(map);
            } else {
                //未订阅
                textView.setBackgroundResource(R.drawable.button_bg_white);
            }
            textView.setTextColor(context.getResources().getColor(R.color.textcolor_four));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 10, 0, 10);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_3));
            textView.setSingleLine(true);
            textView.setEllipsize(TruncateAt.END);

            textView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtil.debug("devuser", "点击的specialColumn" + specialColumnTemp.getTitle());
                    LogUtil.debug("devuser", "点击的specialColumn" + specialColumnTemp.getId());
                    LogUtil.debug("devuser", "点击的specialColumn所属specialColumn" + parentMenu.getId());
                    LogUtil.debug("devuser", "点击的specialColumn所属specialColumn" + parentMenu.getTitle());

                    // The state is read fresh from selectedItems on each click rather than stored
                    // on the button.
                    setButtonState(checkIsAdd(specialColumnTemp), textView, specialColumnTemp);

                }
            });

            linearLayout.addView(textView);

        }


    }


}
