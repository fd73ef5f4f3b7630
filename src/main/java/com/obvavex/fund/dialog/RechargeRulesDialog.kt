/*
 * Shows the recharge protocol page in a bottom-sheet WebView and turns links from that page into
 * app actions. show() opens the sheet, then initWebView loads the protocol URL, wires both back
 * controls to dismiss, and sets up the WebView settings and user agent before installing
 * webViewClient. The client hands payment-app schemes to other apps and lets ordinary links load
 * in place. It runs luoshen links itself, but only while the current page has the protocol URL's
 * scheme and host, as checked by isFromProtocolHost.
 */
package com.obvavex.fund.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.obvavex.base.BuildConfig
import com.obvavex.base.R
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.dialog.BaseBottomSheetDialog
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.UserConfig
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.util.StringUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.fund.databinding.FundRechargeRulesBinding
import com.obvavex.fund.model.RechargeConfigEntity

class RechargeRulesDialog(val activity: BaseActivity) : BaseBottomSheetDialog(activity, 2) {
    private lateinit var binding: FundRechargeRulesBinding
    private var adapter: BaseQuickAdapter<RechargeConfigEntity, BaseViewHolder>? = null
    private var title = ""
    private var number = 0
    private var moneyFen = 0
    override fun getBindingView(inflater: LayoutInflater): View {
        binding = FundRechargeRulesBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {

    }

    /**
     * Call this rather than plain show() so the page loads. It stores the arguments and runs
     * initWebView after super.show(), and each call reloads the URL and reapplies every setting.
     */
    fun show(title: String, number: Int) {
        super.show()
        this.title = title
        this.number = number
        initWebView()
    }
    private fun initWebView() {
        binding.webView.loadUrl(Constants.getUrlRechargeProtocol())
        binding.tvBack.setOnClickListener { dismiss() }
        binding.back.setOnClickListener { dismiss() }
        binding.webView.setBackgroundColor(Contexts.getColor(R.color.transparent)) // 设置背景色透明
        val webSettings = binding.webView.settings
        webSettings.allowFileAccess = true // 设置可以访问文件
        webSettings.loadsImagesAutomatically = true // 支持自动加载图片
        webSettings.javaScriptEnabled = true
        webSettings.setAppCacheEnabled(true) //设置缓存
        webSettings.domStorageEnabled = true // 设置可以使用localStorage
        webSettings.databaseEnabled = true // 应用可以有数据库
        webSettings.useWideViewPort = true // 支持内容重新布局
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW // 不允许混合内容
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportZoom(true) // 是否可以缩放，默认true
        webSettings.builtInZoomControls = true // 是否显示缩放按钮，默认false
        // Appends a token carrying BuildConfig.versionName to the WebView's default agent string.
        val userAgent = webSettings.userAgentString
        val ua = "$userAgent GuJi/V${BuildConfig.versionName} ReleaseDate/20240320"
        if (StringUtil.isNotTrimBlank(ua)) {
            webSettings.userAgentString = ua
        }
        // LOAD_NO_CACHE sends every load to the network, whatever the app-cache flag set above.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // Until this client is set, the overrides below never see any navigation.
        binding.webView.webViewClient = webViewClient
    }

    /**
     * Returns true only when the page now shown has the same host and scheme as the protocol URL,
     * ignoring case. A null view, a null current URL or a protocol URL without a host gives false,
     * and a host that differs only in letter case still passes.
     */
    private fun isFromProtocolHost(view: WebView?): Boolean {
        val currentUrl = view?.url ?: return false
        val current = Uri.parse(currentUrl)
        val expected = Uri.parse(Constants.getUrlRechargeProtocol())
        val expectedHost = expected.host ?: return false
        return expectedHost.equals(current.host, true) && expected.scheme.equals(current.scheme, true)
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                if (url != null && (url.startsWith("weixin://", true) || url.startsWith(
                        "alipays://",
                        true
                    ))
                ) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                    // Moves the WebView back one history entry after handing the link off.
                    binding.webView.goBack()
                    return true
                } else {
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme
                    val host = uri.host
                    if ("luoshen" == scheme) {
                        // luoshen links from any other origin are swallowed: returning true
                        // cancels the load and no action runs.
                        if (!isFromProtocolHost(view)) {
                            return true
                        }
                        when (host) {
                            "", null -> {
                                Contexts.showToast("请更新到最新版本")
                                return true
                            }

                            "back" -> {
                                binding.webView.reload()
                                return true
                            }

                            "goBack" -> {
                                dismiss()
                                return true
                            }

                            "userUpdate" -> {
                                UserConfig.update()
                                return true
                            }

                            else -> {
                                // 其余 host 交给路由处理，查询参数原样传递
                                val map: MutableMap<String, String> = LinkedHashMap()
                                for (queryParameterName in uri.queryParameterNames) {
                                    val queryParameter = uri.getQueryParameter(queryParameterName) ?: ""
                                    map[queryParameterName] = queryParameter
                                }
                                ModuleRouter.parseWebScheme(host, map)
                                return true
                            }
                        }
                    }
                }
                // Links that are neither payment schemes nor luoshen get the default client
                // behaviour, so the WebView loads them itself.
                return super.shouldOverrideUrlLoading(view, url)
            } catch (_: Exception) {
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }
}
