/*
 * Empty marker event with no fields, so its type alone carries the signal.
 */
package com.health.fatfighter.event;

public class CourseContinueEvent {//任务已过期，需要刷新课程状态
}
