package com.seldero.app;

/**
 * 应用运行状态
 */
public final class AppState {
	// 是否继续提示版本更新（取消后不再提示）
	public static boolean updateDialogShowing = true;
}
