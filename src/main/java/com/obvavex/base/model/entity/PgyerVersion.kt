package com.obvavex.base.model.entity

/** Version info of the Pgyer distribution service (no field is read). */
class PgyerVersion : IEntity
