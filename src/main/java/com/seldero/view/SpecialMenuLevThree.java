/*
 * Builds a three-column grid of navigation buttons, one per column in the list given to
 * setMenuThreeView, and pads the last row with invisible blank cells. A click opens
 * SpecialColumnListActivity with the tapped column as "CURRENTMENU" and parentMenu as
 * "CURRENTPARENTMENU", then passes the button to MoreColumnActivity.highlightSelected. Unlike the
 * toggle grid in SpecialMenuLevFour, this view keeps no selection state of its own.
 */
package com.seldero.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldero.R;
import com.seldero.activity.MoreColumnActivity;
import com.seldero.activity.SpecialColumnListActivity;
import com.seldero.bean.SpecialColumn;
import com.seldero.util.LogUtil;

import java.util.List;

//按每行3列绘制专栏菜单
public class SpecialMenuLevThree extends LinearLayout {

    Context context;
    /**
     * Container from the menulevthree layout; each row of three buttons is added to it.
     */
    LinearLayout ll_menuthreecontent;

    public SpecialMenuLevThree(Context context) {
        this(context, null);
        this.context = context;
    }

    public SpecialMenuLevThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.menulevthree, this);
        ll_menuthreecontent = (LinearLayout) findViewById(R.id.ll_menuthreecontent);
        initInfo(context);
    }

    private void initInfo(Context context) {
        this.context = context;
    }

    private List<SpecialColumn> specialColumns;
    private int ClickNum;


    public void setMenuThreeView(List<SpecialColumn> menus, final SpecialColumn parentMenu) {
        if (menus == null || menus.size() <= 0)
            return;

        // Refers to the caller's own list, which the padding loop below extends with blank
        // columns.
        this.specialColumns = menus;
        LinearLayout linearLayout = null;


        int specilMenuSize = this.specialColumns.size();
        int buLiushu = 0;

        // Blanks needed to fill the last row. With 5 columns, 5 % 3 is 2, so 1 blank is added for
        // 6 cells in two rows. A count divisible by 3 would give 3 here and is reset to 0 below.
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
            // A new row of weightSum 3 starts at indices 0, 3, 6 and so on, and is added to the
            // container before its cells.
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

                // Blank padding cells have no title. INVISIBLE keeps their third of the row, so
                // the real buttons keep the same width.
                textView.setVisibility(View.INVISIBLE);
            }

            // Width 0 with weight 1 splits each row into equal thirds, whatever the text length.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMargins(10, 10, 10, 10);
            textView.setLayoutParams(layoutParams);

            textView.setBackgroundColor(context.getResources().getColor(R.color.blue_bg));
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 5, 0, 5);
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
                    // SubscribeWordView uses the same two extra keys when it opens this activity.
                    Intent intent = new Intent(context, SpecialColumnListActivity.class);
                    intent.putExtra("CURRENTMENU", specialColumnTemp);
                    intent.putExtra("CURRENTPARENTMENU", parentMenu);

                    context.startActivity(intent);

                    MoreColumnActivity.highlightSelected(textView);

                }
            });

            linearLayout.addView(textView);

        }


    }


}
