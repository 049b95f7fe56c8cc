/*
 * Declares an empty bean with no fields or methods.
 */
package com.ixvera.MengKeHealthy.ui.course.bean;

public class TeacherAllBean {
}
