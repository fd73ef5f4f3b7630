/*
 * Gson adapter that never fails on a String field, whatever token arrives: read peeks at the token
 * and maps it, while write passes the value through.
 */
package com.obvavex.base.util

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson String handling: JSON null reads as "", numbers and booleans read as their text, and an
 * object or array where a String is expected reads as its JSON text.
 */
class StringTypeAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                // The null has to be consumed here, or the reader would still sit on it when the
                // next value is read.
                reader.nextNull()
                ""
            }
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            JsonToken.BEGIN_OBJECT, JsonToken.BEGIN_ARRAY -> JsonParser.parseReader(reader).toString()
            else -> reader.nextString()
        }
    }
}
