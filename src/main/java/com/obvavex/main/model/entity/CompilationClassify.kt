package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * One classify of /cdp/index/compilations/classifies; no field is read by the app.
 */
class CompilationClassify : IEntity
