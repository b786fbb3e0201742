/*
 * Robolectric tests of the account screens, each starting logged out against the shared server.
 * They drive real activities through view ids and judge them by error texts, toasts, started
 * intents, the static AppConfig fields and the server's outbox of sent mails. That outbox lasts
 * for the whole JVM, so passwords carry over from one test to another.
 */
package com.seldero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldero.R;
import com.seldero.Screens;
import com.seldero.api.AppConfig;
import com.seldero.camera.CutPicActivity;
import com.seldero.util.AppUtils;
import com.seldero.util.CaptchaManager;
import com.seldero.util.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
  /**
   * Replaced by each open, so type, text and click act on the most recently opened screen.
   */
  private Activity screen;

  @Before
  public void setUp() throws Exception {
    Screens.loggedOut();
  }

  private <T extends Activity> T open(Class<T> type) {
    T activity = Robolectric.buildActivity(type,
        new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    screen = activity;
    return activity;
  }

  private void type(int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  private String text(int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private void click(int id) {
    // The click runs at once, but server replies arrive only while waitUntil pumps the looper.
    screen.findViewById(id).performClick();
  }

  private static void waitForToast(String toast) {
    // Only the latest toast is checked, so a newer toast hides an earlier match.
    Screens.waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
  }

  private Intent started() {
    // Takes the intent off the queue; the next call returns the following one or null.
    return shadowOf(screen).getNextStartedActivity();
  }

  private static String outbox() throws Exception {
    return Files.readString(Screens.server().outbox());
  }

  /**
   * Each call opens a fresh LoginActivity and leaves the earlier one untouched.
   */
  private void logIn(String email, String password) {
    open(LoginActivity.class);
    type(R.id.et_username, email);
    type(R.id.et_password, password);
    click(R.id.loginclick);
  }

  @Test
  public void loginRulesAndCodes() {
    // Local checks come first and in order: an empty email, a bad format, then an empty password
    // shown in its own error view. Server refusals arrive later as toasts.
    open(LoginActivity.class);
    click(R.id.loginclick);
    assertEquals("邮箱不能为空", text(R.id.login_error));
    type(R.id.et_username, "reader");
    type(R.id.et_password, "x");
    click(R.id.loginclick);
    assertEquals("邮箱格式不正确", text(R.id.login_error));
    type(R.id.et_username, "reader@example.com");
    type(R.id.et_password, "");
    click(R.id.loginclick);
    assertEquals("密码不能为空", text(R.id.login_error_pass));
    logIn("reader@example.com", "wrong");
    waitForToast("用户名或密码错误");
    logIn("blocked@example.com", "blocked123");
    waitForToast("用户帐号被限制登录");
    // Neither refused login may change the login state.
    assertEquals(0, AppConfig.loginState);
  }

  @Test
  public void loginStoresCredentialsAndMainShowsLoggedIn() throws Exception {
    MainActivity main = (MainActivity) AppLauncher.launch();
    logIn("reader@example.com", "reader123");
    Screens.waitUntil("login", () -> AppConfig.loginState == 1);
    Intent back = started();
    assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    assertEquals("reader123", AppUtils.getUserCredentials(main).get("UserPassWord"));
    // Called by hand so the main screen reads the new login state, which switches the login
    // button's background.
    main.onResume();
    assertEquals(R.drawable.med,
        shadowOf(main.findViewById(R.id.tv_login).getBackground()).getCreatedFromResId());
  }

  @Test
  public void aFailedLoginOrRegistrationClosesTheDialogAndSaysSo() throws Exception {
    Screens.unreachable(() -> {
      logIn("reader@example.com", "reader123");
      waitForToast("数据请求失败");
      assertFalse(LoadingDialog.dialog.isShowing());
      // Cleared so the registration's wait cannot pass on the login's toast.
      ShadowToast.reset();
      RegisterActivity register = open(RegisterActivity.class);
      // Set directly, since the e-mail check cannot reach the server either.
      register.emailValid = true;
      type(R.id.re_email, "new.reader@example.com");
      type(R.id.re_username, "新读者");
      // re_password is the captcha entry, so the correct code is typed there.
      type(R.id.re_password, CaptchaManager.getInstance().getCode());
      click(R.id.reclick);
      waitForToast("数据请求失败");
      assertFalse(LoadingDialog.dialog.isShowing());
    });
  }

  @Test
  public void registerChecksEmailAndCaptchaThenMailsThePassword() throws Exception {
    RegisterActivity register = open(RegisterActivity.class);
    ImageView captcha = (ImageView) register.findViewById(R.id.re_yz_password);
    assertNotNull(captcha.getDrawable());
    String first = CaptchaManager.getInstance().getCode();
    click(R.id.re_password_hh);
    // The refresh button must produce a different code.
    assertNotEquals(first + captcha.getDrawable(), CaptchaManager.getInstance().getCode()
        + captcha.getDrawable());
    click(R.id.reclick);
    assertEquals("用户名不能为空", text(R.id.re_error_user));
    type(R.id.re_email, "reader@example.com");
    type(R.id.re_username, "R");
    // Typing triggers the availability check, so the taken-address error appears without a click.
    Screens.waitUntil("the e-mail check", () -> "邮箱地址已被注册".equals(text(R.id.re_error_remail)));
    type(R.id.re_email, "new.reader@example.com");
    type(R.id.re_username, "新读者");
    Screens.waitUntil("the free e-mail", () -> register.emailValid);
    type(R.id.re_password, "wrong");
    click(R.id.reclick);
    assertEquals("验证码不正确", text(R.id.re_error_pass));
    type(R.id.re_password, CaptchaManager.getInstance().getCode());
    click(R.id.reclick);
    // peek leaves the intent queued for started to take.
    Screens.waitUntil("success", () -> shadowOf(register).peekNextStartedActivity() != null);
    Intent success = started();
    assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
    assertEquals("注册成功!", success.getStringExtra("context"));
    // Registration must have sent a mail to the new address.
    assertTrue(outbox().contains("To: new.reader@example.com"));
    SuccessActivity done = Robolectric.buildActivity(SuccessActivity.class, success).setup().get();
    assertEquals("注册成功!", ((TextView) done.findViewById(R.id.context)).getText().toString());
    // SuccessActivity moves on to the main screen by itself, so the test only waits.
    Screens.waitUntil("the main screen", () -> shadowOf(done).peekNextStartedActivity() != null);
    assertEquals(MainActivity.class.getName(),
        shadowOf(done).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void agreementOpensThePrivacyPage() {
    open(RegisterActivity.class);
    click(R.id.reyd);
    Intent web = started();
    // The intent is fed to a built WebContent to check which page its WebView loads.
    WebContent page = Robolectric.buildActivity(WebContent.class, web).setup().get();
    assertEquals("http://portal.example/phone/firstMenu.do?page=privacy2",
        shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_activitywebview)).getLastLoadedUrl());
  }

  @Test
  public void forgottenPasswordNeedsARegisteredEmail() throws Exception {
    ForgetPawActivity forget = open(ForgetPawActivity.class);
    type(R.id.fp_username, "editor");
    type(R.id.fp_password, forget.captchaCode);
    click(R.id.fpclick);
    assertEquals("邮箱格式不正确", text(R.id.fp_error_user));
    // A malformed address is refused before any request, so params is still null.
    assertNull(forget.params);
    type(R.id.fp_username, "nobody@example.com");
    type(R.id.fp_password, CaptchaManager.getInstance().getCode());
    String before = forget.captchaCode;
    click(R.id.fpclick);
    waitForToast("邮箱未注册或未激活");
    // A failed recovery must replace the captcha.
    assertNotEquals(before, forget.captchaCode);
    type(R.id.fp_username, "editor@example.com");
    type(R.id.fp_password, forget.captchaCode);
    click(R.id.fpclick);
    Screens.waitUntil("success", () -> shadowOf(forget).peekNextStartedActivity() != null);
    assertEquals("找回密码成功!", started().getStringExtra("context"));
    assertTrue(outbox().contains("To: editor@example.com"));
  }

  @Test
  public void changePasswordChecksTheOldOneThenSetsTheNew() {
    // Logs in with the last password mailed to this account, since a recovery earlier in the JVM
    // may have replaced the seeded one.
    logIn("editor@example.com", latestPassword("editor@example.com", "editor123"));
    Screens.waitUntil("login", () -> AppConfig.loginState == 1);
    String old = latestPassword("editor@example.com", "editor123");
    SetPawActivity set = open(SetPawActivity.class);
    type(R.id.sp_old_password, "wrong");
    type(R.id.sp_new_password, "fresh456");
    type(R.id.sp_yr_new_password, "fresh456");
    type(R.id.sp_yz_password, set.verifyCode);
    click(R.id.spclick);
    Screens.waitUntil("the old-password check", () -> "原密码不正确".equals(text(R.id.sp_old_password_error)));
    type(R.id.sp_old_password, old);
    type(R.id.sp_yr_new_password, "fresh457");
    click(R.id.spclick);
    // The mismatched confirmation gives no signal to wait for, so 1.5 s pass with the looper
    // pumped before the next attempt.
    long settled = System.currentTimeMillis() + 1500;
    Screens.waitUntil("any reply", () -> System.currentTimeMillis() > settled);
    // A second wrong old password must show its error again after the mismatch.
    type(R.id.sp_old_password, "wrong");
    type(R.id.sp_yr_new_password, "fresh456");
    click(R.id.spclick);
    Screens.waitUntil("the second old-password check",
        () -> set.findViewById(R.id.sp_old_password_error).getVisibility() == View.VISIBLE);
    type(R.id.sp_old_password, old);
    click(R.id.spclick);
    waitForToast("修改密码成功");
    assertTrue(set.isFinishing());
    logIn("editor@example.com", old);
    waitForToast("用户名或密码错误");
    // Reset so the next wait proves that the new password worked, not the earlier login.
    AppConfig.loginState = 0;
    logIn("editor@example.com", "fresh456");
    Screens.waitUntil("login with the new password", () -> AppConfig.loginState == 1);
  }

  /** The password of the last mail to that address, or the seed's one when none was sent. */
  private static String latestPassword(String email, String seed) {
    try {
      String mails = outbox();
      int at = mails.lastIndexOf("To: " + email);
      if (at < 0) {
        return seed;
      }
      // The marker is six characters long, so the password starts right after it and runs to the
      // end of the line. Any failure in reading or cutting the text falls back to the seed.
      String rest = mails.substring(mails.indexOf("您的密码是：", at) + 6);
      return rest.substring(0, rest.indexOf('\n'));
    } catch (Exception e) {
      return seed;
    }
  }

  @Test
  public void userInfoEditSavesToTheServer() {
    // The login state is set by hand instead of by logging in.
    AppConfig.loginState = 1;
    AppConfig.userId = "3";
    AppConfig.userName = "编辑";
    AppConfig.email = "editor@example.com";
    AppConfig.phone = "13800000003";
    AppConfig.corpName = "编辑部";
    UserInfoActivity info = open(UserInfoActivity.class);
    assertEquals("编辑", text(R.id.uiname));
    click(R.id.ui_tv_edit);
    type(R.id.et_uitel, "");
    // Saving with an empty phone is refused and marks that field with the focused background.
    click(R.id.ui_tv_edit_qd);
    assertEquals(R.drawable.bg_edittext_focused,
        shadowOf(info.findViewById(R.id.et_uitel).getBackground()).getCreatedFromResId());
    type(R.id.et_uiname, "主编");
    type(R.id.et_uitel, "13900000000");
    type(R.id.et_uigs, "出版社");
    click(R.id.ui_tv_edit_qd);
    Screens.waitUntil("the saved name", () -> "主编".equals(text(R.id.uiname))
        && info.findViewById(R.id.uiname).getVisibility() == View.VISIBLE);
    assertEquals("出版社", AppConfig.corpName);
    // Cleared and reopened, so the screen must fetch the saved name from the server.
    AppConfig.userName = null;
    open(UserInfoActivity.class);
    Screens.waitUntil("the server's copy", () -> "主编".equals(AppConfig.userName));
  }

  @Test
  public void personCentreRowsUpdateCheckAndLogOut() throws Exception {
    AppLauncher.launch();
    // The launch's version check must report edition 2, so the update row offers an upgrade.
    Screens.waitUntil("the edition", () -> AppConfig.editionCode == 2);
    logIn("reader@example.com", "reader123");
    Screens.waitUntil("login", () -> AppConfig.loginState == 1);
    PersonCenterActivity centre = open(PersonCenterActivity.class);
    assertEquals("读者", text(R.id.setUserName));
    int[] rows = {R.id.pc_xx, R.id.pc_mm, R.id.pc_dy, R.id.pc_gt, R.id.pc_sc};
    Class<?>[] opens = {UserInfoActivity.class, SetPawActivity.class, MyColumnActivity.class,
        CardActivity.class, CollectActivity.class};
    // Each row must start its own activity, in the order given by rows and opens.
    for (int i = 0; i < rows.length; i++) {
      click(rows[i]);
      assertEquals(opens[i].getName(), started().getComponent().getClassName());
    }
    click(R.id.pc_gx);
    assertEquals("版本升级", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    // At edition 1 the same row reports the latest version instead.
    AppConfig.editionCode = 1;
    click(R.id.pc_gx);
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
        .contains("已是最新版本"));
    // Logging out clears the state and the saved credentials, and closes the screen.
    click(R.id.pcclick);
    assertEquals(0, AppConfig.loginState);
    assertNull(AppConfig.userId);
    assertNull(AppUtils.getUserCredentials(centre));
    assertTrue(centre.isFinishing());
  }

  @Test
  public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
    logIn("reader@example.com", "reader123");
    Screens.waitUntil("login", () -> AppConfig.loginState == 1);
    PersonCenterActivity centre = open(PersonCenterActivity.class);
    click(R.id.pc_icon);
    AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(2, chooser.getListView().getCount());
    // Item 1 is the gallery: PhotoPicker sends what 2, and the centre starts CutPicActivity for a
    // result.
    shadowOf(chooser).clickOnItem(1);
    // Lets the chooser's handler message be processed.
    ShadowLooper.idleMainLooper();
    ShadowActivity.IntentForResult gallery = shadowOf(centre).getNextStartedActivityForResult();
    assertEquals(CutPicActivity.class.getName(), gallery.intent.getComponent().getClassName());

    File picture = new File(centre.getCacheDir(), "chosen.png");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Without bitmappath, this CutPicActivity asks for an image; the test answers with the PNG's
    // Uri.
    CutPicActivity pick = Robolectric.buildActivity(CutPicActivity.class, gallery.intent).setup().get();
    shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(picture)));
    shadowOf(centre).receiveResult(gallery.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());

    ShadowActivity.IntentForResult crop = shadowOf(centre).getNextStartedActivityForResult();
    // Given the picked path, the centre asks for the crop with request code 3.
    assertEquals(3, crop.requestCode);
    // This intent carries bitmappath, so the crop happens in onCreate and the result holds
    // filepath.
    CutPicActivity cut = Robolectric.buildActivity(CutPicActivity.class, crop.intent).setup().get();
    shadowOf(centre).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
    // The upload is done once AppConfig.filePaths holds the server's upload path.
    Screens.waitUntil("the uploaded avatar", () -> AppConfig.filePaths != null
        && AppConfig.filePaths.startsWith("/upload/"));
    assertFalse(((ImageView) centre.findViewById(R.id.pc_icon)).getDrawable() == null);
    PersonCenterActivity recreated = open(PersonCenterActivity.class);
    // photo.jpg is PhotoPicker's camera file, so filling it and reporting request 1 mimics a
    // camera return, which must also lead to a crop.
    Files.copy(picture.toPath(), new File(recreated.getCacheDir(), "photo.jpg").toPath(),
        StandardCopyOption.REPLACE_EXISTING);
    recreated.onActivityResult(1, Activity.RESULT_OK, null);
    assertEquals(3, shadowOf(recreated).getNextStartedActivityForResult().requestCode);
  }
}
