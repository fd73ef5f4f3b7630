/*
 * Flattens items into one RecyclerView list of section headers, each followed by its child rows,
 * on top of BaseQuickAdapter. Items are grouped by getSectionKey; allSectionKeys and allSections
 * remember each section created, so later addList or addItem calls add children under the existing
 * header instead of making a new one. Headers get their own view type, full span and, when
 * collapseEnable is set, a click that removes or reinserts the child rows through toggleCollapsed.
 */
package com.obvavex.base.view.recyclerview.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvavex.base.view.recyclerview.entity.SectionEntity
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder

@SuppressLint("NotifyDataSetChanged")
abstract class BaseSectionQuickAdapter<T, K : BaseViewHolder>(
	view: RecyclerView,
	private val sectionLayoutId: Int,
	childLayoutId: Int,
	private val collapseEnable: Boolean = false
) : BaseQuickAdapter<SectionEntity<T>, K>(
	view,
	childLayoutId,
	null
) {
	/**
	 * View type for header rows; every other row uses type 0.
	 */
	private val sectionHeaderView = 1092

	/**
	 * Keys in the order sections were created, beside a map from key to header entity.
	 */
	private val allSectionKeys = mutableListOf<String>()
	private var allSections = mutableMapOf<String, SectionEntity<T>>()

	@Suppress("UnnecessaryVariable")
	override fun getDefItemViewType(position: Int): Int {
		return if (mData[position].isHeader) sectionHeaderView else 0
	}

	override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): K {
		return (
			if (viewType == sectionHeaderView) {
				createBaseViewHolder(getItemView(sectionLayoutId, parent))
			} else {
				super.onCreateDefViewHolder(parent, viewType)
			}
			) as K
	}

	override fun onBindViewHolder(holder: K, positions: Int) {
		if (holder.itemViewType == sectionHeaderView) {
			setFullSpan(holder)
			// Adapter header rows shift layout positions, so headerLayoutCount is subtracted to
			// index mData.
			val section = mData[holder.layoutPosition - headerLayoutCount]
			if (collapseEnable) {
				holder.itemView.setOnClickListener {
					// The listener uses the section captured at bind time: it flips the flag,
					// edits the rows, then rebinds this header with the new state.
					val toCollapsed = !section.isHeaderCollapsed
					section.isHeaderCollapsed = toCollapsed
					toggleCollapsed(toCollapsed, section)
					convertSectionHolder(holder, section.t, toCollapsed)
				}
			}
			convertSectionHolder(holder, section.t, section.isHeaderCollapsed)
		} else {
			super.onBindViewHolder(holder, positions)
		}
	}

	override fun convert(helper: K, item: SectionEntity<T>, position: Int, isScrolling: Boolean) {
		convertChildHolder(helper, item.t, position, isScrolling)
	}

	fun toggleCollapsed(isCollapsed: Boolean, section: SectionEntity<T>) {
		section.isHeaderCollapsed = isCollapsed
		// indexOf gives -1 for a section not in the list, making fromIndex 0, which the next check
		// rejects; sections without children also stop here, after the flag is already set.
		val fromIndex = data.indexOf(section) + 1
		if (fromIndex < 1 || section.childCount <= 0) return
		if (isCollapsed) {
			// Collapsing passes the index just after the header and the child count; expanding
			// reinserts section.children at that same index.
			removeRange(fromIndex, section.childCount)
		} else {
			addData(
				fromIndex, section.children
			)
		}
	}

	/**
	 * The default wraps each child in its own entity; the section value is passed for subclasses
	 * that need it.
	 */
	protected open fun onCreateChild(section: T, child: T): SectionEntity<T> {
		return SectionEntity(child)
	}

	override fun clearData() {
		allSectionKeys.clear()
		allSections.clear()
		super.clearData()
	}

	fun setNewList(list: List<T>) {
		// clearData also empties the section bookkeeping, so every key builds a fresh section.
		clearData()
		addList(list)
	}

	fun addList(list: List<T>) {
		// 分组
		val sectionKeys = mutableListOf<String>()
		val sectionItems = mutableMapOf<String, MutableList<T>>()
		// Groups keep the order in which their keys first appear, and items keep their input order
		// within a group.
		list.forEach {
			val key = getSectionKey(it)
			if (!sectionKeys.contains(key)) {
				sectionKeys.add(key)
				sectionItems[key] = mutableListOf()
			}
			sectionItems[key]!!.add(it)
		}
		// 加载
		for (key in sectionKeys) {
			val items = sectionItems[key]!!
			// A new section takes its header value from the group's first item, and the header
			// plus its children are appended at the end of the list.
			if (!allSectionKeys.contains(key) || allSections[key] == null) {
				// 新增
				val section = SectionEntity(key, onCreateSection(items[0]))
				val children = items.map {
					onCreateChild(section.t, it)
				}
				section.children = children
				allSectionKeys.add(key)
				allSections[key] = section
				addData(section)
				addData(children)
			} else {
				// 追加
				val section = allSections[key]!!
				val children = items.map {
					onCreateChild(section.t, it)
				}
				val sectionIndex = data.indexOf(section)
				// Computed before addChildren, so it points just past the existing children.
				// Example: a header at index 4 with 2 children gives 7.
				val childIndex = section.childCount + sectionIndex + 1
				section.addChildren(children)
				updateItem(sectionIndex)
				if (!section.isHeaderCollapsed) {
					addData(childIndex, children)
				}
			}
		}
	}

	/**
	 * Single-item form of addList; a new key appends its header and first child together at the
	 * end.
	 */
	fun addItem(item: T) {
		var key = getSectionKey(item)
		if (!allSectionKeys.contains(key)) {
			// 新增
			allSectionKeys.add(key)
			val section = SectionEntity(key, onCreateSection(item))
			allSections[key] = section
			val child = onCreateChild(section.t, item)
			section.addChild(child)
			addData(listOf(section, child))
		} else {
			// 追加
			val section = allSections[key]!!
			val child = onCreateChild(section.t, item)
			val sectionIndex = data.indexOf(section)
			val childIndex = section.childCount + sectionIndex + 1
			section.addChild(child)
			updateItem(sectionIndex)
			// Collapsed sections still gain the child, so expanding later shows it, as in addList.
			if (!section.isHeaderCollapsed) {
				addData(childIndex, child)
			}
		}
	}

	protected abstract fun convertSectionHolder(holder: BaseViewHolder, item: T, isCollapsed: Boolean)

	protected abstract fun convertChildHolder(holder: K, item: T, position: Int, isScrolling: Boolean)

	/**
	 * 返回数据所属分组的 key
	 */
	@Suppress("FunctionName")
	protected abstract fun getSectionKey(
		item: T
	): String

	protected abstract fun onCreateSection(
		firstChild: T
	): T
}
