/*
 * Declares an empty Serializable bean with no fields or methods.
 */
package com.ixvera.MengKeHealthy.ui.course.bean;

import java.io.Serializable;

public class VideoCollectionBean implements Serializable {
}
