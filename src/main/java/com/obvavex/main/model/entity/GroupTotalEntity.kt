/*
 * Pairs the currently selected group with the full group list; the selection is held as its own
 * reference, not an index.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

data class GroupTotalEntity(
    var currentSectionGroupDTO: GroupEntity, // 当前选中的
    var sectionGroupList: List<GroupEntity>,
): IEntity
