/*
 * Declares a TaskEntity-typed subclass of p_2 with no members of its own.
 */
package app.task2

import androidx.fragment.app.p_2
import entity.TaskEntity

class TaskPlaceholderAdapter : p_2<TaskEntity>()
