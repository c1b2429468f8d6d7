package app.task2

import androidx.fragment.app.p_2
import entity.TaskEntity

/**
 * Adds no members or overrides; all behaviour is inherited from p_2.
 */
class TaskDeleteAdapter : p_2<TaskEntity>()
