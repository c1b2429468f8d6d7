package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.StepConfig
import com.lorrofen.okauto.model.StepModel
import com.lorrofen.okauto.model.TaskConfig

/**
 * One saved config, a row of the table `tasks`. The steps and the three configs are stored as
 * Gson JSON. extFloatModeType is the FloatModeType name of the mode the config belongs to, and
 * extCornerDirection the corner of a four-corner config (null otherwise). An id of 0 means "not
 * saved yet": the insert then lets SQLite assign one.
 */
@Entity(tableName = "tasks")
data class TaskEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String = "",
    var type: Int = 0,
    var isEnable: Boolean = true,
    var steps: List<StepModel> = ArrayList(),
    var config: TaskConfig = TaskConfig(),
    var stepConfig: StepConfig = StepConfig(),
    var actionConfig: ActionConfig = ActionConfig(),
    var sort: Int = 0,
    var pName: String = "",
    var updateAt: Long = 0,
    var createdAt: Long = 0,
    var isPinned: Boolean = false,
    var extFloatModeType: String = "",
    var extCornerDirection: String? = null,
)
