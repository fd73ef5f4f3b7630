package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * One banner of /cdp/banner/list; no field is read by the app.
 */
class Banner : IEntity
