/*
 * Holds one static field shared across the process, which stays null until something assigns it.
 */
package com.seldero.api;

/**
 * 最新版本的下载地址，由版本查询写入（版本号、名称和说明写入 AppConfig.editionCode/editionName/editionExplain）
 */
public final class EditionInfo {
	public static String editionUrl = null;
}
