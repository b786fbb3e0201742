/*
 * Checks that adapters clear what the previous item left when they rebind a recycled row. This
 * covers the read style and loaded picture of articles, search results and columns, and the source
 * or commenter name of cards and comments. Each case binds item 0, passes that row back as
 * convertView for item 1, then inspects the views. Items are built with Gson from small JSON
 * strings, so missing fields stay unset.
 */
package com.seldero.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldero.R;
import com.seldero.bean.Article;
import com.seldero.bean.CardS;
import com.seldero.bean.PL;
import com.seldero.bean.SpecialColumn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list reuses a row's views for another item: nothing of the earlier item may stay. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Gson gson = new Gson();

  /** Binds item 0, lets its picture arrive, then binds item 1 to the same row. */
  private View reuse(BaseAdapter adapter, int picture) {
    // Passing null as convertView makes the adapter inflate a new row.
    View row = adapter.getView(0, null, null);
    ((ImageView) row.findViewById(picture)).setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    // The same row is passed back as convertView, as a list does when it recycles a row.
    return adapter.getView(1, row, null);
  }

  private void assertPlainRow(View row, int title, int picture) {
    // A plain row has a black title and the placeholder mr_small. A leftover read colour or bitmap
    // fails these checks.
    assertEquals(context.getColor(R.color.black), ((TextView) row.findViewById(title)).getCurrentTextColor());
    assertEquals(R.drawable.mr_small,
        shadowOf(((ImageView) row.findViewById(picture)).getDrawable()).getCreatedFromResId());
  }

  @Test
  public void unreadRowsWithoutAPictureLoseTheReadStyleAndPictureOfTheItemBefore() {
    Article read = gson.fromJson("{\"title\":\"已读\",\"filePathMaps\":\"/upload/a1.jpg\"}", Article.class);
    // Item 0 is read and has a picture path, while item 1 is unread and has none, so every part of
    // the style must be reset.
    read.setRead(true);
    Article unread = gson.fromJson("{\"title\":\"未读\"}", Article.class);
    for (BaseAdapter adapter : new BaseAdapter[] {
        new ArticleListAdapter(context, Arrays.asList(read, unread), null),
        new ArticleSearchListAdapter(context, Arrays.asList(read, unread), null)}) {
      assertPlainRow(reuse(adapter, R.id.iv_article), R.id.tv_title, R.id.iv_article);
    }
    SpecialColumn readColumn = gson.fromJson("{\"title\":\"已读\",\"filePath\":\"/upload/c1.jpg\"}", SpecialColumn.class);
    readColumn.setRead(true);
    SpecialColumn column = gson.fromJson("{\"title\":\"未读\"}", SpecialColumn.class);
    assertPlainRow(reuse(new SpecialColumnListAdapter(context, Arrays.asList(readColumn, column), null),
        R.id.iv_sp_column), R.id.tv_sp_column_title, R.id.iv_sp_column);
  }

  @Test
  public void rowsWithoutATitleOrNameShowNoneOfTheItemBefore() {
    // CardS keeps its fields as parallel arrays indexed by row, and the second title is empty.
    CardS cards = gson.fromJson("{\"title\":[\"流程管理新规发布\",\"\"],\"articleId\":[\"a1\",\"a2\"],"
        + "\"comments\":[{\"content\":\"好\",\"createDate\":0},{\"content\":\"妙\",\"createDate\":0}]}", CardS.class);
    CardListAdapter cardAdapter = new CardListAdapter(context, cards, null);
    View card = cardAdapter.getView(1, cardAdapter.getView(0, null, null), null);
    TextView source = (TextView) card.findViewById(R.id.card_tv_source);
    // The empty title must leave the source blank, and tapping the source must start no activity.
    assertEquals("", source.getText().toString());
    source.performClick();
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    // There is one commentName for two comments, so row 1 has no name and must show an empty one
    // instead of 读者.
    PL pl = gson.fromJson("{\"commentName\":[\"读者\"],"
        + "\"comments\":[{\"content\":\"好\",\"createDate\":0},{\"content\":\"妙\",\"createDate\":0}]}", PL.class);
    PlListAdapter comments = new PlListAdapter(context, pl, null, 0, 5);
    View comment = comments.getView(1, comments.getView(0, null, null), null);
    assertEquals("", ((TextView) comment.findViewById(R.id.commentName)).getText().toString());
  }
}
