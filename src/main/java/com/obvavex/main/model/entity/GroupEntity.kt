/*
 * Names a group and holds its sections; the name can be reassigned, the list reference cannot.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

data class GroupEntity(
    var name: String,
    val sections: List<SectionEntity>,
): IEntity
