/*
 * Holds the mutable counters of one task run: the cycle number, timing for the current loop, the
 * step cursor and per-step records. Timing is a banked total plus an open start time, read back
 * through currentLoopDuration. equals, hashCode and toString cover every field except
 * runningSteps.
 */
package progress

/**
 * 任务进度记录类，用于跟踪和管理任务执行过程中的各种状态
 * 主要包含循环计数、步骤执行状态等信息
 */
class Progress(task: Any?) {
    /** 当前循环执行的次数 */
    private var loopCount: Long = 0

    /** 当前循环开始的时间戳（毫秒） */
    var loopStartTime: Long = 0

    /** 循环执行的总持续时间（毫秒） */
    var loopDuration: Long = 0

    /** 当前执行到的步骤位置索引 */
    var stepPosition: Int = 0

    /** 总步骤数量 */
    var stepCount: Int = 0

    /** 步骤执行记录 */
    val stepRunRecord: MutableMap<Int, Long> = mutableMapOf()

    /** 已完成的步骤集合 */
    val stepOverRecord: MutableSet<Int> = mutableSetOf()

    /** Indexes of the steps playing right now (one, or none between steps). */
    val runningSteps: MutableSet<Int> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The number of the current cycle, starting at 1 once a run has begun. */
    val cycle: Long
        get() = loopCount

    /**
     * 获取当前循环执行的总持续时间
     * @return 如果正在执行循环，返回当前循环的总时间；否则返回累计的持续时间
     */
    fun currentLoopDuration(): Long {
        // A positive loopStartTime marks an open loop, so the time since then is added to the
        // banked total; for example, loopDuration 5000, start 1000 and now 3000 give 7000. With a
        // start of zero only the banked total is returned.
        return if (loopStartTime > 0) {
            val loopEndTime = System.currentTimeMillis()
            loopDuration + loopEndTime - loopStartTime
        } else {
            loopDuration
        }
    }

    /**
     * 设置当前循环的执行次数
     * @param loopCount 循环执行次数
     */
    fun setLoopCount(loopCount: Long) {
        // cycle reads this value back; nothing here keeps it positive or increasing.
        this.loopCount = loopCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Progress) return false
        if (loopCount != other.loopCount) return false
        if (loopStartTime != other.loopStartTime) return false
        if (loopDuration != other.loopDuration) return false
        if (stepPosition != other.stepPosition) return false
        if (stepCount != other.stepCount) return false
        if (stepRunRecord != other.stepRunRecord) return false
        if (stepOverRecord != other.stepOverRecord) return false
        return true
    }

    /**
     * The hash covers the step map and set, so it changes whenever a step is recorded; a Progress
     * held in a hashed collection must not be modified while it is there.
     */
    override fun hashCode(): Int {
        var result = loopCount.hashCode()
        result = 31 * result + loopStartTime.hashCode()
        result = 31 * result + loopDuration.hashCode()
        result = 31 * result + stepPosition.hashCode()
        result = 31 * result + stepCount.hashCode()
        result = 31 * result + stepRunRecord.hashCode()
        result = 31 * result + stepOverRecord.hashCode()
        return result
    }

    override fun toString(): String {
        return "Progress(loopCount=$loopCount, loopStartTime=$loopStartTime, loopDuration=$loopDuration, " +
            "stepPosition=$stepPosition, stepCount=$stepCount, stepRunRecord=$stepRunRecord, " +
            "stepOverRecord=$stepOverRecord)"
    }
}
