/*
 * Empty subclass; all WeChat callback handling comes from WxCallbackActivity.
 */
package com.obvavex.earn.wxapi;

import com.daohen.social.wx.library.WxCallbackActivity;

public class WXEntryActivity extends WxCallbackActivity {
}
