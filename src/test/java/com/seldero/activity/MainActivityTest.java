package com.seldero.activity;

import com.seldero.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launcherOpensMainScreenWithTheFirstArticles() throws Exception {
    MainActivity main = (MainActivity) AppLauncher.launch();
    Screens.waitUntil("the first articles",
        () -> Screens.texts(main.mainListView).contains("流程管理新规发布"));
  }
}
