/*
 * Keeps one lazily created instance whose code field holds the latest captcha. createBitmap
 * replaces the code and getCode returns it for comparison, so a check must compare against the
 * code of the image the user actually saw. getCode is null until the first createBitmap.
 */
package com.seldero.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：生成随机验证码及其图片，保存最近一次的验证码
 */
public final class CaptchaManager {
  private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
  private static CaptchaManager instance;
  private final Random random = new Random();
  private String code;

  private CaptchaManager() {}

  public static CaptchaManager getInstance() {
    if (instance == null) {
      instance = new CaptchaManager();
    }
    return instance;
  }

  /** 生成新的验证码，返回其图片 */
  public Bitmap createBitmap() {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < 4; i++) {
      // 32 characters and four picks give 32^4 = 1,048,576 possible codes.
      builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
    }
    code = builder.toString();
    Bitmap bitmap = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(32);
    for (int i = 0; i < code.length(); i++) {
      paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
      // Letters start at x 10, 36, 62 and 88, with baselines jittered between 32 and 39.
      canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 26, 36 + random.nextInt(8) - 4, paint);
    }
    return bitmap;
  }

  /** 最近一次生成的验证码 */
  public String getCode() {
    return code;
  }
}
