package config

import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.StepModel
import com.lorrofen.okauto.model.TaskConfig
import hb.a_2
import progress.GsonProvider
import v5.TaskEntity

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
        return json?.let { gson.d(it, ActionConfig::class.java) }
    }
    
    /**
     * 解析StepConfig
     */
    fun parseStepConfig(json: String?): StepConfig? {
        return json?.let { gson.d(it, StepConfig::class.java) }
    }
    
    /**
     * 解析StepModel列表
     */
    fun parseStepList(json: String?): List<StepModel>? {
        return json?.let {
            val stepListType = object : a_2<List<StepModel>>() {}.b
            gson.c(json, a_2<List<StepModel>>(stepListType))
        }
    }
    
    /**
     * 解析TaskConfig
     */
    fun parseTaskConfig(json: String?): TaskConfig? {
        return json?.let { gson.d(it, TaskConfig::class.java) }
    }

    object TaskParser {
        /**
         * 解析任务
         * 如果name为空则设置为空字符串
         * 如果taskKind为空则设置为默认的"MULTI_MODE"
         */
        fun parseTask(taskJson: String): TaskEntity {
            val task = gson.d(taskJson, TaskEntity::class.java)
            if (task.name == null) {
                task.name = ""
            }
            if (task.taskKind == null) {
                task.taskKind = "MULTI_MODE"
            }
            return task
        }
    }
}
