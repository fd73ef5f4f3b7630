package com.obvavex.base.model.entity

/** Upload token for Qiniu storage (no field is read). */
class QiniuToken : IEntity
