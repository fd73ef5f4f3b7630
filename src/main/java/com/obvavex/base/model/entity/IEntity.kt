package com.obvavex.base.model.entity

import java.io.Serializable

/** Marker for every Gson-parsed entity; Serializable so entities can travel in Intents. */
interface IEntity : Serializable
