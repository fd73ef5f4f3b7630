package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * A label of a compilation; no field is read by the app.
 */
class CompilationsLabel : IEntity
