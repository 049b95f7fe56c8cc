/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

public class ss {
}
