/*
 * An empty class with no fields or methods.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

public class FeaturedVideosBean {
}
