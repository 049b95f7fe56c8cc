/*
 * Declaration order sets rank: BaseITask sorts by ordinal in reverse, so HIGH must stay last.
 */
package com.ixvera.MengKeHealthy.utils.messagequeue;

/**
 * 队列任务优先级，高的先执行
 */
public enum TaskPriority {
    LOW, DEFAULT, HIGH
}
