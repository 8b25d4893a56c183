package com.dalvebex.business.settingActivity.entity;

/**
 * The app version reply: version number and the download URL of the apk.
 */
public class MineActivityClass {
	
	private String version_no;
	private String oss_file_url;
	
	public String getVersion_no() {
		return version_no;
	}
	public String getOss_file_url() {
		return oss_file_url;
	}
}
