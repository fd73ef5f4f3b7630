/*
 * Runs a search screen with three panels that are switched by visibility: llFirst (history chips
 * and a hot ranking), rcThink (suggestions fetched as the user types), and rcResult (the results
 * of a submitted search, or a paged hot grid when nothing matches). Typing reaches getThink
 * through the TextWatcher. The search key, the search button and history chips reach getSearch,
 * which records history and shows results. The isClickSearchKey flag and the thinkRequestId
 * counter stop code-made text changes and late suggestion responses from pulling the screen back
 * to suggestions. History is read and written through MainConstants.searchHistory rather than held
 * here.
 */
package com.obvavex.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.ColorUtil
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.SpaceItemDecoration
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeSearchActivityBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.MainConstants
import java.util.regex.Pattern

class SearchActivity: BaseActivity() {

    companion object {
        /**
         * The optional searchContent becomes the input hint in initView. When the box is empty,
         * goSearch treats any hint other than the default as the keyword to search. The default
         * empty string leaves the layout's hint in place.
         */
        fun start(context: Context, searchContent: String = ""){
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("searchContent", searchContent)
            context.startActivity(intent)
        }
    }

    lateinit var binding: HomeSearchActivityBinding

    /**
     * Set before code changes the input text, so afterTextChanged skips the suggestion request. It
     * is cleared again when a search response arrives.
     */
    private var isClickSearchKey = false
    private var isClickSearchHistory = false
    /**
     * While false, scrolling rcThink leaves the keyboard open. getThink sets it false on each
     * request and sets it back to true after a delay once the response has been handled.
     */
    private var thinkHide = false
    private var searchContent = ""
    /**
     * Keyword of the latest suggestion request. It is used both to highlight suggestion titles and
     * to fetch further pages on load-more.
     */
    private var thinkSearchContent = ""

    /**
     * Next page of the no-result hot grid to request. It is reset to 1 for each empty search and
     * advanced after each non-empty page.
     */
    private var pageNum = 1
    /**
     * Next suggestion page. It is reset to 1 whenever the typed text changes, so load-more
     * continues the same keyword from page 2 onward.
     */
    private var pageThinkNum = 1
    /**
     * Incremented by every suggestion request and every submitted search. A suggestion response is
     * applied only if the counter still equals the value captured when that request was sent.
     */
    private var thinkRequestId = 0

    //搜索为空时的推荐
    private lateinit var hotAdapter: BaseQuickAdapter<Compilation, BaseViewHolder>

