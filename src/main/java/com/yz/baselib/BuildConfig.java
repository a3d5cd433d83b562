package com.yz.baselib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.yz.baselib";
  public static final String BUILD_TYPE = "release";
  // Fields from build type: release
  /** 聊天地址 */
  public static final String chat_default_url = "https://im.corp.example";
  /** api地址 */
  public static final String API_URL = "https://apis.corp.example";
  /** web api 地址 */
  public static final String WEB_API_URL = "http://zz.corp.example/#/";
  /** 用户协议 */
  public static final String user_agreement_url = "http://zz.corp.example/#/user-agreement-hr";
  /** 隐私政策 */
  public static final String privacy_policy_url = "http://zz.corp.example/#/privacy-policy-hr";
  /** 关于我们 */
  public static final String about_us_url = "http://zz.corp.example/#/about-us-m";
  public static final int API_URL_TYPE = 1;
  public static final String REALM_NAME = "YzRealmName";
  public static final int REALM_VERSION = 1;
}
