/*
 * Turns JSON strings into the model's config objects through one shared Gson instance, and builds
 * task entities with defaults filled in. The nullable parsers return null for a null string
 * without calling Gson, while the task parser takes a non-null string and patches two fields after
 * decoding.
 */
package config

import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.StepModel
import com.lorrofen.okauto.model.TaskConfig
import com.google.gson.reflect.TypeToken
import json.GsonProvider
import entity.TaskEntity

/**
 * 配置解析工具类
 * 处理JSON到Config对象的转换
 */
object ConfigParser {
    val gson = GsonProvider.gson
    
    /**
     * 解析ActionConfig
     */
    fun parseActionConfig(json: String?): ActionConfig? {
        return json?.let { gson.fromJson(it, ActionConfig::class.java) }
    }
    
    /**
     * 解析StepConfig
     */
    fun parseStepConfig(json: String?): StepConfig? {
        return json?.let { gson.fromJson(it, StepConfig::class.java) }
    }
    
    /**
     * 解析StepModel列表
     */
    fun parseStepList(json: String?): List<StepModel>? {
        return json?.let {
            // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
            // StepModel items rather than generic maps.
            val stepListType = object : TypeToken<List<StepModel>>() {}.type
            gson.fromJson<List<StepModel>>(json, stepListType)
        }
    }
    
    /**
     * 解析TaskConfig
     */
    fun parseTaskConfig(json: String?): TaskConfig? {
        return json?.let { gson.fromJson(it, TaskConfig::class.java) }
    }

    object TaskParser {
        /**
         * 解析任务
         * 如果name为空则设置为空字符串
         * 如果extFloatModeType为空则设置为默认的"MULTI_MODE"
         * (Gson leaves a field missing from the JSON null, whatever its Kotlin type says.)
         */
        fun parseTask(taskJson: String): TaskEntity {
            val task = gson.fromJson(taskJson, TaskEntity::class.java)
            // Casting to String? stops the compiler from treating this check as always false, so a
            // name missing from the JSON becomes an empty string.
            if ((task.name as String?) == null) {
                task.name = ""
            }
            if ((task.extFloatModeType as String?) == null) {
                task.extFloatModeType = "MULTI_MODE"
            }
            return task
        }
    }
}