    /**
     * Suggestion adapter bound to rcThink; getThink replaces or appends its data.
     */
    private lateinit var adapterOther: BaseQuickAdapter<Compilation, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarAlphaForView(binding.vEmpty, false)
        initView()
    }

    private fun initView() {
        CollectClickEvent.SearchPageShow.collect()
        UmengTrackingEvent.SearchPageShow.umClickEvent()

        // Only a non-blank extra replaces the hint. goSearch later compares the hint with the
        // default text to decide whether it holds a preset keyword.
        val searchData = intent.getStringExtra("searchContent")
        if (!searchData.isNullOrBlank()){
            binding.etSearch.hint = searchData
        }
        binding.ivBack.setOnClickListener { finish() }

        // History views are shown only when saved history exists, and one chip is added per saved
        // keyword.
        if (MainConstants.searchHistory.isNullOrEmpty()){
        }else {
            binding.llHistory.visibility = View.VISIBLE
            binding.flTip.visibility = View.VISIBLE
        }
        MainConstants.searchHistory?.forEach{
            binding.flTip.addView(getTagView(it))
        }

        // Accepts an insertion only if every inserted character passes isChinese. Returning an
        // empty string drops the whole inserted chunk, so pasting mixed Chinese and Latin text
        // inserts nothing. Returning null keeps the source as typed.
        val filter = InputFilter { source, start, end, _, _, _ ->
            (start until end).forEach {
                //限制输入为汉字
                if (!isChinese(source[it])){
                    return@InputFilter ""
                }
            }
            null
        }
        binding.etSearch.filters = arrayOf(filter)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.ivClear.visibility =  if (binding.etSearch.text.toString().isNotBlank()) View.VISIBLE else View.GONE
                // A suggestion request goes out only when the text changed without
                // isClickSearchKey set. The page counter is reset first so that the new keyword
                // starts at page 1.
                if (!isClickSearchKey && binding.etSearch.text.toString().isNotBlank() && !isClickSearchHistory) {
                    pageThinkNum = 1
                    getThink(binding.etSearch.text.toString())
                }
                // Emptying the box returns the screen to the history and ranking panel.
                if (binding.etSearch.text.toString().isBlank()) {
                    clear()
                }
            }
        })
        // Only the IME search action is consumed; other actions return false so the system handles
        // them.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                goSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.tvSearch.setOnClickListener {
            goSearch()
        }
        showKeyboard(binding.etSearch)
        // Setting empty text already runs afterTextChanged, which calls clear; the explicit call
        // follows it.
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
            clear()
        }

        // The history is wiped only when the confirm dialog reports true. The chips, the stored
        // list and both history containers are reset together.
        binding.ivDelete.setOnClickListener {
            showConfirmDialog("确定","再想想", "确定清除搜索记录吗？"){
                if (it){
                    binding.flTip.removeAllViews()
                    MainConstants.searchHistory = arrayListOf()
                    binding.llHistory.visibility = View.GONE
                    binding.flTip.visibility = View.GONE
                }
            }
        }

        // rcTopThree lays out the first three hot items in a single row of three; rcTopOther and
        // rcThink are vertical lists.
        binding.rcTopThree.layoutManager = GridLayoutManager(this, 3)
        binding.rcTopThree.addItemDecoration(SpaceItemDecoration(Contexts.dip2px(28f), Contexts.dip2px(10f), false))
        binding.rcTopOther.layoutManager = LinearLayoutManager(this)
        binding.rcThink.layoutManager = LinearLayoutManager(this)

        // The ranking is loaded once, when the screen is created. The first three items go to
        // rcTopThree with ranked badges, and the rest go to rcTopOther, numbered from 4 onward.
        MainApi.getHotList(object : ResultObserver<PageResult<Compilation>>() {
            override fun onResponse(result: PageResult<Compilation>) {
                if (result.notEmpty){
                    // With more than three items in the body, only the first three are shown here;
                    // with three or fewer, all of them are.
                    val adapter = object : BaseQuickAdapter<Compilation, BaseViewHolder>(
                        binding.rcThink,
                        R.layout.home_search_top_item,
                        if (result.body!!.size > 3) result.body!!.subList(0, 3) else result.body!!
                    ) {
                        override fun convert(helper: BaseViewHolder?, item: Compilation?, position: Int, isScrolling: Boolean) {
                            item ?: return
                            helper ?: return
                            Contexts.setSimpleVideo(item.coverImgUrl, helper.getView(R.id.ivCover))
                            helper.getView<ImageView>(R.id.ivCover).run {
                                val lp = layoutParams as RelativeLayout.LayoutParams
                                // Cover height is four thirds of a third of the width left after
                                // 96 dp of margins, using integer pixel math. On a 1080 px screen
                                // where 96 dp is 288 px, (1080 - 288) / 3 / 3 * 4 = 352.
                                lp.height = (Contexts.screenWidth - Contexts.dip2px(96f)) / 3 / 3 * 4
                                layoutParams = lp
                            }
                            helper.getView<TextView>(R.id.tvNumber).run {
                                text = "${position + 1}"
                                // Positions 0 to 2 each get their own badge background, matching
                                // the at most three items in this adapter.
                                when (position){
                                    0 -> {
                                        background = Contexts.getDrawable(R.mipmap.home_ic_search_top)
                                    }
                                    1 -> {
                                        background = Contexts.getDrawable(R.mipmap.home_ic_second)
                                    }
                                    2 -> {
                                        background = Contexts.getDrawable(R.mipmap.home_ic_third)
                                    }
                                }
                            }
                            helper.setText(R.id.tvTitle, item.title)
                            helper.convertView.setOnClickListener {
                                CollectVideoEvent.SearchHotTVClick.collect(item.title, item.id)
                                UmengTrackingEvent.SearchHotTVClick.umClickEvent(
                                    mutableMapOf("Umk_VideoName" to item.title, "Umk_VideoID" to item.id))
                                // Passes watchNum minus one along with fakeId. sourceFrom is 7 for
                                // clicks in the hot lists, while suggestion and result clicks pass
                                // 8.
                                CompilationActivity.start(this@SearchActivity, item.fakeId, item.watchNum - 1, sourceFrom = 7,
                                    currentCompilation = item)
                            }
                        }
                    }
                    binding.rcTopThree.adapter = adapter
                    // With fewer than four items there is nothing for rcTopOther, so it gets no
                    // adapter.
                    if (result.body!!.size < 4) {
                        return
                    }
                    // This is a local value, separate from the adapterOther field that backs the
                    // suggestion list.
                    val adapterOther = object : BaseQuickAdapter<Compilation, BaseViewHolder>(
                        binding.rcThink,
                        R.layout.home_search_hot_item,
                        result.body!!.subList(3, result.body!!.size)
                    ) {
                        override fun convert(helper: BaseViewHolder?, item: Compilation?, position: Int, isScrolling: Boolean) {
                            item ?: return
                            helper ?: return
                            Contexts.setSimpleVideo(item.coverImgUrl, helper.getView(R.id.ivCover))
                            helper.setVisible(R.id.tvNumber, true)
                            // Numbering continues after the top three: the item at position 0 here
                            // shows 4.
                            helper.setText(R.id.tvNumber, "${position + 4}")
                            helper.setText(R.id.tvTitle, item.title)
                            helper.setText(R.id.tvUpdate, "更新至" + item.updateOfEpisodes + "集")
                            helper.setText(R.id.tvPeople, CommUtil.getNumber(item.appFollowUpNum) + "人在追")
                            helper.convertView.setOnClickListener {
                                CollectVideoEvent.SearchHotTVClick.collect(item.title, item.id)
                                UmengTrackingEvent.SearchHotTVClick.umClickEvent(
                                    mutableMapOf("Umk_VideoName" to item.title, "Umk_VideoID" to item.id))
                                CompilationActivity.start(this@SearchActivity, item.fakeId, item.watchNum - 1, sourceFrom = 7,
                                    currentCompilation = item)
                            }
                        }
                    }
                    binding.rcTopOther.adapter = adapterOther
                }
            }
        })

        // Adapter for the paged hot grid shown in rcResult when a search finds nothing. It starts
        // with no data and is filled by getHot.
        hotAdapter = object : BaseQuickAdapter<Compilation, BaseViewHolder>(binding.rcThink, R.layout.home_fire_item, null) {
            override fun convert(helper: BaseViewHolder?, item: Compilation?, position: Int, isScrolling: Boolean) {
                item ?: return
                helper ?: return
                helper.getView<ImageView>(R.id.ivCover).run {
                    val lp = layoutParams as RelativeLayout.LayoutParams
                    // Uses the same four-thirds rule as the top three, but with 36 dp of margins.
                    // On a 1080 px screen where 36 dp is 108 px, (1080 - 108) / 3 / 3 * 4 = 432.
                    lp.height = (Contexts.screenWidth - Contexts.dip2px(36f)) / 3 / 3 * 4
                    layoutParams = lp
                    tag = position
                    Contexts.setSimpleVideo(item.coverImgUrl, this)
                }
                helper.setText(R.id.tvNumber, CommUtil.getNumber(item.appFollowUpNum) + "人在追")
                helper.setText(R.id.tvTitle, item.title)
                helper.itemView.setOnClickListener {
                    CollectVideoEvent.FruitlessSearchHotTVClick.collect(item.title, item.id)
                    UmengTrackingEvent.FruitlessSearchHotTVClick.umClickEvent(
                        mutableMapOf("Umk_VideoName" to item.title, "Umk_VideoID" to item.id))
                    CompilationActivity.start(this@SearchActivity, item.fakeId, item.watchNum - 1, sourceFrom = 7,
                        currentCompilation = item)
                }
            }
        }
        // The empty-result layout is attached as a header, so it sits above the hot grid items.
        val footer = View.inflate(this, R.layout.home_search_empty, null)
        hotAdapter.addHeaderView(footer)
        // Reaching the end of the grid asks getHot for the page held in pageNum.
        hotAdapter.setOnLoadMoreListener{
            getHot()
        }

        adapterOther = object : BaseQuickAdapter<Compilation, BaseViewHolder>(binding.rcThink, R.layout.home_search_hot_item, null) {
            override fun convert(helper: BaseViewHolder?, item: Compilation?, position: Int, isScrolling: Boolean) {
                item ?: return
                helper ?: return
                Contexts.setSimpleVideo(item.coverImgUrl, helper.getView(R.id.ivCover))
                helper.setVisible(R.id.tvNumber, false)
                // Titles are highlighted with thinkSearchContent as read at bind time, which is
                // the keyword of the latest suggestion request.
                helper.setText(R.id.tvTitle, findSearch(item.title, thinkSearchContent))
                helper.setText(R.id.tvUpdate, "更新至" + item.updateOfEpisodes + "集")
                helper.setText(R.id.tvPeople, CommUtil.getNumber(item.appFollowUpNum) + "人在追")
                helper.convertView.setOnClickListener {
                    CollectVideoEvent.SearchAssociationTVClick.collect(item.title, item.id)
                    UmengTrackingEvent.SearchAssociationTVClick.umClickEvent(
                        mutableMapOf("Umk_VideoName" to item.title, "Umk_VideoID" to item.id))
                    CompilationActivity.start(this@SearchActivity, item.fakeId, item.watchNum - 1, sourceFrom = 8,
                        currentCompilation = item)
                }
            }
        }
        binding.rcThink.adapter = adapterOther
        // Load-more reuses the current keyword, and pageThinkNum has already moved past the pages
        // shown.
        adapterOther.setOnLoadMoreListener{
            getThink(thinkSearchContent)
        }

        // Scrolling the first panel or the result list always hides the keyboard; the suggestion
        // list does so only while thinkHide is true.
        binding.llFirst.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            hideKeyboard(binding.etSearch)
        })

        binding.rcThink.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (thinkHide){
                hideKeyboard(binding.etSearch)
            }
        }

        binding.rcResult.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            hideKeyboard(binding.etSearch)
        }
    }

    private fun isChinese(c: Char): Boolean {
        return (c in '\u4e00'..'\u9fa5' || c.toString() == "！" || c.toString() == "，" || c.toString() == "。" || c.toString() == "？")
    }

    /**
     * Shows the first panel and hides both lists. History containers are shown again only when
     * history exists; they are not hidden here when it is empty.
     */
    private fun clear(){
        binding.llFirst.visibility = View.VISIBLE
        binding.rcResult.visibility = View.GONE
        binding.rcThink.visibility = View.GONE
        if (MainConstants.searchHistory.isNullOrEmpty()){

        }else {
            binding.llHistory.visibility = View.VISIBLE
            binding.flTip.visibility = View.VISIBLE
        }
    }

    private fun goSearch(){
        // An empty box with the default hint gives no keyword at all, so the user is prompted to
        // enter one.
        if (binding.etSearch.text.toString().isBlank() && binding.etSearch.hint.toString() == "输入想查找的剧名"){
            Contexts.showToast("请输入剧名进行搜索")
            return
        }
        // Typed text wins when present. The hint is used only when the box is empty and the hint
        // holds a preset keyword; for example, if the screen was opened with searchContent "X" and
        // nothing was typed, the keyword is "X".
        val keyword = if (binding.etSearch.hint.toString() == "输入想查找的剧名" || binding.etSearch.text.toString().isNotBlank()) binding.etSearch.text.toString() else binding.etSearch.hint.toString()
        // A preset hint is used once: it moves into the box and the hint resets to the default, so
        // a later empty search shows the prompt. isClickSearchKey is set first so this setText
        // does not start a suggestion request.
        if (binding.etSearch.hint.toString() != "输入想查找的剧名" && binding.etSearch.text.toString().isBlank()) {
            isClickSearchKey = true
            binding.etSearch.hint = "输入想查找的剧名"
            //如果不是空的先赋值给输入框(场景搜索热词)
            binding.etSearch.setText(keyword)
            // Places the cursor after the inserted keyword.
            binding.etSearch.setSelection(binding.etSearch.text.toString().length)
        }
        getSearch(keyword)
        hideKeyboard(binding.etSearch)
    }

    private fun getSearch(keyword: String){
        CollectClickEvent.SearchTermReporting.collect(classificationName = keyword)
        UmengTrackingEvent.SearchTermReporting.umClickEvent(
            mutableMapOf("Search_name" to keyword))
        searchContent = keyword
        // Bumping the counter makes any suggestion response still in flight fail its requestId
        // check, so it cannot switch the screen from results back to suggestions.
        thinkRequestId++
        val newData = arrayListOf<String>()

        MainConstants.searchHistory?.let {
            newData.addAll(it)
        }

        // Moves a repeated keyword to the front instead of listing it twice: with history [a, b,
        // c], a search for b gives [b, a, c].
        if (newData!!.contains(keyword)){
            newData.remove(keyword)
        }
        newData.add(0, keyword)

        // Keeps at most 20 keywords, newest first, and drops the 21st and older.
        MainConstants.searchHistory = if (newData.size > 20) newData.subList(0, 20) else newData
        // Chips are rebuilt from the stored list so their order matches it.
        binding.flTip.removeAllViews()
        MainConstants.searchHistory?.forEach{
            binding.flTip.addView(getTagView(it))
        }
        // Switches to the results panel before the request returns. If the panel was already
        // showing, the previous results stay visible until they are replaced.
        if (binding.rcResult.visibility != View.VISIBLE) {
            binding.llFirst.visibility = View.GONE
            binding.rcResult.visibility = View.VISIBLE
            binding.rcThink.visibility = View.GONE
        }
        MainApi.getSearchList(keyword, object : ResultObserver<PageResult<Compilation>>() {
            override fun onResponse(result: PageResult<Compilation>) {
                // Clears both flags so that typing after this search produces suggestions again.
                isClickSearchKey = false
                isClickSearchHistory = false
                if (result.notEmpty){
                    CollectClickEvent.ResultPageShow.collect()
                    UmengTrackingEvent.ResultPageShow.umClickEvent()
                    // The layout manager is set on every response because the empty case switches
                    // rcResult to a three-column grid.
                    binding.rcResult.layoutManager = LinearLayoutManager(this@SearchActivity)
                    val adapter = object : BaseQuickAdapter<Compilation, BaseViewHolder>(
                        binding.rcThink,
                        R.layout.home_search_result_item,
                        result.body
                    ) {
                        override fun convert(helper: BaseViewHolder?, item: Compilation?, position: Int, isScrolling: Boolean) {
                            item ?: return
                            helper ?: return
                            Contexts.setSimpleVideo(item.coverImgUrl, helper.getView(R.id.ivCover))
                            // Result titles are highlighted with the keyword this search was made
                            // for.
                            helper.setText(R.id.tvTitle, findSearch(item.title, keyword))
                            helper.setText(R.id.tvUpdate, "更新至" + item.updateOfEpisodes + "集")
                            helper.setText(R.id.tvPeople, CommUtil.getNumber(item.appFollowUpNum) + "人在追")
                            helper.setText(R.id.tvDetail, item.introduce)
                            helper.convertView.setOnClickListener {
                                CollectVideoEvent.ResultEpisodeClick.collect(item.title, item.id)
                                UmengTrackingEvent.ResultEpisodeClick.umClickEvent(
                                    mutableMapOf("Umk_VideoName" to item.title, "Umk_VideoID" to item.id))
                                CompilationActivity.start(this@SearchActivity, item.fakeId, item.watchNum - 1, sourceFrom = 8,
                                    currentCompilation = item)
                            }
                        }
                    }
                    binding.rcResult.adapter = adapter
                }else{
                    CollectClickEvent.NoResultPageShow.collect()
                    UmengTrackingEvent.NoResultPageShow.umClickEvent()
                    // With no results, rcResult switches to the hot grid, restarting at page 1.
                    binding.rcResult.layoutManager = GridLayoutManager(this@SearchActivity, 3)
                    pageNum = 1
                    binding.rcResult.adapter = hotAdapter
                    getHot()
                }
            }
        })
    }

    /**
     * Fetches page pageNum of the hot grid. Page 1 replaces the adapter data and later pages
     * append. The counter advances only after a non-empty page, and an empty page ends load-more;
     * for example, after pages 1 and 2 arrive, pageNum is 3.
     */
    private fun getHot(){
        MainApi.getHotPageList(pageNum,
            object : ResultObserver<PageResult<Compilation>>() {
                override fun onResponse(result: PageResult<Compilation>) {
                    // Load-more is marked complete before the body is checked, so another page can
                    // be requested.
                    hotAdapter?.loadMoreComplete()
                    if (result.notEmpty){
                        if (pageNum == 1){
                            hotAdapter?.setNewData(result.body)
                        }else{
                            hotAdapter?.addData(result.body!!)
                        }
                        pageNum++
                    }else{
                        hotAdapter?.loadMoreEnd()
                    }
                }
            }
        )
    }

    /**
     * Requests page pageThinkNum of suggestions for the keyword. The tracking events fire only
     * when the suggestion list is not already showing.
     */
    private fun getThink(keyword: String){
        thinkHide = false
        if (binding.rcThink.visibility != View.VISIBLE) {
            CollectClickEvent.SearchAssociationShow.collect()
            UmengTrackingEvent.SearchAssociationShow.umClickEvent()
        }
        thinkSearchContent = keyword
        // Captured per call. If "a" and then "ab" are typed quickly, two requests go out; if the
        // answer for "a" arrives last, its id no longer matches and it is ignored.
        val requestId = ++thinkRequestId
        MainApi.getThinkPageList(keyword, pageThinkNum,
            object : ResultObserver<PageResult<Compilation>>() {
                override fun onResponse(result: PageResult<Compilation>) {
                    if (requestId != thinkRequestId) return
                    adapterOther?.loadMoreComplete()
                    if (result.notEmpty){
                        // The suggestion panel is brought forward only when there is something to
                        // show; an empty answer leaves the current panel as it is.
                        if (binding.rcThink.visibility != View.VISIBLE) {
                            binding.llFirst.visibility = View.GONE
                            binding.rcResult.visibility = View.GONE
                            binding.rcThink.visibility = View.VISIBLE
                        }
                        if (pageThinkNum == 1){
                            adapterOther?.setNewData(result.body)
                        }else{
                            adapterOther?.addData(result.body!!)
                        }
                        pageThinkNum++
                    }else{
                        adapterOther?.loadMoreEnd()
                    }
                    // thinkHide becomes true only after this delay, so scroll changes right after
                    // the list update do not hide the keyboard.
                    CommUtil.runOnUIThread(300) {
                        thinkHide = true
                    }
                }
            }
        )
    }

    /**
     * Builds a history chip. A keyword longer than 10 characters is cut to its first 9 plus "...",
     * so a 12-character keyword shows 9 characters and the ellipsis, while a 10-character keyword
     * shows in full.
     */
    private fun getTagView(keyword: String): TextView{
        return TextView(this).also {
            it.setPadding(Contexts.dip2px(12f), Contexts.dip2px(4f), Contexts.dip2px(12f), Contexts.dip2px(4f))
            it.gravity = Gravity.CENTER
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            it.background = ColorUtil.getGradientDrawable(corner = 13f,
                colors = intArrayOf(ColorUtil.parse("#F5F7F9")))
            it.setTextColor(Contexts.getColor(R.color.gray_494b4a))
            it.text = if (keyword.length > 10) keyword.substring(0, 9) + "..." else keyword
            // The chip searches the full keyword, not the shortened label. isClickSearchKey stops
            // the setText from also starting a suggestion request.
            it.setOnClickListener {
                isClickSearchKey = true
                CollectClickEvent.HistoricalSearchTermsClick.collect()
                UmengTrackingEvent.HistoricalSearchTermsClick.umClickEvent()
                binding.etSearch.setText(keyword)
                binding.etSearch.setSelection(binding.etSearch.text.toString().length)
                getSearch(keyword)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops.
        hideKeyboard(binding.etSearch)
    }

    /**
     * Highlights each character of keyword separately wherever it occurs in text, not the keyword
     * as one phrase. For text "ABCA" and keyword "AC", positions 0, 2 and 3 are coloured; an empty
     * keyword leaves the text uncoloured.
     */
    fun findSearch(text: String, keyword: String): SpannableString {
        val matcherSpan = SpannableString(text)
        (0..keyword.length - 1).forEach {
            // Pattern.quote makes punctuation characters match literally rather than as regex
            // syntax.
            val p = Pattern.compile(Pattern.quote(keyword[it].toString()))
            val m = p.matcher(matcherSpan)
            while (m.find()) {
                val start = m.start()
                val end = m.end()
                matcherSpan.setSpan(
                    ForegroundColorSpan(Contexts.getColor(R.color.red_ff3403)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return matcherSpan
    }
}
