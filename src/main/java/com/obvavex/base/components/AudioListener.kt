/*
 * Base class for audio playback callbacks, where every event hook is empty so a subclass overrides
 * only the ones it needs. The caller can attach its own data to a listener through audioFlag and a
 * string-keyed tag map.
 */
package com.obvavex.base.components

abstract class AudioListener {

    //音频记录
    var audioFlag : Any? = null

    //记录参数
    private val tags = mutableMapOf<String,Any?>()

    /**
     * Setting a key that already exists replaces its value, and removeTag or clearTags drops
     * entries from this instance only.
     */
    fun setTag(key:String,value:Any){
        tags[key] = value
    }

    fun getTag(key:String) : Any?{
        return tags[key]
    }

    fun removeTag(key: String){
        tags.remove(key)
    }

    fun clearTags(){
        tags.clear()
    }

    /**
     * 缓冲更新，$percent缓冲进度
     */
    open fun onBufferUpdate(percent:Int){

    }

    /**
     * 播放进度更新
     */
    open fun onProgressUpdate(position:Int,totalDuration:Int){

    }

    /**
     * 开始播放
     */
    open fun onStart(){

    }

    /**
     * 请使用带参数的onStop
     */
    @Deprecated("请使用带参数的onStop")
    open fun onStop(){ }

    /**
     * 播放停止
     */
    open fun onStop(isInterrupt:Boolean){ }

    /**
     * 播放过程中声音分贝变化
     */
    open fun onDbChange(db:Int){ }


    /**
     * 捕获播放异常
     */
    open fun onError(e:Exception?){ }
}
