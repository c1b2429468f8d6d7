package taskdata

import entity.TaskEntity
import floatmode.FloatModeType
import com.lorrofen.okauto.model.TaskModel

/**
 * Converts between the saved config (entity.TaskEntity, a row of `tasks`) and the task the
 * engine plays (TaskModel). The mode travels as the FloatModeType name in extFloatModeType and as
 * the task's tag; the package name as pName.
 */
object ModelMapper {

    @JvmStatic
    fun toTaskModel(entity: TaskEntity): TaskModel = TaskModel(
        id = entity.id,
        name = entity.name,
        tag = FloatModeType.of(entity.extFloatModeType),
        type = entity.type,
        isEnable = entity.isEnable,
        steps = ArrayList(entity.steps),
        config = entity.config,
        stepConfig = entity.stepConfig,
        actionConfig = entity.actionConfig,
        sort = entity.sort,
        pName = entity.pName,
    )

    /** A new entity (id 0 unless the task has one) with the task's mode, steps and configs. */
    @JvmStatic
    fun toEntity(task: TaskModel): TaskEntity {
        val now = System.currentTimeMillis()
        return TaskEntity(
            id = task.id,
            name = task.name,
            type = task.type,
            isEnable = task.isEnable,
            steps = ArrayList(task.steps),
            config = task.config,
            stepConfig = task.stepConfig,
            actionConfig = task.actionConfig,
            sort = task.sort,
            pName = task.pName ?: "",
            updateAt = now,
            createdAt = now,
            extFloatModeType = FloatModeType.of(task.tag).name,
        )
    }

    /** The same as [toEntity]. */
    @JvmStatic
    fun toTaskEntity(task: TaskModel): TaskEntity = toEntity(task)
}

/** The same as [ModelMapper.toTaskModel]. */
fun TaskEntity.toTaskModel(): TaskModel = ModelMapper.toTaskModel(this)
