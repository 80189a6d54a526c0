/*
 * Passes objects through ARouter's serialization hook without serializing them. object2Json stores
 * the object in an in-memory LruCache under a new random UUID and returns that UUID. json2Object
 * and parseObject look the key up and take the object back out, ignoring the type argument.
 */
package com.taltalia.common.service

import android.content.Context
import android.util.LruCache

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService

import java.lang.reflect.Type
import java.util.UUID

@Route(path = "/root/serialization")
class CacheServiceImpl : SerializationService {
    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, so the limit here is
     * maxMemory/8 entries, not bytes; lazy waits to create the cache until first use.
     */
    private val cacheInstance: Lazy<LruCache<String, Any?>> = lazy {
        val cacheSize = (Runtime.getRuntime().maxMemory() / 8).toInt()
        LruCache<String, Any?>(cacheSize)
    }

    private val cacheInstanceExt get() = cacheInstance.value

    override fun init(context: Context?) {
    }

    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T? {
        return parseObject(input, clazz)
    }

    override fun object2Json(instance: Any?): String {
        val key = UUID.randomUUID().toString()
        cacheInstanceExt.put(key, instance)
        return key
    }

    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T? {
        // Removing right after the get makes each key single-use, so parsing the same key a second
        // time returns null.
        val obj: T? = cacheInstanceExt.get(input) as T?
        cacheInstanceExt.remove(input)
        return obj
    }
}
