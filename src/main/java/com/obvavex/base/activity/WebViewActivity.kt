/*
 * Hosts one web page in a WebView, launched through the companion start methods with a "url" extra
 * and an optional share flag. onCreate checks the URL and then calls initWebView, which sets up
 * the settings, clients and listeners. Its final step, setCookie, clears all cookies, writes the
 * user's id and token, and only then loads the page, either by GET or by a form POST. While the
 * page is browsed, the WebViewClient sends payment-app links to external activities and turns
 * "luoshen" links into in-app actions. A file upload keeps the page's callback in uploadMessage
 * until onActivityResult answers it.
 */
package com.obvavex.base.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.daohen.social.wx.library.WxProvider
import com.obvavex.base.BuildConfig
import com.obvavex.base.R
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.components.EventBus
import com.obvavex.base.databinding.ActivityWebviewBinding
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.UserConfig
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil
import com.obvavex.base.util.toJSONObject

import org.json.JSONObject

class WebViewActivity : BaseActivity() {

    private lateinit var binding: com.obvavex.base.databinding.ActivityWebviewBinding
    //是否分享
    private var isShare = false
    //回到页面时是否刷新
    private var needReload = false
    /**
     * Pending file-chooser callback from the page. It is replaced in onShowFileChooser and set
     * back to null once it has received a value, so at most one is outstanding.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    private var url = ""  //网页链接
    private var sharePhoto = ""  //分享的图片链接
    private var shareTitle = "嘿呦~，快来看看这个活动乜~"  //分享标题
    private var shareContent = "刷刷短剧福利大放送"  //分享内容
    private var shareUrlOther = ""  //分享网页链接

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before the URL check so that onRestart and onDestroy can still
        // reach the WebView when the check fails.
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, and the isHttp check below then rejects it.
        url = intent.getStringExtra("url") ?: ""
        isShare = intent.getBooleanExtra("isShare", false)
        // On a rejected URL only the toast is shown. The WebView is never configured or loaded,
        // and no reload delegate is registered.
        if (!StringUtil.isHttp(url)){
            showToast("数据加载失败")
            return
        }
        // Any post on EventBus.webReload reloads the current page. Both arguments are ignored.
        addDelegate(EventBus.webReload){_, _->
            binding.webView.reload()
        }
        initWebView()
    }

    override fun onRestart() {
        super.onRestart()
        // onShowFileChooser clears this flag before opening the picker, so coming back from the
        // picker does not reload the page and lose its form state.
        if (needReload){
            binding.webView.reload()
        }
    }

    private fun initWebView(){
        if (isShare){
            binding.btnShare.visibility = View.VISIBLE
            binding.btnShare.setOnClickListener {
                // Shares the WebView's current address, which can differ from the launch url after
                // navigation. A null address becomes an empty string.
                val url = binding.webView.url
                ModuleRouter.parseWebScheme("localHostShareFromButton", mapOf(
                    "url" to (url ?: ""),
                    "sharePhoto" to sharePhoto,
                    "shareTitle" to shareTitle,
                    "shareContent" to shareContent,
                    "shareUrlOther" to shareUrlOther,
                ))
            }
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // A transparent background lets the layout behind show through until the page paints.
        binding.webView.setBackgroundColor(Contexts.getColor(R.color.transparent));
        val settings = binding.webView.settings
        settings.allowFileAccess = true
        settings.loadsImagesAutomatically = true
        settings.javaScriptEnabled = true
        settings.setAppCacheEnabled(true)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.useWideViewPort = true
        // An https page will not load any http subresources under this mode.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        // A version tag is appended to the stock user agent so that requests from inside the app
        // can be recognised. The blank check only protects against an empty result.
        var message = settings.userAgentString
        message += " GuJi/V${BuildConfig.versionName} ReleaseDate/20240320"
        if (StringUtil.isNotTrimBlank(message)){
            settings.userAgentString = message
        }
        // Every load goes to the network and ignores the HTTP cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        setLongListener()
        // The clients are attached before setCookie starts the first load, so that load is already
        // intercepted and drives the loading indicator.
        binding.webView.webViewClient = webViewClient
        binding.webView.webChromeClient = webChromeClient
        binding.webView.setDownloadListener(WebViewDownLoadListener())
        // Must stay last, because setCookie is what loads the page.
        setCookie()
    }

    //写入登录 cookie 后加载页面，腾讯客服页面改用 post 提交用户信息
    private fun setCookie(){
        // removeAllCookies runs asynchronously and wipes cookies for every site. The new cookies
        // are written and the page is loaded inside its callback, so the pending removal cannot
        // erase them.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeAllCookies{
            cookieManager.setCookie(url, "_cl_uid_=${LocalInfo.userId}")
            cookieManager.setCookie(url, "_cl_token_=${LocalInfo.accessToken}")
            // Flushing stores the cookies before the first request is sent, so that request
            // carries them.
            cookieManager.flush()
            if (url.contains("support.qq.com")){
                // Builds a form-encoded body of profile, device, app and channel fields. postUrl
                // sends it as the body of the first request.
                val postData = "nickname=${UserConfig.userInfo.nickName}&avatar=https://txc.qq.com/static/desktop/img/products/def-product-logo.png&openid=${UserConfig.productUserId}&clientInfo=${Build.BRAND}-${Build.DEVICE}-${Build.MODEL}&clientVersion=${BuildConfig.versionName}&os=Android&osVersion=${Build.VERSION.RELEASE}&netType=${CommUtil.getNetworkType(this)}&customInfo=channel:${PublicInfo.channel}&batchId=${PublicInfo.batchId}"
                binding.webView.postUrl(url, postData.toByteArray())
            }else{
                // The placeholder foot_print_uid is replaced with the user id wherever it appears.
                // For example, ...?u=foot_print_uid becomes ...?u=42 for user 42.
                binding.webView.loadUrl(url.replace("foot_print_uid", "${LocalInfo.userId}"))
            }
        }
    }

    private fun setLongListener(){
        // Only a long press on an image consumes the event. For other hit types it returns false,
        // so the default long-press handling still runs.
        binding.webView.setOnLongClickListener {
            val result = binding.webView.hitTestResult
            var isSuc = false
            when(result.type){
                WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> isSuc = true
            }
            if (!isSuc){
                return@setOnLongClickListener false
            }
            // The permission check answers asynchronously. The listener itself returns true right
            // away, before the user responds.
            checkStoragePermissions(false, false){ has: Boolean ->
                if (has){
                    //获取url
                    val data = result.extra!!
                    // Splitting on commas turns "data:image/png;base64,AAAA" into two parts, with
                    // the payload at index 1, while a plain http URL stays as one part.
                    // dropLastWhile removes trailing empty pieces, so "abc," also counts as one
                    // part.
                    val temp = data.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (temp.isEmpty()){
                        return@checkStoragePermissions
                    }
                    if (temp.size > 1){
                        //base64图片
                        val bitmapArray: ByteArray = Base64.decode(temp[1], Base64.DEFAULT)
                        // BitmapFactory returns null when the bytes are not a decodable image.
                        val bitmap = BitmapFactory.decodeByteArray(
                            bitmapArray,
                            0,
                            bitmapArray.size
                        )
                        CommUtil.showSaveDialog(this, bitmap)
                    }else{
                        //网络图片
                        getGlideRequests()?.asBitmap()?.diskCacheStrategy(DiskCacheStrategy.NONE)?.load(temp[0])?.into(object : SimpleTarget<Bitmap>() {
                            // Glide fetches the image without disk caching, and the save dialog
                            // opens only once the bitmap is ready.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                CommUtil.showSaveDialog(this@WebViewActivity, resource)
                            }
                        })
                    }
                }else{
                    showToast("没有相册访问权限，请在设置中开启")
                }
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * 获取外部信息
     */
    internal fun getExtraInfo(callback: Callback<JSONObject>){
        // evaluateJavascript returns the result as JSON text, so a missing key arrives as the
        // string "null".
        var js = "window.localStorage.getItem('extraInfo');"
        binding.webView.evaluateJavascript(js){
            // A result of ten characters or fewer, such as "null", is treated as absent and passed
            // on as null. A longer result is parsed with toJSONObject.
            callback.onResult(if (it.isNullOrEmpty() || it.length <= 10) null else toJSONObject(it))
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {

        // Returning true cancels the WebView's own navigation. Passing to super lets the page load
        // normally.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            try {
                if (url != null && (url
                        .startsWith("weixin://", ignoreCase = true) || url.startsWith(
                        "alipays://",
                        ignoreCase = true
                    ))
                ) {
                    // The app link is handed to an external activity, and goBack returns the page
                    // to its previous entry. If no activity can handle the link, the exception
                    // falls into the catch below.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    this@WebViewActivity.startActivity(intent)
                    binding.webView.goBack()
                    return true
                }
                val requestUri = Uri.parse(url)
                // 获取请求的 scheme
                val scheme = requestUri.scheme
                // 获取请求的 host
                val host = requestUri.host
                // Every luoshen link is consumed whatever its host, so the WebView never tries to
                // load one.
                if (scheme == "luoshen"){//拦截app自身需要处理的scheme
                    when (host) {
                        // A link with no host only shows the update prompt.
                        null, "" -> showToast("请更新到最新版本")
                        "goBack" -> finish()
                        "back" -> {
                            binding.webView.reload()
                        }
                        "inviteFriends" -> {
                            // Reads extraInfo from the page's storage and shares its shareText
                            // only when that text is not blank.
                            getExtraInfo {
                                var text = ""
                                var jObj: JSONObject? = it
                                if (jObj != null){
                                    text = jObj.optString("shareText")
                                }
                                if (text.isNotBlank()){
                                    WxProvider.get().shareText(text, false)
                                }
                            }
                        }
                        "userUpdate" -> {
                            //重新获取用户信息
                            UserConfig.update()
                        }
                        else -> {
                            val params = mutableMapOf<String, String>()
                            //获取请求参数
                            val keys = requestUri.queryParameterNames
                            for (key in keys) {
                                val value = requestUri.getQueryParameter(key) ?: ""
                                params[key] = value
                            }
                            ModuleRouter.parseWebScheme(host, params)
                        }
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            } catch (e: Exception) {
                // Any exception while parsing or routing falls back to default loading.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each page start shows the loading indicator, and onPageFinished hides it again.
            startLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            stopLoading()
        }
    }

    private val webChromeClient: WebChromeClient  = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // A new chooser request first answers any pending one with null, so the page's earlier
            // callback is not left waiting.
            if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
            uploadMessage = filePathCallback
            // createIntent builds the picker intent from the accept types the page requested.
            val intent = fileChooserParams?.createIntent()
            try {
                needReload = false
                startActivityForResult(intent, requestSelectFile)
            } catch (e: ActivityNotFoundException) {
                uploadMessage = null
                Toast.makeText(
                    baseContext, "Cannot Open File Chooser", Toast.LENGTH_LONG
                ).show()
                // Returning false tells the WebView that no chooser opened. The callback is
                // dropped.
                return false
            }
            return true
        }
    }

    //针对 webView 内下载进行监听
    private inner class WebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            // Downloads are handed to an external viewer for the URL. The user agent, MIME type
            // and length are not used.
            val mUri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, mUri)
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView history first and finishes the activity only when no
        // earlier page remains.
        if (binding.webView.canGoBack()) {
            //返回上个页面
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // A blank page is loaded first so that running scripts and media stop. The view is then
        // detached from its parent before destroy is called.
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        val parent = binding.webView.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(binding.webView)
        }
        binding.webView.stopLoading()
        binding.webView.getSettings().javaScriptEnabled = false
        binding.webView.clearHistory()
        binding.webView.removeAllViews();

        binding.webView.destroy();
        // super runs last so the binding is still usable during teardown.
        super.onDestroy()
    }

    /**
     * This request code links onShowFileChooser to onActivityResult, so both must use the same
     * value.
     */
    val requestSelectFile = 100

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        if (requestCode == requestSelectFile) {
            if (uploadMessage == null) return
            // Only the single data URI is read, whatever the resultCode. A cancelled or empty
            // result sends null, which the WebView treats as no file chosen.
            val results = intent?.data?.let { arrayOf<Uri>(Uri.parse(it.toString())) }
            uploadMessage?.onReceiveValue(results)
            uploadMessage = null
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    companion object {
        /**
         * The isShare extra is never set here, so the share button stays hidden.
         */
        fun startForResult(activity: Activity, url: String, requestCode: Int){
            // The activity is started only when CommUtil.isClickable() allows it, and otherwise
            // the call does nothing.
            if (CommUtil.isClickable()){
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", url)
                activity.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * isShare defaults to false, which keeps the share button hidden unless a caller asks for
         * it.
         */
        fun start(context: Context, url: String, isShare: Boolean = false){
            if (CommUtil.isClickable()){
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isShare", isShare)
                context.startActivity(intent)
            }
        }
    }
}
